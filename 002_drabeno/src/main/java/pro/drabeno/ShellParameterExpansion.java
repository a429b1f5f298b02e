package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellParameterExpansion extends ShellVariableDeclaration, ShellWordElement, ShellReferenceElement {
   List<ShellStatement> getAssignments();

   PsiElementProvider getExpansion();

   List<ChildrenHolder> getCommands();

   List<ShellRedirect> getRedirects();

   List<ShellParameterExpansion> getNestedParameters();

   List<ShellScriptElements> getNameTokens();

   PsiElement getOpenBrace();

   PsiElement getCloseBrace();

   PsiElement getDefaultValue();

   PsiElement getValueRange();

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
