package pro.drabeno.shell

import com.intellij.util.messages.Topic

/** The message-bus topics of formatting. */
enum class ShellTopics(val topic: Topic<TimestampListener>) {
    /** An external formatter ran: when it started, its exit code and the length of the text it got. */
    TIMESTAMP(Topic.create("shell formatter run", TimestampListener::class.java)),
}
