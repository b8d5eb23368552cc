// Stands for kotlin.jvm.internal.Ref.ObjectRef (final there), its element called b; Kotlin reads it
// as value (app.update.LoadState).
package l1;

/**
 * toString here is Object's, unlike Ref.ObjectRef, whose toString gives String.valueOf(element).
 */
public final class k_2<T> {
    public T b;

    public T getValue() {
        return b;
    }

    public void setValue(T value) {
        b = value;
    }
}
