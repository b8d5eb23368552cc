/*
 * Downloads the icon and picture of every app in AppDataStore at the same time, with one
 * IconLoadTask per placeholder bitmap, after posting a RefreshTask to the UI thread.
 */
package app.update

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import u1.V_2
import u1.d0_2

suspend fun AppListDialog.parallelDownloadJob(job: V_2) {
    val parent = job as d0_2
    parent.x()

    activity()?.runOnUiThread(RefreshTask(this, 2))

    val size = AppDataStore.bitmaps.size
    // No bitmaps means no apps were parsed, and a fixed pool of zero threads would be rejected.
    if (size < 1) return

    try {
        val pool: ExecutorService = Executors.newFixedThreadPool(size)
        val unit = TimeUnit.SECONDS

        val param = A1.s_2().let {
            it.s = B1.i.b(unit)
            it.t = B1.i.b(unit)
            A1.t_2(it)
        }

        // Icon and picture URL of each app, in the same order as the bitmaps
        val urls = mutableListOf<String>()
        for (info in AppDataStore.appInfos) {
            urls.add(info.versionIcon)
            urls.add(info.versionPicture)
        }

        val tasks = ArrayList<Callable<String>>(size)
        for (i in 0 until size) {
            // Task i reads urls[i], which lines up with bitmap i because both lists follow
            // appInfos in icon, picture order.
            tasks.add(IconLoadTask(urls, i, param, this) as Callable<String>)
        }

        // invokeAll blocks until every task finishes, and a task's failure stays in its future
        // instead of being thrown here.
        pool.invokeAll(tasks)
        pool.shutdown()
    } catch (_: Exception) {
    }
}
