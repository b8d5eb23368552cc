package app.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import midera.app.mybatteryok.R;

import n0.Y_2;
import n0.z_2;

// RecyclerView adapter that shows the entries of the static AppDataStore.
public final class AppListAdapter extends z_2 {

    /**
     * Holds only the item view inflated most recently. ClickAction uses it just for its context.
     */
    public View inflatedView;

    @Override // n0.z_2
    public final int a() {
        // The count comes from appInfos alone, so bitmaps must hold two slots per entry or c
        // throws IndexOutOfBoundsException.
        return AppDataStore.appInfos.size();
    }

    @Override // n0.z_2
    public final void c(Y_2 holder, int index) {
        AppViewHolder viewHolder = (AppViewHolder) holder;

        AppInfo appInfo = (AppInfo) AppDataStore.appInfos.get(index);

        String appName = appInfo.name;
        viewHolder.title.setText(appName);
        String appDesc = appInfo.versionInfo;
        viewHolder.subtitle.setText(appDesc);
        // Set Icon Bitmap
        ArrayList sharedBitmaps = AppDataStore.bitmaps;
        // Entry i uses slots 2i and 2i+1, for example entry 3 uses 6 and 7. A null slot clears the
        // ImageView, so a recycled row shows no other entry's image.
        Bitmap iconBitmap = (Bitmap) sharedBitmaps.get(index * 2);
        if (iconBitmap != null) {
            try {
                viewHolder.icon.setImageBitmap(iconBitmap);
            } catch (Exception ignore) {
            }
        } else {
            viewHolder.icon.setImageDrawable(null);
        }
        // Set second Bitmap
        ArrayList sharedBitmaps2 = AppDataStore.bitmaps;
        Bitmap bgBitmap = (Bitmap) sharedBitmaps2.get((index * 2) + 1);
        if (bgBitmap != null) {
            try {
                viewHolder.secondIcon.setImageBitmap(bgBitmap);
            } catch (Exception ignore) {
            }
        } else {
            viewHolder.secondIcon.setImageDrawable(null);
        }
        // Open the download URL on click
        ClickAction clickListener = new ClickAction(appInfo, 1, this);
        holder.a.setOnClickListener(clickListener);
    }

    @Override // n0.z_2
    public final Y_2 d(ViewGroup parent) {
        l1.e.f("parent", parent);

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.app_task_dailog_item, parent, false);
        this.inflatedView = view;

        if (view != null) {
            return new AppViewHolder(view);
        }
        l1.e.j("binding");
        throw null;
    }
}
