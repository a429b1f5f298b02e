/*
 * PSI contract for a named, stub-based shell element. It exposes its statements, scope, delimiter
 * and keyword elements, and flags kept in a BitSet and looked up by a short id. It also exposes
 * name and element ranges, and word and argument lists. The one default method walks the PSI
 * subtree to gather nested elements of the same type.
 */
package pro.drabeno;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public interface ShellNamedElement extends ChildrenHolder, Timestamped, ElementRange, BashNamedElement, NavigationItem, PsiNameIdentifierOwner, StubBasedPsiElement<FunctionStubData> {
   List<ShellCommandElement> getStatements();

   ShellScriptElements getScope();

   PsiElement getOpeningElement();

   PsiElement getClosingElement();

   PsiElement getValueElement();

   PsiElement getBodyElement();

   PsiElement getKeywordElement();

   PsiElement getSeparatorElement();

   Annotated getTypeInfo();

   @Override
   boolean isComplete();

   BitSet getFlags();

   Boolean lookupFlag(short flag);

   @Override
   TextRange getNameRange();

   @Override
   TextRange getElementRange();

   boolean isInjected();

   PsiElement getPrecedingElement();

   boolean isArithmetic();

   PsiElement getOperand();

   boolean isRedirect();

   ZshFunctionAlias[] getArguments();

   List<String> getWords();

   ScriptStructure getCommandKind();

   /** The functions declared inside this one, at any depth. */
   default List<ShellNamedElement> nestedDeclarations() {
      // findChildrenOfType searches descendants only, not this element itself; wrapping the result
      // in a new ArrayList gives callers their own modifiable list, which is empty when none
      // exist.
      return new ArrayList<>(PsiTreeUtil.findChildrenOfType(this, ShellNamedElement.class));
   }
}
