/*
 * Supplies code completion for shell options inside a telemetry span. addCompletions collects
 * entries from ShellOptionTable, skipping invisible ones when filterEnabled is set, and
 * buildLookupElements wraps each one as a low-priority lookup element. The span name is decoded
 * once when the class loads and is shared by every call.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellCompletionItem;
import pro.drabeno.ShellOptionTable;
import pro.drabeno.TelemetryHub;

final class ShellLookupProvider extends CompletionProvider<CompletionParameters> {

    /**
     * Set once by the constructor and read on every addCompletions call.
     */
    private final boolean filterEnabled;

    @NonNls
    private static final String spanName;

    static {
        // the span name is stored encoded and decoded on class load
        char[] chars = "".toCharArray();
        // Each character is XORed with 58 ^ salt, where salt cycles through seven values by index
        // mod 7.
        int index = 0;
        while (index < chars.length) {
            int salt;
            switch (index % 7) {
                case 0:
                    salt = 103;
                    break;
                case 1:
                    salt = 115;
                    break;
                case 2:
                    salt = 27;
                    break;
                case 3:
                    salt = 26;
                    break;
                case 4:
                    salt = 14;
                    break;
                case 5:
                    salt = 120;
                    break;
                default:
                    salt = 124;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (58 ^ salt));
            index++;
        }
        spanName = new String(chars).intern();
    }

    public final boolean getFilterEnabled() {
        return this.filterEnabled;
    }

    public ShellLookupProvider(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    @Override
    protected void addCompletions(@NotNull CompletionParameters parameters, @NotNull ProcessingContext context, @NotNull CompletionResultSet result) {
        // The span starts before the try, so the finally block ends it on both the success path
        // and the failure path.
        Span spanx = TelemetryHub.INSTANCE.getTracer().spanBuilder(spanName).startSpan();

        // The span is current only while the try body runs; the Scope closes before the catch and
        // finally blocks execute.
        try (Scope ignored = spanx.makeCurrent()) {
            // A new prefix matcher is swapped in, so the options added below are not narrowed by
            // the text typed at the caret.
            CompletionResultSet prefixlessResult = result.withPrefixMatcher("");

            PsiFile containingFile = parameters.getOriginalFile();
            // getOriginalFile gives the file being edited rather than the copy built for
            // completion, and the project comes from that file.
            Project project = containingFile.getProject();

            // with filtering enabled, only visible options are offered
            List<ShellCompletionItem> options = new ArrayList<>();
            for (ShellCompletionItem option : ShellOptionTable.getEntries()) {
                if (!filterEnabled || option.isVisible()) {
                    options.add(option);
                }
            }

            prefixlessResult.addAllElements(buildLookupElements(project, containingFile, options));
        } catch (Throwable e) {
            spanx.recordException(e);
            throw e;
        } finally {
            spanx.end();
        }
    }

    @NotNull
    private Iterable<LookupElement> buildLookupElements(@NotNull Project project, @NotNull PsiFile containingFile, @NotNull List<ShellCompletionItem> commandOptions) {
        return commandOptions.stream()
                .map(e -> {
                    ProgressManager.checkCanceled();
                    LookupElement element = PrioritizedLookupElement.withPriority(
                            new CompletionLookupElement(project, containingFile, e),
                            -10D
                    );
                    return element;
                })
                .collect(Collectors.toList());
    }
}
