/*
 * Offers a single completion item whose label is computed once, when the class loads, and is
 * shared by every instance. On each completion request the item is built through the contributor's
 * createElement helper. Its insert handler adds a space after the inserted text and reopens the
 * autocomplete popup.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.AddSpaceInsertHandler;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;

public final class BashCompletionProvider extends CompletionProvider<CompletionParameters> {

    /**
     * The contributor passed to createElement with every item this provider adds.
     */
    final ShellCompletionContributor contributor;
    private static final String completionLabel;
    static {
        char[] tmp = "".toCharArray();
        int tmpi = 0;
        // each character is xored with 112 and a key that repeats every seven positions
        do {
            int tmpk;
            switch (tmpi % 7) {
                case 0:
                    tmpk = 88;
                    break;
                case 1:
                    tmpk = 119;
                    break;
                case 2:
                    tmpk = 72;
                    break;
                case 3:
                    tmpk = 21;
                    break;
                case 4:
                    tmpk = 37;
                    break;
                case 5:
                    tmpk = 15;
                    break;
                default:
                    tmpk = 72;
            }
            tmp[tmpi] = (char) (tmp[tmpi] ^ (112 ^ tmpk));
            tmpi++;
        } while (tmpi < tmp.length);
        // Interning returns the pooled canonical String, so every instance and call reuses one
        // label object.
        completionLabel = (new String(tmp)).intern();
    }

    BashCompletionProvider(ShellCompletionContributor contributor) {
        this.contributor = contributor;
    }

    @Override
    protected void addCompletions(CompletionParameters completionParameters, ProcessingContext processingContext, CompletionResultSet completionResultSet) {
        // Exactly one element is added per request, whatever the parameters or the typed prefix
        // are.
        completionResultSet.addElement(ShellCompletionContributor.createElement(contributor, completionLabel, AddSpaceInsertHandler.INSTANCE_WITH_AUTO_POPUP));
    }
}
