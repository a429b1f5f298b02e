package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/** An element that is a leaf of text: an edit replaces its whole text, giving the new leaf. */
public interface ElementWithText extends PsiElement {
    ASTNode replaceWithText(String text);
}
