package pro.drabeno.shell

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

/** Sends a reply of the back-end to the channel its command waits on. */
class ChannelSendTask(private val channel: Channel<String>, private val text: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = channel.send(text)
}
