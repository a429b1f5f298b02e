/*
 * Named shell PSI element that acts as both argument and command, exposing its scope, body,
 * children, root word, and executable and assignment flags.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

import java.util.List;

public interface ShellBlockElement extends ShellArgument, BashCommandElement, PsiNameIdentifierOwner {
   ArrayIndexReference getScope();

   BashArrayContainer getBody();

   List<PsiElement> getPsiChildren();

   boolean isExecutable();

   boolean hasAssignmentOperator();

   WordElement getRoot();
}
