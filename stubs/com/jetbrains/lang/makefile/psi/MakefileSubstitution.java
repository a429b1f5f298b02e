// Stands in for the Makefile plug-in's PSI class of the same name; the tree goes only as far as the shell injector reads it.
package com.jetbrains.lang.makefile.psi;

import com.intellij.lang.ASTNode;

/** A command between backticks. */
public class MakefileSubstitution extends MakefileInjectionHost {
    public MakefileSubstitution(ASTNode node) {
        super(node);
    }
}
