package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashPsiElementMarker extends BashSyntaxElement {
    /** The first element of the condition: its first child, token or composite. */
    default PsiElement getFirstElement() {
        return getFirstChild();
    }
}
