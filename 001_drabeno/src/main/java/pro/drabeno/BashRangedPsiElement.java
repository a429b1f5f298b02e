package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

public abstract interface BashRangedPsiElement extends CommandSubstitution, BashPlainElement {
    List<ShellBlockHolder> getItems();

    PsiElement getFirstPsiChild();

    PsiElement getPsiParent();

    TextRange getTextRange();
}
