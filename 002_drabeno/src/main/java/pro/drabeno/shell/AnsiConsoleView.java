/*
 * Console view that passes every printed text through an ANSI escape decoder before it is shown,
 * and attaches itself at construction to a wrapper around the given process handler.
 */
package pro.drabeno.shell;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.AnsiEscapeDecoder;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputType;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.search.GlobalSearchScope;

public final class AnsiConsoleView extends ConsoleViewImpl {

    
    private final AnsiEscapeDecoder ansiDecoder;

    
    @Override
    protected void print(String text, ConsoleViewContentType contentType, HyperlinkInfo hyperlink) {
        // All text is decoded as if it were stdout. Each decoded chunk is then printed with the
        // caller's own content type and hyperlink, and the attributes the decoder hands to the
        // callback are not used.
        ansiDecoder.escapeText(text, (Key)ProcessOutputType.STDOUT, (chunk, attributes) -> super.print(chunk, contentType, hyperlink));
    }

    public AnsiConsoleView(Project project, ProcessHandler processHandler) {
        super(project, GlobalSearchScope.allScope(project), false, false);
        // The decoder is assigned before the view is attached to the process, so it already exists
        // when output starts to arrive through print.
        this.ansiDecoder = new AnsiEscapeDecoder();
        this.attachToProcess((ProcessHandler) (new WrappedProcessHandler(processHandler)));
    }
}
