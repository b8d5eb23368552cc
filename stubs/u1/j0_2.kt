// Stands for kotlinx.coroutines.Job (u1.V_2) under another name.
package u1

interface j0_2 : V_2
