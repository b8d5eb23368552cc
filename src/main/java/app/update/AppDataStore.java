package app.update;

import java.util.ArrayList;

// appInfos: app entries shown in the list
// bitmaps: two images per entry, at index*2 and index*2+1
public abstract class AppDataStore {

    public static final ArrayList<AppInfo> appInfos = new ArrayList<>();

    /**
     * Must hold 2 * appInfos.size() slots, because the adapter reads index*2+1.
     */
    public static final ArrayList bitmaps = new ArrayList();
}
