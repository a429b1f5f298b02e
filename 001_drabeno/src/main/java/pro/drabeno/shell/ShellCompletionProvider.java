/*
 * Adds shell path completions to IntelliJ completion. For each request, addCompletions starts a
 * telemetry span named by tracerName and runs its work through Tracing.runInSpanSuspend. That work
 * takes the original file of the request, turns every path reference from ShellIndex into a
 * ShellLookupElement, and adds them all to the result set. tracerName is built once in the static
 * initializer.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import pro.drabeno.PathReference;
import pro.drabeno.ShellIndex;
import pro.drabeno.Telemetry;
import pro.drabeno.Tracing;

public final class ShellCompletionProvider extends CompletionProvider<CompletionParameters> {

    /**
     * Set once by the static initializer and used only as the span name.
     */
    private static final String tracerName;

    // Decodes the string constant in place.
    static {
        // Each character is XORed with key ^ mask, where mask cycles through seven values by
        // position modulo 7, so position 0 uses 103 ^ 87 and position 7 reuses it.
        char[] cs = "".toCharArray();
        int size = cs.length;
        int inpos = 0;
        int key = 103;
        // The loop alternates between a decode step and a bounds check, and decodeNext decides
        // which of the two runs next.
        boolean decodeNext = size <= 1;
        while (true) {
            if (decodeNext) {
                int mask;
                switch (inpos % 7) {
                    case 0:
                        mask = 87;
                        break;
                    case 1:
                        mask = 123;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 21;
                        break;
                    case 4:
                        mask = 81;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 118;
                        break;
                }
                cs[inpos] = (char) (cs[inpos] ^ (key ^ mask));
                inpos++;
                decodeNext = false;
                continue;
            }
            // Once the index passes the last character, the interned result is stored and the loop
            // ends.
            if (size <= inpos) {
                tracerName = new String(cs).intern();
                break;
            }
            decodeNext = true;
        }
    }

    protected void addCompletions(
            CompletionParameters parameters,
            ProcessingContext context,
            CompletionResultSet result) {

        // A new span is started on every completion request.
        Span span = Telemetry.Companion.spanBuilder(tracerName).startSpan();
        // The trailing 1 and null are passed straight to runInSpanSuspend along with the lambda.
        Tracing.runInSpanSuspend(span, null, it -> {
            // The original file is used rather than the completion copy, so each lookup element
            // gets the file that is open in the editor.
            PsiFile psiFile = parameters.getOriginalFile();
            Iterable<LookupElement> lookupElements = createLookupElements(psiFile.getProject(), psiFile, ShellIndex.Companion.getPathReferences());
            result.addAllElements(lookupElements);
            return Unit.INSTANCE;
        }, 1, null);
    }

    private Iterable<LookupElement> createLookupElements(Project project, PsiFile psiFile, List<PathReference> pathReferences) {
        Iterable $this$mapTo$iv$iv = pathReferences;
        // The list is sized to the reference count up front, falling back to 10 when the input is
        // not a Collection.
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(pathReferences, 10));
        for (Object item$iv$iv : $this$mapTo$iv$iv) {
            PathReference it = (PathReference) item$iv$iv;
            Collection collection = destination$iv$iv;
            boolean bl = false;
            // A priority of -10.0 sorts these items below lookup elements left at the default
            // priority of 0.
            collection.add(PrioritizedLookupElement.withPriority(new ShellLookupElement(project, psiFile, it), -10.0));
        }
        return (List) destination$iv$iv;
    }
}
