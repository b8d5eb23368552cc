// Stands for kotlin.jvm.internal.Ref.ObjectRef (final there), its element called value.
package lang;

/**
 * toString here is Object's, unlike Ref.ObjectRef, whose toString gives String.valueOf(element).
 */
public final class ObjectHolder {
    public Object value;
}
