/*
 * Supplies intention actions for a file, given a stamp, a flag and a text range, and exposes the
 * shared IntentionConstants instance.
 */
package pro.drabeno;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import java.util.List;

public interface IntentionProvider {
    List<IntentionAction> getIntentions(PsiFile psiFile, long stamp, boolean flag, TextRange textRange);

    /**
     * Interface fields are implicitly public static final, so every implementer sees this one
     * constant.
     */
    IntentionConstants DEFAULT_CONSTANTS = IntentionConstants.INSTANCE;
}
