package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashFragment extends PsiElement {
}
