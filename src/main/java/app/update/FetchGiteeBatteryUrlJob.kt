/*
 * Fetches the update description JSON from one mirror and appends the text to urls.
 */
package app.update

suspend fun OptionDialog.fetchGiteeBatteryUrlJob(urls: MutableList<String>) {
    val text = AppListDialog.fetchUrl(this, "https://git-mirror.example/devteam/mybatteryok/raw/master/mybatteryok_update.json")
    urls.add(text)
}
