// Stands for kotlin.Unit under a second name (see Y0.i).
package core;

public final class UnitResult {
    /**
     * INSTANCE is not kotlin.Unit.INSTANCE; only toString agrees.
     */
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
