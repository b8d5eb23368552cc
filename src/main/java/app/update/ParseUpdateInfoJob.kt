/*
 * Waits, as loadAppListJob does, for a mirror response in res, then copies the version code, file
 * name, notes and download URL from the first usable JSON into OptionDialog.info, which the
 * download click reads.
 */
package app.update

suspend fun OptionDialog.parseUpdateInfoJob(res: MutableList<String>, urls: LoadState) {
    kotlinx.coroutines.delay(50)
    // Poll until a mirror delivered usable content or both mirrors have answered
    while (true) {
        val size = res.size
        for (i in 0 until size) {
            if (res[i] != "null") {
                urls.value = res[i]
                break
            }
        }
        val content = urls.value
        if (content != "null") {
            try {
                val root = org.json.JSONObject(content)
                val entry = OptionDialog.info
                entry.versionCode = root.getLong("version_code")
                entry.versionFilename = root.getString("version_filename")
                entry.versionInfo = root.getString("version_info")
                entry.downloadUrl = root.getString("download_url")
                // kind becomes 1 only after all four fields parsed; a missing key stops earlier
                // and leaves kind unchanged.
                entry.kind = 1
            } catch (_: Exception) {
            }
            break
        }
        if (size >= 2) break
        kotlinx.coroutines.delay(50)
    }
}
