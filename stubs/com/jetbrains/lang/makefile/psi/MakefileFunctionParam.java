// Stands in for the Makefile plug-in's PSI class of the same name; the tree goes only as far as the shell injector reads it.
package com.jetbrains.lang.makefile.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/** A parameter of a function call. */
public class MakefileFunctionParam extends ASTWrapperPsiElement {
    public MakefileFunctionParam(ASTNode node) {
        super(node);
    }
}
