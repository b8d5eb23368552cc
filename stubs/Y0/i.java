// Stands for kotlin.Unit, the value a finished block returns; Unit is final, so this is its own
// singleton.
package Y0;

public final class i {
    /**
     * c is a separate object, not kotlin.Unit.INSTANCE; only toString agrees.
     */
    public static final i c = new i();

    private i() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
