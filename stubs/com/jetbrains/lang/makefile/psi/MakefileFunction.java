// Stands in for the Makefile plug-in's PSI class of the same name; the tree goes only as far as the shell injector reads it.
package com.jetbrains.lang.makefile.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/** A function call, $(name params,...). */
public class MakefileFunction extends MakefileInjectionHost {
    public MakefileFunction(ASTNode node) {
        super(node);
    }

    public PsiElement getFunctionName() {
        return getFirstChild().getNextSibling();
    }
}
