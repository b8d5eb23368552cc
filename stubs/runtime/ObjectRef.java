// Stands for kotlin.jvm.internal.Ref.ObjectRef (final there, so its own class).
package runtime;

public final class ObjectRef<T> {
    public T element;
}
