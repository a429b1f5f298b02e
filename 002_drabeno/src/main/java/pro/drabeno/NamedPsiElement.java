/*
 * PSI element exposing a name element, word text, value range and an offset, with defaults marking
 * it expandable and not directly evaluable.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface NamedPsiElement extends PsiElement {
    
    default boolean isExpandable() {
        return true;
    }
    
    default boolean isDirectlyEvaluable() {
        return false;
    }
    
    PsiElement getNameElement();
    
    String getWordText();
    
    TextRange getValueRange();
    
    int getStartOffset2();
    
    default boolean hasValidName() {
        String text = this.getWordText();
        if (text != null) {
            ShellKeywords keywords = ShellKeywords.INSTANCE;
            // Yields true only when the word text is non-null and ShellKeywords accepts it as
            // numeric; null text gives false.
            return keywords.isNumeric(text);
        }
        return false;
    }
}
