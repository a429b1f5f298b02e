package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellBlockElement extends ShellArgument, BashCommandElement {
   ArrayIndexReference getScope();

   BashArrayContainer getBody();

   List<PsiElement> getPsiChildren();

   boolean isExecutable();

   boolean hasAssignmentOperator();

   WordElement getRoot();
}
