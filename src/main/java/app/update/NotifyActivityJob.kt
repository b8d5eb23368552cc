/*
 * Calls x on the job, then posts notifyChanged to the UI thread.
 */
package app.update

import u1.V_2
import u1.d0_2

suspend fun OptionDialog.notifyActivityJob(job: V_2) {
    val parent = job as d0_2
    parent.x()
    activity()?.runOnUiThread { notifyChanged() }
}
