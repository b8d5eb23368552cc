/*
 * Fetches the app list JSON from one mirror and appends the text to urls.
 */
package app.update

suspend fun AppListDialog.fetchGiteeAppUrlJob(urls: MutableList<String>) {
    val text = AppListDialog.fetchUrl(this, "https://git-mirror.example/devteam/app/raw/master/app.json")
    urls.add(text)
}
