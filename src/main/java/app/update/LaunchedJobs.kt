/*
 * Eight small job objects, each a suspend function of a CoroutineScope that ignores the scope and
 * calls the matching method on the dialog it was built with, passing the values it captured. The
 * AppListDialog jobs and the OptionDialog jobs follow one pattern: two fetch jobs, a parse or load
 * job given a list and a LoadState, and a job given a V_2.
 */
package app.update

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import u1.V_2

// The jobs RefreshTask and OptionDialog launch: each runs the suspend function of its name.

class FetchGiteeAppUrlJob(val dialog: AppListDialog, private val urls: MutableList<String>, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.fetchGiteeAppUrlJob(urls)
}

class FetchGithubAppUrlJob(val dialog: AppListDialog, private val urls: MutableList<String>, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.fetchGithubAppUrlJob(urls)
}

class LoadAppListJob(val res: MutableList<String>, private val urls: LoadState, private val dialog: AppListDialog, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.loadAppListJob(res, urls)
}

class ParallelDownloadJob(val job: V_2, private val dialog: AppListDialog, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.parallelDownloadJob(job)
}

/**
 * OptionDialog.H builds both battery fetch jobs with the same list it later gives
 * ParseUpdateInfoJob, so the fetchers and the parser hold one list object.
 */
class FetchGiteeBatteryUrlJob(val dialog: OptionDialog, private val urls: MutableList<String>, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.fetchGiteeBatteryUrlJob(urls)
}

class FetchGithubBatteryUrlJob(val dialog: OptionDialog, private val urls: MutableList<String>, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.fetchGithubBatteryUrlJob(urls)
}

class ParseUpdateInfoJob(val res: MutableList<String>, private val urls: LoadState, private val dialog: OptionDialog, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.parseUpdateInfoJob(res, urls)
}

/**
 * In OptionDialog.H, the V_2 given here is the value returned when ParseUpdateInfoJob was started.
 */
class NotifyActivityJob(val job: V_2, private val dialog: OptionDialog, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.notifyActivityJob(job)
}
