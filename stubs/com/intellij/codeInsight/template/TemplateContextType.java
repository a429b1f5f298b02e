// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.template;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;

/** Where live templates apply, registered under {@code com.intellij.liveTemplateContext}. */
public abstract class TemplateContextType {
    private final String presentableName;

    protected TemplateContextType(String presentableName) {
        this.presentableName = presentableName;
    }

    public String getPresentableName() {
        return presentableName;
    }

    public abstract boolean isInContext(TemplateActionContext templateActionContext);

    /** The highlighter of the template editor in this context. */
    public SyntaxHighlighter createHighlighter() {
        return null;
    }
}
