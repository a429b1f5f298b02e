package pro.drabeno;

import com.intellij.psi.PsiElement;

/** An element inside which variable completion prepares its offsets, as inside a command. */
public interface CompletionScopeElement extends PsiElement {
}
