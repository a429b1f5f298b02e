package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface CommandSubstitutionOldStyle2 extends CommandSubstitution {

    List<ShellBlockHolder> getBlocks();

    PsiElement getBacktick();

    PsiElement getCloseBacktick();
}
