package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellBlockElement extends ShellArgument, BashCommandElement {
   ArrayIndexReference getArrayIndexReference();

   BashArrayContainer getArrayContainer();

   List<PsiElement> getElements();

   boolean isArray();

   BashStringElement getStringElement();
}
