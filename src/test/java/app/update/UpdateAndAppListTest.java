/*
 * Drives the update dialog and the app list dialog against a local HTTP server whose hosts can be
 * marked down one by one. It checks what each dialog shows, what download it enqueues and which
 * activity a tap starts. Each test starts a fresh server, points the code at it through a system
 * property, and first empties the shared static app stores. Work from background threads reaches
 * the dialogs through the main looper, so every wait idles that looper while it polls.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import app.battery.BatteryStateHolder;
import midera.app.mybatteryok.R;
import mirror.MirrorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

// The app list and the update check against the mirror stand-in, with real OkHttp.
@RunWith(RobolectricTestRunner.class)
public class UpdateAndAppListTest {
    private MirrorServer mirror;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        mirror = new MirrorServer();
        // The property is cleared again in tearDown, so no later test reads a stopped server's
        // address.
        System.setProperty(MirrorServer.PROPERTY, mirror.url());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppDataStore's lists are static and would otherwise carry images from an earlier test
        // into the bitmap count checked below.
        AppDataStore.appInfos.clear();
        AppDataStore.bitmaps.clear();
    }

    @After
    public void tearDown() {
        mirror.stop();
        System.clearProperty(MirrorServer.PROPERTY);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times, 10 ms apart (about ten seconds), running queued main-thread
        // work on each pass. The final assert fails the test if the condition never became true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private OptionDialog checkForUpdate(boolean manual) throws InterruptedException {
        // The mode is a static flag, set before the dialog is shown. An automatic check resets it
        // to true, as the second test checks.
        OptionDialog.manualCheck = manual;
        OptionDialog dialog = new OptionDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // A manual check ends with the progress bar hidden, while an automatic one that finds
        // nothing dismisses the dialog instead, so either condition ends the wait.
        waitUntil(() -> dialog.binding.progressBar.getVisibility() == View.GONE || !dialog.isAdded());
        return dialog;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void updateCheckOffersNewerVersionEvenWithOneMirrorDown() throws Exception {
        // With one host refusing, the check still gets version 1.0.2 from the other host.
        mirror.down.add("git-mirror.example");
        OptionDialog dialog = checkForUpdate(true);
        assertEquals(activity.getString(R.string.update_new_version), text(dialog.binding.titleText));
        assertEquals("1.0.2: steadier current readings, new widget colours", text(dialog.binding.messageText));
        assertEquals(View.VISIBLE, dialog.binding.primaryButton.getVisibility());
        assertEquals(activity.getString(R.string.update_download), text(dialog.binding.primaryButton));
        assertEquals(mirror.base() + "/files/mybatteryok_v1.0.2.apk", OptionDialog.info.downloadUrl);
    }

    @Test
    public void updateCheckSaysLatestForSameVersionBrokenJsonOrBothMirrorsDown() throws Exception {
        String latest = activity.getString(R.string.update_latest);
        // There are three ways to find nothing newer: a version_code equal to the installed one, a
        // truncated JSON body, and both hosts down. Each ends in the same latest-version message.
        mirror.put("mybatteryok_update.json", "{\"version_code\": 1001, \"version_filename\": \"a.apk\", \"version_info\": \"same\", \"download_url\": \"x\"}");
        assertEquals(latest, text(checkForUpdate(true).binding.messageText));
        mirror.put("mybatteryok_update.json", "{\"version_code\": 10");
        assertEquals(latest, text(checkForUpdate(true).binding.messageText));
        mirror.down.add("git-mirror.example");
        mirror.down.add("raw-mirror.example");
        OptionDialog dialog = checkForUpdate(true);
        assertEquals(latest, text(dialog.binding.messageText));
        assertEquals(0, OptionDialog.info.kind);
        // The automatic check closes without a word, and the next check is a manual one again
        OptionDialog automatic = checkForUpdate(false);
        waitUntil(() -> !automatic.isAdded());
        assertFalse(OptionDialog.isActive);
        assertTrue(OptionDialog.manualCheck);
    }

    @Test
    public void downloadIsEnqueuedAndItsCompletionOpensTheInstaller() throws Exception {
        OptionDialog dialog = checkForUpdate(true);
        dialog.binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = shadowOf(manager);
        // The id of the enqueued download is kept in BatteryStateHolder.lastUpdate; reading the
        // request back by that id proves both that the download was queued and that the id was
        // stored.
        long id = BatteryStateHolder.lastUpdate;
        DownloadManager.Request request = shadowManager.getRequest(id);
        assertEquals("mybatteryok_v1.0.2.apk", shadowOf(request).getTitle().toString());
        assertEquals("1.0.2: steadier current readings, new widget colours", shadowOf(request).getDescription().toString());
        assertEquals(mirror.base() + "/files/mybatteryok_v1.0.2.apk", shadowOf(request).getUri().toString());
        // The dialog dismisses itself once the download is queued.
        assertFalse(dialog.isAdded());
        // The request is completed before the broadcasts are sent, so the only thing that decides
        // whether the installer opens is the id they carry.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Another download's completion is not ours
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is given a URI ending in the download's id and is typed as an Android
        // package archive.
        assertTrue(installer.getData().toString().endsWith("/" + id));
    }

    private AppListDialog showAppList() {
        AppListDialog dialog = new AppListDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void appListShowsBothAppsWithTheirImagesAndOpensTheTappedOne() throws Exception {
        AppListDialog dialog = showAppList();
        RecyclerView recycler = (RecyclerView) dialog.binding.b;
        // Waits for the image loads to finish: four bitmaps, every one 48 px high, before looking
        // at the list.
        waitUntil(() -> AppDataStore.bitmaps.size() == 4 && AppDataStore.bitmaps.stream().allMatch(b -> ((Bitmap) b).getHeight() == 48));
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, ((View) dialog.binding.d).getVisibility());
        // The list is measured and laid out by hand at 1080 by 1200 so that it creates its item
        // views; both items fit, which gives two children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1200);
        assertEquals(2, recycler.getChildCount());
        View second = recycler.getChildAt(1);
        assertEquals("sampletool", text(second.findViewById(R.id.head_box_title)));
        assertEquals("A second app of the same team", text(second.findViewById(R.id.head_box_description)));
        Bitmap icon = ((BitmapDrawable) ((ImageView) second.findViewById(R.id.head_box_icon)).getDrawable()).getBitmap();
        // The icon shown in the item is 96 px wide, while the stored bitmaps are 48 px high.
        assertEquals(96, icon.getWidth());
        second.performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A tap opens that app's APK URL on the server with ACTION_VIEW.
        assertEquals(mirror.base() + "/files/sampletool_v0.3.apk", opened.getData().toString());
    }

    @Test
    public void appListWithBothMirrorsDownShowsNothing() throws Exception {
        mirror.down.add("git-mirror.example");
        mirror.down.add("raw-mirror.example");
        AppListDialog dialog = showAppList();
        // binding.d turns GONE once both requests have failed; binding.b is GONE as well, and its
        // adapter holds no items.
        waitUntil(() -> ((View) dialog.binding.d).getVisibility() == View.GONE);
        assertEquals(View.GONE, ((View) dialog.binding.b).getVisibility());
        assertEquals(0, ((RecyclerView) dialog.binding.b).getAdapter().getItemCount());
    }
}
