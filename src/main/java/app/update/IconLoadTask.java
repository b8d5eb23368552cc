/*
 * Fetches one image with the shared client, decodes it, writes it into AppDataStore.bitmaps and
 * posts RefreshTask kind 1 to the UI thread so the list redraws. index is both the position in
 * urls and the bitmap slot, so urls must follow the 2i/2i+1 layout.
 */
package app.update;

import A1.z_2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Downloads the image at urls[index], stores it in AppDataStore.bitmaps[index]
// and notifies the list on the UI thread.
public final class IconLoadTask implements Callable {

    public final List urls;
    public final int index;
    public final A1.t_2 loader;
    public final AppListDialog owner;

    public IconLoadTask(List urls, int index, A1.t_2 loader, AppListDialog owner) {
        this.urls = urls;
        this.index = index;
        this.loader = loader;
        this.owner = owner;
    }

    @Override
    public final Object call() throws EOFException {
        A1.v_2 requestBuilder = new A1.v_2(0);
        String url = (String) ((List) urls).get(index);
        requestBuilder.h(url);
        A1.w_2 request = new A1.w_2(requestBuilder);
        A1.t_2 client = loader;
        client.getClass();
        E1.o_2 callObj = new E1.o_2(client, request);
        z_2 response = callObj.b();
        // A failed response leaves the slot unchanged and returns the same value as success.
        if (!response.o) {
            return Y0.i.c;
        }
        // Decode the response body into a Bitmap
        Bitmap decoded = BitmapFactory.decodeStream(response.g.n().A());
        if (decoded != null) {
            ArrayList bitmaps = AppDataStore.bitmaps;
            // set, not add: the list must already hold at least index+1 slots. A null decode
            // leaves the slot untouched.
            bitmaps.set(index, decoded);
            AppListDialog dialog = owner;
            Activity activity = dialog.g();
            // With no activity, the bitmap is stored but no redraw is posted.
            if (activity != null) {
                activity.runOnUiThread(new RefreshTask(dialog, 1));
            }
        }
        return Y0.i.c;
    }
}
