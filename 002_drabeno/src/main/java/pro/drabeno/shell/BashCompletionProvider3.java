/*
 * Supplies shell code completion by offering every entry of ShellOptionTable as a lookup element
 * with a fixed priority. The static initializer builds the tracing span name once. addCompletions
 * runs inside a span with that name and passes the table entries, with the current file and its
 * project, to createLookupElements, which turns them into prioritized elements.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellCompletionItem;
import pro.drabeno.ShellOptionTable;
import pro.drabeno.TelemetryHub;

public final class BashCompletionProvider3 extends CompletionProvider<CompletionParameters> {

    private static final String SPAN_NAME;

    static {
        // the span name is stored XOR-encoded and decoded once here
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The key cycles with period 7 over the position. For index 9, 9 % 7 is 2, so key 31
            // applies and the char is XORed with 8 ^ 31 = 23.
            switch (index % 7) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 32;
                    break;
                case 4:
                    key = 81;
                    break;
                case 5:
                    key = 115;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (8 ^ key));
            index++;
        }
        // Interning means every use of the name shares one pooled String instance.
        SPAN_NAME = new String(chars).intern();
    }

    protected void addCompletions(CompletionParameters parameters,
                                  @NotNull ProcessingContext context,
                                  @NotNull CompletionResultSet resultSet) {
        // The span is ended in finally, so it closes on both normal return and failure. The catch
        // records the failure on the span and rethrows it unchanged, so completion errors still
        // reach the platform.
        Span span = TelemetryHub.INSTANCE.getTracer().spanBuilder(SPAN_NAME).startSpan();
        try (Scope ignored = span.makeCurrent()) {
            PsiFile file = parameters.getOriginalFile();
            Project project = file.getProject();
            List<ShellCompletionItem> elements = ShellOptionTable.getEntries();

            resultSet.addAllElements(createLookupElements(project, file, elements));
        } catch (Throwable e) {
            span.recordException(e);
            throw e;
        } finally {
            span.end();
        }
    }

    private Iterable<LookupElement> createLookupElements(Project project,
                                                         PsiFile currentFile,
                                                         List<ShellCompletionItem> elements) {
        // One element is made per table entry, in table order. Priority -10 ranks these below
        // elements that keep the default priority 0.
        return CollectionsKt.map(elements,
                element -> PrioritizedLookupElement.withPriority(new CompletionLookupElement(project, currentFile, element), -10));
    }
}
