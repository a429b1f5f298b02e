// Stands in for the Docker plug-in's PSI class of the same name; read only.
package com.intellij.docker.dockerFile.parser.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;

/** A RUN instruction, which holds a shell command taken as it stands. */
public class DockerFileRunCommand extends ASTWrapperPsiElement implements PsiLanguageInjectionHost {
    public DockerFileRunCommand(ASTNode node) {
        super(node);
    }

    public boolean isValidHost() {
        return true;
    }

    public PsiLanguageInjectionHost updateText(String text) {
        throw new UnsupportedOperationException("the Dockerfile tree is read only");
    }

    public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
        return LiteralTextEscaper.createSimple(this);
    }
}
