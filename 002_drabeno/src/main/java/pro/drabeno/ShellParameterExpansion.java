/*
 * PSI contract for a shell parameter expansion that is also a variable declaration and a reference
 * host. It exposes its assignments, commands, redirects and nested expansions, and the brace
 * elements around it. It also gives optional parts such as the default value, pattern, index,
 * length, substitution and offset, plus its parameter kind and modifiers.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellParameterExpansion extends ShellVariableDeclaration, BashNamedElement3, ShellReferenceHost {
   List<ShellNode> getAssignments();

   PsiElementProvider getExpansion();

   List<ChildrenHolder> getCommands();

   List<ExpressionNode> getRedirects();

   List<ShellParameterExpansion> getNestedParameters();

   List<ShellScriptElements> getNameTokens();

   PsiElement getOpenBrace();

   PsiElement getCloseBrace();

   PsiElement getDefaultValue();

   PsiElement getValueRangeElement();

   PsiElement getPattern();

   PsiElement getIndexElement();

   PsiElement getLengthElement();

   PsiElement getSubstitutionElement();

   PsiElement getOffsetElement();

   PsiElement getSeparatorElement();

   PsiElement getTrailingElement();

   PsiElement getHeadElement();

   PsiElement getTailElement();

   ShellParameterName getParameterKind();

   ShellTestExpression getModifiers();
}
