/*
 * Hides parser error highlighting in a BashFile unless its dialect is ALWAYS_HIGHLIGHTED or the
 * plugin setting for shell errors is on. Errors in any other kind of file are always highlighted.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashFile;
import pro.drabeno.DrabeNoSettings;
import pro.drabeno.PromptLanguages;

public final class ShellErrorFilter extends HighlightErrorFilter {
    public boolean shouldHighlightErrorElement(PsiErrorElement element) {
        PsiFile containingFile = element.getContainingFile();
        if (containingFile instanceof BashFile
                && ((BashFile)containingFile).getDialect() != PromptLanguages.ALWAYS_HIGHLIGHTED
                && !DrabeNoSettings.Companion.getInstance().highlightShellErrors) {
            return false;
        }

        return true;
    }
}
