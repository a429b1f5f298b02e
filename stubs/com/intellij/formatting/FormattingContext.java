// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** What a model is built for: the element, its file, and the code style. */
public final class FormattingContext {
    private final PsiElement element;
    private final CodeStyleSettings settings;

    private FormattingContext(PsiElement element, CodeStyleSettings settings) {
        this.element = element;
        this.settings = settings;
    }

    public static FormattingContext create(PsiElement element, CodeStyleSettings settings) {
        return new FormattingContext(element, settings);
    }

    public PsiFile getContainingFile() {
        return element.getContainingFile();
    }

    public ASTNode getNode() {
        return element.getNode();
    }

    public Project getProject() {
        return element.getProject();
    }

    public CodeStyleSettings getCodeStyleSettings() {
        return settings;
    }
}
