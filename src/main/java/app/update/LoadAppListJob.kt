/*
 * Waits for the mirror fetch jobs to fill res, then parses the first usable JSON into the shared
 * AppDataStore. Each element of the apps array becomes an AppInfo plus two placeholder bitmaps, so
 * bitmaps holds two entries per app in icon-then-picture order, which parallelDownloadJob relies
 * on. The chosen response text is kept in urls.value.
 */
package app.update

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

suspend fun AppListDialog.loadAppListJob(res: MutableList<String>, urls: LoadState) {
    kotlinx.coroutines.delay(50)
    // Poll until a mirror delivered usable content or both mirrors have answered
    while (true) {
        val size = res.size
        for (i in 0 until size) {
            // An entry equal to the text "null" marks a mirror without content, and the first
            // other entry wins: ["null", "{...}"] picks index 1.
            if (res[i] != "null") {
                urls.value = res[i]
                break
            }
        }
        val content = urls.value
        // urls.value is read even when no entry matched, so a value set before the call is parsed
        // as is.
        if (content != "null") {
            try {
                val root = org.json.JSONObject(content)
                val apps = root.getJSONArray("apps")
                // Both lists are cleared before the loop, so a JSON error partway through leaves
                // only the apps parsed so far.
                AppDataStore.appInfos.clear()
                AppDataStore.bitmaps.clear()
                val paint = Paint()
                paint.textSize = 20f
                paint.color = Color.BLUE
                paint.strokeWidth = 2f
                paint.isAntiAlias = true
                for (i in 0 until apps.length()) {
                    val info = AppInfo()
                    info.name = ""
                    info.versionCode = 0
                    info.versionFilename = ""
                    info.versionInfo = ""
                    info.downloadUrl = ""
                    info.versionIcon = ""
                    info.versionPicture = ""
                    val item = apps.getJSONObject(i)
                    info.name = item.getString("name")
                    info.versionCode = item.getLong("version_code")
                    info.versionFilename = item.getString("version_filename")
                    info.versionInfo = item.getString("version_info")
                    info.downloadUrl = item.getString("download_url")
                    info.versionIcon = item.getString("version_icon")
                    info.versionPicture = item.getString("version_picture")
                    AppDataStore.appInfos.add(info)
                    // Placeholder images until icon and picture are downloaded
                    val bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    canvas.drawText("loading...", 0f, 50f, paint)
                    AppDataStore.bitmaps.add(bmp)
                    val bmp2 = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                    val canvas2 = Canvas(bmp2)
                    canvas2.drawText("loading2...", 0f, 50f, paint)
                    AppDataStore.bitmaps.add(bmp2)
                }
            } catch (_: Exception) {
            }
            // The loop stops after one parse attempt, whether it succeeded or not.
            break
        }
        // Once two responses are in and neither is usable, give up; otherwise check again after 50
        // ms.
        if (size >= 2) break
        kotlinx.coroutines.delay(50)
    }
}
