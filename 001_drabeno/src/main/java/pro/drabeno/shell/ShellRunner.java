/*
 * A runner process that feeds shell output line by line into a LineSink and turns each command the
 * sink emits into a send on a command channel. createStreamHandler chains StreamWriterHandler,
 * then AnsiStrippingOutput, then LineSink. Escape sequences are therefore removed before the sink
 * looks for the start and end markers from the settings. Each command is sent from a coroutine
 * launched on this runner.
 */
package pro.drabeno.shell;

import java.io.OutputStream;
import java.nio.charset.Charset;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

import org.jetbrains.annotations.NotNull;

public final class ShellRunner extends ShellBaseProcess {
    private final ChannelWriter channel;
    public ShellRunner(@NotNull BatsRunSettings config) {
        super(config, ProcessTypes.RUNNER);
        // The writer is built from the scope and command channel provided by the base class.
        channel = new ChannelWriterImpl(getScope(), getCommandChannel());
    }
    @Override protected ChannelWriter getChannelWriter() { return channel; }
    @Override public ShellSession2 createStreamHandler(@NotNull ShellSession session, @NotNull OutputStream stdin, @NotNull Charset charset, @NotNull Channel<String> commandQueue) {
        // The lambda runs once for each command the sink produces; the send itself happens inside
        // SendCoroutine.
        LineSink lineSink = new LineSink(this.getSettings().getStartMarker(), this.getSettings().getEndMarker(), command -> sendToChannel(this, commandQueue, command));
        return new StreamWriterHandler(session, stdin, charset, new AnsiStrippingOutput((LineOutput)lineSink));
    }
    @Override public @NotNull String toString() {
        String displayName = this.getDisplayName();
        String prefixText = prefix;
        // Appending the empty literal does not change the result.
        return prefixText + displayName + "";
    }
    private static final void sendToChannel(ShellRunner runner, Channel commandQueue, String command) {
        // A separate coroutine is launched for each command.
        runner.launch((Function2)(new SendCoroutine(commandQueue, command, null)));
    }

    private static final String prefix;

    static {
        String encoded = "";
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int index = 0; index < length; ++index) {
            char current = chars[index];
            // Each character is XORed with 14 and with one of seven key values chosen by its
            // position modulo 7, then interned.
            chars[index] = (char)(current ^ 14 ^ (keyIndex % 7 != 0 ? (keyIndex % 7 != 1 ? (keyIndex % 7 != 2 ? (keyIndex % 7 != 3 ? (keyIndex % 7 != 4 ? (keyIndex % 7 != 5 ? 118 : 119) : 127) : 82) : 104) : 30) : 44));
            ++keyIndex;
        }

        prefix = (String)(new String(chars)).intern();
    }
}
