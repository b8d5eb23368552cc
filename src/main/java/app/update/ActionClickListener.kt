/*
 * Handles clicks for three dialogs, picking the behaviour from kind and casting target to the
 * matching dialog type. Kind 0 applies a newly chosen language: it stores the language in the live
 * options and the preferences, sets the locale and recreates the activity. Kind 1 only closes the
 * app list. Kind 2 enqueues a download of the file described by OptionDialog.info and registers a
 * receiver for the completion broadcast.
 */
package app.update

import app.battery.AppConfig
import app.battery.BatteryStateHolder
import app.battery.BatteryTracker

class ActionClickListener(val kind: Int, val target: Any?) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val dialog = target as LanguageDialog
                val index = dialog.selectedIndex
                // Only switch language when a different entry was picked
                if (index != dialog.defaultIndex) {
                    // langValues and selectedIndex must line up: selectedIndex 2 stores
                    // langValues[2] in both the live options and the saved preference.
                    val code = dialog.langValues[index]
                    AppConfig.defaultOptions.language = code
                    AppConfig.putPreference("language", code)
                    val ctx = dialog.context()
                    if (ctx != null) {
                        BatteryTracker.setLocale(ctx, dialog.langValues[index])
                        // Recreating the activity reloads its views under the new locale; with no
                        // context neither step runs, although the choice is already saved.
                        dialog.activity()?.recreate()
                    }
                }
                // The dialog closes whether or not the language changed.
                dialog.closeWithoutAction(false, false)
            }
            1 -> {
                (target as AppListDialog).closeWithoutAction(false, false)
            }
            2 -> {
                val dialog = target as OptionDialog
                val ctx = dialog.context()
                val entry = OptionDialog.info
                try {
                    val request = android.app.DownloadManager.Request(android.net.Uri.parse(entry.downloadUrl))
                    request.setTitle(entry.versionFilename)
                    request.setDescription(entry.versionInfo)
                    request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    val downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                    val destination = java.io.File(downloads, entry.versionFilename)
                    // Canonical paths resolve any .. segments in versionFilename, so a name like
                    // ../x resolves outside downloads and the throw abandons the request.
                    if (!destination.canonicalPath.startsWith(downloads.canonicalPath + java.io.File.separator)) {
                        throw IllegalArgumentException("Download file name outside of downloads folder")
                    }
                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, entry.versionFilename)
                    if (ctx != null) {
                        val dm = ctx.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                        // The returned download id is kept in BatteryStateHolder.lastUpdate, next
                        // to the receiver registered below.
                        BatteryStateHolder.lastUpdate = dm.enqueue(request)
                        // RECEIVER_EXPORTED lets the system download service's broadcast reach
                        // stateSource; a receiver is registered on every click that has a context.
                        ctx.registerReceiver(
                            BatteryStateHolder.stateSource,
                            android.content.IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                            android.content.Context.RECEIVER_EXPORTED
                        )
                    }
                } catch (_: Exception) {
                }
                // Any failure above, such as a bad URL or file name, is swallowed, and the dialog
                // is dismissed either way.
                dialog.currentDialog?.dismiss()
            }
        }
    }
}
