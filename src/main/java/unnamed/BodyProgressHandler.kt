/*
 * Wraps a response's content so a download progress listener is told of progress, then proceeds
 * with the wrapped response.
 */
package unnamed

/**
 * IO流大小封装成带进度监听的流
 */
class BodyProgressHandler {

  suspend fun handle(context: PipelineContext<Any, Any>, requesponse: HttpResponse) {
    // With no listener set on the client, the response passes on unchanged.
    val listener = requesponse.call.client.attributes.getOrNull(ProgressListenerKeys.downloadProgressKey) ?: return
    val content = CollectionUtils.wrapWithProgress(requesponse.content, requesponse.g(), requesponse.contentLength(), listener)
    val response = ProgressHttpResponse(requesponse.call, content, requesponse)
    context.proceedWith(response)
  }

}
