package app.update;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.battery.CoroutineErrorHandler;
import u1.G_2;
import u1.j0_2;
import u1.z_2;

public final class RefreshTask implements Runnable {

    public final int kind;

    // kind=0: starts the jobs that load the app list
    // kind=1: notifies the RecyclerView adapter after one image was loaded
    // otherwise: shows the list if any images exist, and hides the progress bar
    public final AppListDialog owner;

    public RefreshTask(AppListDialog dialog, int kind) {
        this.kind = kind;
        this.owner = dialog;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Holder for the loaded text, initialised to "null"
                AppListDialog dialog = owner;
                dialog.getClass();
                l1.k_2 jsonString = new l1.k_2();
                // Starts as the literal text "null", the same value fetchUrl returns on failure.
                jsonString.b = "null";
                // List shared by the jobs below
                ArrayList list = new ArrayList();
                c1.i plusContext = K1.d_2.O(z_2.b(), G_2.b);
                // Wrap the scope so exceptions are handled via CoroutineErrorHandler
                u1.v_2 errorHandler = u1.v_2.a;
                CoroutineErrorHandler handler = new CoroutineErrorHandler(errorHandler, 3);
                y1.c_2 scope = z_2.a(plusContext.E(handler));
                // Both fetch jobs and LoadAppListJob receive this same list instance, and the
                // loader also gets jsonString.
                z_2.i(scope, null, new FetchGiteeAppUrlJob(dialog, list, null), 3);
                z_2.i(scope, null, new FetchGithubAppUrlJob(dialog, list, null), 3);
                G_2 backgroundDispatcher = G_2.a;
                // Only this job gets backgroundDispatcher and a last argument of 2. Its returned
                // handle is kept for ParallelDownloadJob.
                j0_2 processJob = z_2.i(scope, backgroundDispatcher, new LoadAppListJob(list, jsonString, dialog, null), 2);
                // The last job receives processJob
                z_2.i(scope, null, new ParallelDownloadJob(processJob, dialog, null), 3);
                return;
            }
            case 1: {
                // This branch must run on the UI thread, and IconLoadTask posts it through
                // runOnUiThread.
                E1.a_2 dialogBinding = owner.binding;
                l1.e.c(dialogBinding);
                n0.z_2 adapter = (n0.z_2) ((RecyclerView) dialogBinding.b).getAdapter();
                // Without an adapter nothing is refreshed.
                if (adapter != null) {
                    adapter.a.b();
                    return;
                }
                return;
            }
            default: {
                AppListDialog dialog = owner;
                dialog.getClass();
                // The test counts slots, which may still hold null, not images actually decoded.
                if (AppDataStore.bitmaps.size() > 0) {
                    E1.a_2 dialogBinding = dialog.binding;
                    l1.e.c(dialogBinding);
                    ((RecyclerView) dialogBinding.b).setVisibility(View.VISIBLE);
                    E1.a_2 progressBinding = dialog.binding;
                    l1.e.c(progressBinding);
                    ((ProgressBar) progressBinding.d).setVisibility(View.GONE);
                    E1.a_2 recyclerBinding = dialog.binding;
                    l1.e.c(recyclerBinding);
                    n0.z_2 adapter = (n0.z_2) ((RecyclerView) recyclerBinding.b).getAdapter();
                    if (adapter != null) {
                        adapter.a.b();
                    }
                } else {
                    // No images loaded: only hide the progress bar
                    E1.a_2 progressBinding = dialog.binding;
                    l1.e.c(progressBinding);
                    ((ProgressBar) progressBinding.d).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
