// Stands for kotlin.coroutines.AbstractCoroutineContextElement, built under the served key.
package coroutines;

public abstract class ContextElementBase extends kotlin.coroutines.AbstractCoroutineContextElement {
    protected ContextElementBase(ContextKey key) {
        super(key.key);
    }
}
