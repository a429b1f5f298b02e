/*
 * Named declaration giving access to the lists of child elements it contains, to its header and
 * body PSI elements, and to an emptiness test.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellScriptElements extends NamedDeclaration {
    List<ShellNode> getVariableDefinitions();

    List<ChildrenHolder> getCommandCalls();

    List<ShellParameterExpansion> getHereDocuments();

    PsiElement getBody();

    PsiElement getHeader();

    boolean isEmpty();
}
