// Stands for kotlin.jvm.internal.Ref.BooleanRef (final there), its element called value.
package lang;

/**
 * toString here is Object's, unlike Ref.BooleanRef, whose toString gives String.valueOf(element).
 */
public final class BooleanHolder {
    public boolean value;
}
