/*
 * A PSI element that takes shell visitors and lists its ShellBlockElement arguments.
 */
package pro.drabeno;

import java.util.List;

import com.intellij.psi.PsiElement;

public interface ArgumentsOwner extends PsiElement {

    void visit(ShellVisitor visitor);

    List<ShellBlockElement> getArguments();
}
