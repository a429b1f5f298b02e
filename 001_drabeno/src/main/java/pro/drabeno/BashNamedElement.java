package pro.drabeno;

import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.StubBasedPsiElement;

public interface BashNamedElement extends NamedShellElement, PsiNameIdentifierOwner, StubBasedPsiElement<StubElement2>, NavigationItem {
    @Override
    String getName();
}
