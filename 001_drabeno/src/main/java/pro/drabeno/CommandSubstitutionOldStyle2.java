/*
 * CommandSubstitution form that exposes its block holders and its opening and closing backtick
 * elements.
 */
package pro.drabeno;

import java.util.List;

import com.intellij.psi.PsiElement;

public interface CommandSubstitutionOldStyle2 extends CommandSubstitution {

    List<ShellBlockHolder> getBlocks();

    PsiElement getBacktick();

    PsiElement getCloseBacktick();
}
