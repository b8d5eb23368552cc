// Stands for okhttp3's call of a client and a request (client.newCall(request)): b is execute.
package E1

class o_2(private val client: A1.t_2, private val request: A1.w_2) {
    fun b(): A1.z_2 = A1.z_2(client.newCall(request.request).execute())
}
