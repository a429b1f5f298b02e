package pro.drabeno.shell

import kotlinx.coroutines.channels.Channel

/**
 * Sends a single text to a channel.
 */
internal class ChannelSender(private val channel: Channel<String>, private val text: String) {

    suspend fun send() {
        channel.send(text)
    }
}
