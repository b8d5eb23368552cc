package app.update

suspend fun OptionDialog.fetchGithubBatteryUrlJob(urls: MutableList<String>) {
    val text = fetchText("https://raw-mirror.example/devteam/mybatteryok/main/mybatteryok_update.json")
    urls.add(text)
}
