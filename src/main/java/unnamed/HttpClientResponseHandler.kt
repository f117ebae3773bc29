/*
 * Accepts only an HttpClientCall as the pipeline subject, raising an error otherwise, and proceeds
 * with that same call.
 */
package unnamed

/**
 * [HttpClient]的响应处理器
 */
class HttpClientResponseHandler(
  private val client: HttpClient
) {

  suspend fun handle(context: PipelineContext<Any, Any>, request: Any) {
    if (request !is HttpClientCall) error("Error: HttpClientCall expected, but found $request(${request::class}).")
    var response = request.d()
    response = client.n.a(Unit, response)
    request.h(response)
    context.proceedWith(request)
  }

}
