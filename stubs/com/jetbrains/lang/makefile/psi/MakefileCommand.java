// Stands in for the Makefile plug-in's PSI class of the same name; the tree goes only as far as the shell injector reads it.
package com.jetbrains.lang.makefile.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/** A line of a recipe, with its leading tabs and its line's end. */
public class MakefileCommand extends ASTWrapperPsiElement {
    public MakefileCommand(ASTNode node) {
        super(node);
    }
}
