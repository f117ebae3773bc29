/*
 * Runs block in a ChannelScope inside a new job that is optionally attached to the channel. On
 * failure, the channel is closed for IO or null dispatchers, and the failure is rethrown
 * otherwise. The channel is closed again on completion.
 */
package unnamed

public fun <B> CoroutineScope.launchChannelJob(
    parent: Boolean,
    channel: ByteChannel,
    block: suspend ChannelScope.() -> B, dispatcher: Dispatcher?
): Job {
    val job = launch {
        if (parent)
            channel.attachJob(coroutineContext[Job]!!)
        val scope = ChannelScope(this, channel)
        runCatching {
            block(scope)
        }.onFailure {
            if (dispatcher == Dispatchers.IO || dispatcher == null) {
                channel.close(it)
            } else {
                throw it
            }
        }
    }
    job.invokeOnCompletion { channel.close(it) }
    return job
}
