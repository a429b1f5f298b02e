/*
 * PSI contract for a shell construct bounded by an opening and a closing element, exposing its
 * statements, commands and variables, its text range and a trailing-separator flag.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellCompoundElement extends BashInjectionHost {
   List<ShellNode> getStatementList();

   List<ChildrenHolder> getCommandList();

   List<ShellParameterExpansion> getVariableList();

   PsiElement getOpenElement();

   PsiElement getCloseElement();

   TextRange getRange();

   boolean hasTrailingSeparator();
}
