/*
 * Looks up the row's two images and two texts once, when the holder is created, so AppListAdapter
 * can bind each entry without searching the view tree again.
 */
package app.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import midera.app.mybatteryok.R;
import n0.Y_2;

// View holder for one app entry: two images, a title and a description.
public final class AppViewHolder extends Y_2 {

    public final ImageView icon;
    public final TextView title;
    public final ImageView secondIcon;
    public final TextView subtitle;

    public AppViewHolder(View view) {
        super(view);
        l1.e.f("view", view);
        // head_box_icon becomes icon and head_box_icon2 becomes secondIcon; AppListAdapter fills
        // them from bitmap slots 2i and 2i+1.
        View findViewById = view.findViewById(R.id.head_box_icon);
        l1.e.e("findViewById(...)", findViewById);
        icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.head_box_title);
        l1.e.e("findViewById(...)", findViewById2);
        title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.head_box_icon2);
        l1.e.e("findViewById(...)", findViewById3);
        secondIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.head_box_description);
        l1.e.e("findViewById(...)", findViewById4);
        subtitle = (TextView) findViewById4;
    }
}
