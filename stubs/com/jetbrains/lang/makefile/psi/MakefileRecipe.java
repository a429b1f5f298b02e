// Stands in for the Makefile plug-in's PSI class of the same name; the tree goes only as far as the shell injector reads it.
package com.jetbrains.lang.makefile.psi;

import com.intellij.lang.ASTNode;

/** The commands of a rule, one a line, each line starting with a tab. */
public class MakefileRecipe extends MakefileInjectionHost {
    public MakefileRecipe(ASTNode node) {
        super(node);
    }
}
