/*
 * Fetches the app list JSON from another mirror and appends the text to urls.
 */
package app.update

suspend fun AppListDialog.fetchGithubAppUrlJob(urls: MutableList<String>) {
    val text = AppListDialog.fetchUrl(this, "https://raw-mirror.example/devteam/app/main/app.json")
    urls.add(text)
}
