/*
 * Console for shell output. Before attaching, it wraps the handler of an interactive shell
 * process, and it strips ANSI escape sequences from everything printed through print.
 */
package pro.drabeno.shell;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.AnsiEscapeDecoder;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputType;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import pro.drabeno.ShellProcessHandler2;

public final class ShellConsoleView extends ConsoleViewImpl {

    private final AnsiEscapeDecoder ansiDecoder;

    public ShellConsoleView(final Project project) {
        // Uses the whole-project search scope for the base console.
        super(project, GlobalSearchScope.allScope(project), false, false);

        this.ansiDecoder = new AnsiEscapeDecoder();
    }

    @Override
    public void attachToProcess(final ProcessHandler processHandler) {
        // Only a ShellProcessHandler2 that reports isInteractive is wrapped in
        // ProcessHandlerWrapper; every other handler attaches as given.
        super.attachToProcess(
            processHandler instanceof ShellProcessHandler2 && ((ShellProcessHandler2) processHandler).isInteractive()
                ? new ProcessHandlerWrapper(processHandler)
                : processHandler
        );
    }

    /**
     * Text is always decoded as STDOUT whatever contentType says, and the caller's hyperlink info
     * is attached to every decoded chunk.
     */
    @Override
    public void print(final String text, final ConsoleViewContentType contentType, final HyperlinkInfo info) {
        // Strip ANSI escapes and print each decoded chunk with the original content type
        ansiDecoder.escapeText(text, ProcessOutputType.STDOUT, (chunk, outputType) -> super.print(chunk, contentType, info));
    }
}
