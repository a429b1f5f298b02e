/*
 * ChildrenHolder that exposes its statements as a list, plus its opening and closing tokens.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface CommandSubstitutionCommand extends ChildrenHolder {
    List<ShellStatement> getStatements();

    PsiElement getOpeningToken();

    PsiElement getClosingToken();
}
