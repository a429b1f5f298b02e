// Stands in for the Makefile plug-in's injection hosts (recipes, functions, substitutions); read only.
package com.jetbrains.lang.makefile.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;

/** A part of a Makefile that holds code of another language, taken as it stands. */
public abstract class MakefileInjectionHost extends ASTWrapperPsiElement implements PsiLanguageInjectionHost {
    MakefileInjectionHost(ASTNode node) {
        super(node);
    }

    public boolean isValidHost() {
        return true;
    }

    public PsiLanguageInjectionHost updateText(String text) {
        throw new UnsupportedOperationException("the Makefile tree is read only");
    }

    public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
        return LiteralTextEscaper.createSimple(this);
    }
}
