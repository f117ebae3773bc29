/*
 * Calls receiver.a(input), passes its d() to qy3.b, then returns that response.
 */
package unnamed

suspend fun qy3.httpCallValidatorInstall(receiver: rz3, input: i14): nw3 {
    val response = receiver.a(input)
    qy3.b(this, response.d())
    return response
}
