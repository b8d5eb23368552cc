// Stands for kotlinx.coroutines.Job.
package u1

interface V_2 : kotlinx.coroutines.Job
