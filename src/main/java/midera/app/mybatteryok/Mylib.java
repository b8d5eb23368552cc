/*
 * Declares three native methods from the mybatteryoklib library, reached through the shared
 * instance. Loading the class runs the static initializer, which loads the library before any call
 * can happen.
 */
package midera.app.mybatteryok;

public final class Mylib {
    public static final Mylib instance;

    public final native void calcMaxMinFloat(float[] values, int start, int end, int size, float[] result, int[] indexes);

    public final native void calcMaxMinInt(int[] values, int start, int end, int size, int[] result, int[] indexes);

    public final native void calcRecentMaxPercent(int[] values, int start, int end, int size, int[] result);

    static {
        instance = new Mylib();
        System.loadLibrary("mybatteryoklib");
    }
}
