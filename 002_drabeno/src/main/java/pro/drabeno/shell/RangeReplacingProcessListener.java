/*
 * Captures a process's output and, on termination, substitutes it into a range of the original
 * text. A zero exit code sends the new text to the replacer's callback, while any other code
 * reports stderr. In both cases a timestamp event carrying the start time, exit code and original
 * length is published on the project's message bus.
 */
package pro.drabeno.shell;

import com.intellij.execution.process.CapturingProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.openapi.util.TextRange;

import java.time.Instant;

import kotlin.text.StringsKt;

public final class RangeReplacingProcessListener extends CapturingProcessAdapter {

    final String originalText;
    final TextRange range;
    final ReplacementRunner replacer;
    final Instant startTime;

    RangeReplacingProcessListener(String originalText, TextRange range, ReplacementRunner replacer, Instant startTime) {
        this.originalText = originalText;
        this.range = range;
        this.replacer = replacer;
        this.startTime = startTime;
    }

    @Override
    public void processTerminated(ProcessEvent processEvent) {
        try {
            if (processEvent.getExitCode() == 0) {
                String outputString;
                // When the range covers less than the whole text, trailing newlines are stripped,
                // so output "a\n\n" is inserted as "a". When the range spans the whole text, the
                // output is used unchanged.
                if (originalText.length() != range.getLength()) {
                    // trim trailing line breaks if only a part of the text is replaced
                    outputString = StringsKt.trimEnd(getOutput().getStdout(), '\n');
                } else {
                    outputString = getOutput().getStdout();
                }
                final String output = outputString;
                final String text = range.replace(originalText, output);
                ReplacementRunner.callbackOf(replacer).onTextReady(text);
            } else {
                ShellErrorReporter.report(ReplacementRunner.callbackOf(replacer), getOutput().getStderr());
            }
        } finally {
            // Inside finally, so the timestamp event is published even if building the text, the
            // text callback or error reporting throws.
            TimestampListener timestampListener = ReplacementRunner.callbackOf(replacer).getContext().getProject().getMessageBus().syncPublisher(ShellTopics.TIMESTAMP.getTopic());
            timestampListener.onTimestampChanged(startTime, processEvent.getExitCode(), originalText.length());
        }
    }

}
