/*
 * Wraps a LineOutput so that each line reaches the wrapped output with ANSI escape sequences and
 * control characters removed. Completion state, the start and end markers and marker callbacks
 * pass straight through to the wrapped instance. writeLine first runs the line through the
 * platform's AnsiEscapeDecoder and joins the text chunks it emits. It then strips any remaining
 * escapes and control characters before forwarding the result.
 */
package pro.drabeno.shell;

import com.intellij.execution.process.AnsiEscapeDecoder;
import com.intellij.execution.process.ProcessOutputType;
import com.intellij.openapi.util.Key;

import org.jetbrains.annotations.NotNull;

public final class AnsiStrippingOutput implements LineOutput {
    private final LineOutput delegate;
    private final AnsiEscapeDecoder ansiDecoder;

    public AnsiStrippingOutput(@NotNull LineOutput delegate) {
        this.delegate = delegate;
        this.ansiDecoder = new AnsiEscapeDecoder();
    }

    @Override
    public void writeLine(@NotNull String line) {
        StringBuilder joined = new StringBuilder();
        // The decoder may call back several times for one line; every chunk is appended whatever
        // its key, so styling is dropped and only the text is kept.
        ansiDecoder.escapeText(line, (Key)ProcessOutputType.STDOUT, (text, key) -> joined.append(text));
        forwardEscapedText(this, joined.toString(), (Key)ProcessOutputType.STDOUT);
    }

    private final String cleanText(String text) {
        StringBuilder cleaned = new StringBuilder(text);
        // Both passes edit the same builder in place, and the second works on what the first left.
        AnsiTextCleaner.stripEscapes(cleaned);
        AnsiTextCleaner.stripControlChars(cleaned);
        return cleaned.toString();
    }

    @Override
    public boolean isCompleted() {
        return this.delegate.isCompleted();
    }

    @Override
    @NotNull
    public String getStartMarker() {
        return this.delegate.getStartMarker();
    }

    @Override
    @NotNull
    public String getEndMarker() {
        return this.delegate.getEndMarker();
    }

    @Override
    public void onMarker(@NotNull String marker) {
        this.delegate.onMarker(marker);
    }

    /**
     * The key argument is not used; the text always reaches the delegate as one cleaned line.
     */
    private static final void forwardEscapedText(AnsiStrippingOutput output, String text, Key key) {
        output.delegate.writeLine(output.cleanText(text));
    }
}
