/*
 * Reacts to a finished DownloadManager download whose id equals BatteryStateHolder.lastUpdate by
 * opening the downloaded file as a package archive, so the system installer handles it, and then
 * unregisters BatteryStateHolder.stateSource.
 */
package app.battery

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context?, intent: Intent) {
        // -1 is the fallback when the intent carries no download id.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (downloadId == BatteryStateHolder.lastUpdate) {
            if (null != context) {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri = downloadManager.getUriForDownloadedFile(downloadId)
                if (null != uri) {
                    val installIntent = Intent(Intent.ACTION_VIEW)
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive")
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs NEW_TASK.
                    installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(installIntent)
                }
                val receiver = BatteryStateHolder.stateSource
                context.unregisterReceiver(BatteryStateHolder.stateSource)
            }
        }
    }
}
