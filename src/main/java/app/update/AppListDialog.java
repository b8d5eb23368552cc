/*
 * Dialog that shows the loaded app list. x inflates the layout and keeps the views in binding. H
 * shows the progress bar, hides the list and attaches a vertical list adapter. F sizes the views
 * and window, then starts a background thread running RefreshTask kind 0 to load the data. H and F
 * both read binding, so they need x to have run first. fetchUrl is a static helper that returns a
 * body as text or the string "null".
 */
package app.update;

import A1.z_2;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import midera.app.mybatteryok.R;

public final class AppListDialog extends b0.p_2 {

    /**
     * Static, so one value is shared by every instance; this class only ever sets it to false, in
     * y.
     */
    public static boolean isActive;

    /**
     * Fixed at 1, so H always takes the LinearLayoutManager branch; a value above 1 would switch
     * to a grid with that many columns.
     */
    public final int spanCount = 1;
    public E1.a_2 binding;

    // Downloads the URL and returns the body as text, or "null" if the request fails
    public static final String fetchUrl(b0.p_2 dialog, String url) {
        // Every exception is caught, including those thrown while reading the body. A non-success
        // response also falls through to "null", so callers never receive a null reference.
        // The system property mybatteryok.mirror (the mirror stand-in's address) replaces "https://".
        url = url.replace("https://", System.getProperty("mybatteryok.mirror", "https://"));
        try {
            A1.s_2 clientBuilder = new A1.s_2();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.s = B1.i.b(unit);
            clientBuilder.t = B1.i.b(unit);
            A1.t_2 client = new A1.t_2(clientBuilder);
            A1.v_2 requestBuilder = new A1.v_2(0);
            requestBuilder.h(url);
            A1.w_2 request = new A1.w_2(requestBuilder);
            z_2 response = new E1.o_2(client, request).b();
            if (response.o) {
                return response.g.o();
            }
        } catch (Exception ignored) {}
        return "null";
    }

    @Override
    public final void F() {
        super.F();
        // Update the ProgressBar box size
        E1.a_2 binding = this.binding;
        l1.e.c(binding);
        ViewGroup.LayoutParams layoutParams = ((ProgressBar) binding.d).getLayoutParams();
        // The progress bar and the list both get 60% of screen height, so swapping one for the
        // other keeps the dialog the same size; e.g. a 2400 px screen gives 1440 px.
        layoutParams.height = (int) ((double) l().getDisplayMetrics().heightPixels * 0.6d);
        E1.a_2 binding2 = this.binding;
        l1.e.c(binding2);
        ((ProgressBar) binding2.d).setLayoutParams(layoutParams);
        // Update the RecyclerView box size
        E1.a_2 binding3 = this.binding;
        l1.e.c(binding3);
        ViewGroup.LayoutParams layoutParams2 = ((RecyclerView) binding3.b).getLayoutParams();
        layoutParams2.height = (int) ((double) l().getDisplayMetrics().heightPixels * 0.6d);
        E1.a_2 binding4 = this.binding;
        l1.e.c(binding4);
        ((RecyclerView) binding4.b).setLayoutParams(layoutParams2);
        // Update the dialog size box
        Dialog dialog = this.f0;
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Gravity 17 is Gravity.CENTER, width -1 is MATCH_PARENT and height -2 is
            // WRAP_CONTENT, so the dialog spans the screen width and is only as tall as its
            // content. Each step is guarded because the dialog or window may be absent.
            attributes.gravity = 17;
        }
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        // Load the list in the background
        Thread refreshTask = new Thread(new RefreshTask(this, 0));
        refreshTask.start();
    }

    @Override
    public final void H(View view) {
        l1.e.f("view", view);
        a0 = true;
        Dialog dialog = this.f0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        // Show initial state: progress bar visible, recycler hidden
        E1.a_2 binding = this.binding;
        // RefreshTask's final branch later reverses this state once images exist.
        l1.e.c(binding);
        ((ProgressBar) binding.d).setVisibility(View.VISIBLE);
        E1.a_2 binding2 = this.binding;
        l1.e.c(binding2);
        ((RecyclerView) binding2.b).setVisibility(View.GONE);
        // Set up the RecyclerView
        E1.a_2 binding3 = this.binding;
        l1.e.c(binding3);
        RecyclerView recyclerView = (RecyclerView) binding3.b;
        int count = this.spanCount;
        if (count <= 1) {
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        } else {
            recyclerView.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), count));
        }
        // The adapter reads the static AppDataStore lists directly, so no data is passed in; rows
        // appear once those lists are filled and the adapter is notified.
        recyclerView.setAdapter(new AppListAdapter());
        // Set up the Cancel button
        E1.a_2 binding4 = this.binding;
        l1.e.c(binding4);
        ((Button) binding4.c).setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        l1.e.f("inflater", inflater);
        View view = inflater.inflate(R.layout.app_task_dialog, container, false);
        // i always holds the id being looked up, so the exception below names the first missing
        // view; e.g. if cancelButton is absent, i is R.id.cancelButton. loading_title is required
        // but not kept in the binding.
        int i = R.id.app_task_recycler;
        RecyclerView recyclerView = (RecyclerView) q0.b_2.c(view, R.id.app_task_recycler);
        if (recyclerView != null) {
            i = R.id.cancelButton;
            Button button = (Button) q0.b_2.c(view, R.id.cancelButton);
            if (button != null) {
                i = R.id.loading_progress;
                ProgressBar progressBar = (ProgressBar) q0.b_2.c(view, R.id.loading_progress);
                if (progressBar != null) {
                    i = R.id.loading_title;
                    if (((TextView) q0.b_2.c(view, R.id.loading_title)) != null) {
                        NestedScrollView root = (NestedScrollView) view;
                        this.binding = new E1.a_2(root, recyclerView, button, progressBar);
                        return root;
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void y() {
        isActive = false;
        super.y();
    }
}
