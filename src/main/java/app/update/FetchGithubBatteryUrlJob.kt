/*
 * Fetches the update description JSON from another mirror and appends the text to urls.
 */
package app.update

suspend fun OptionDialog.fetchGithubBatteryUrlJob(urls: MutableList<String>) {
    val text = AppListDialog.fetchUrl(this, "https://raw-mirror.example/devteam/mybatteryok/main/mybatteryok_update.json")
    urls.add(text)
}
