// Stands for kotlin.jvm.internal.Ref.LongRef (final there), its element called value.
package lang;

/**
 * toString here is Object's, unlike Ref.LongRef, whose toString gives String.valueOf(element).
 */
public final class LongHolder {
    public long value;
}
