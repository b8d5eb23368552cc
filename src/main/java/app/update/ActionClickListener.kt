package app.update

import android.text.method.PasswordTransformationMethod
import app.battery.AppConfig
import app.battery.BatteryStateHolder
import app.battery.BatteryTracker
import com.google.android.material.datepicker.k_2
import V0.d_2
import V0.j
import V0.v_2

class ActionClickListener(val kind: Int, val target: Any?) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val dialog = target as LanguageDialog
                val index = dialog.selectedIndex
                // Only switch language when a different entry was picked
                if (index != dialog.currentIndex) {
                    val code = dialog.langCode[index]
                    AppConfig.defaultOptions.language = code
                    AppConfig.putPreference("language", code)
                    val ctx = dialog.context()
                    if (ctx != null) {
                        BatteryTracker.setLocale(ctx, dialog.langCode[index])
                        dialog.activity()?.recreate()
                    }
                }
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
                    if (!destination.canonicalPath.startsWith(downloads.canonicalPath + java.io.File.separator)) {
                        throw IllegalArgumentException("Download file name outside of downloads folder")
                    }
                    request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, entry.versionFilename)
                    if (ctx != null) {
                        val dm = ctx.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                        BatteryStateHolder.lastUpdate = dm.enqueue(request)
                        ctx.registerReceiver(
                            BatteryStateHolder.stateSource,
                            android.content.IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                            android.content.Context.RECEIVER_EXPORTED
                        )
                    }
                } catch (_: Exception) {
                }
                dialog.currentDialog?.dismiss()
            }
            3 -> {
                val delegate = target as d_2
                val input = delegate.i
                if (input != null) {
                    input.text?.clear()
                    delegate.q()
                }
            }
            4 -> {
                (target as j).u()
            }
            5 -> {
                val delegate = target as v_2
                val field = delegate.f
                if (field != null) {
                    // Keep the cursor where it was while toggling password visibility
                    val selectionEnd = field.selectionEnd
                    if (field.transformationMethod is PasswordTransformationMethod) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        field.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            else -> {
                (target as k_2).U()
                throw NullPointerException()
            }
        }
    }
}
