// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

/** Starts live templates in an editor. The host's template engine is not rebuilt here. */
public final class TemplateManager {
    private static final TemplateManager INSTANCE = new TemplateManager();

    public static TemplateManager getInstance(Project project) {
        return INSTANCE;
    }

    /** Starts the template at the caret: no template is known (see TemplateSettings), so this is never reached. */
    public void startTemplate(Editor editor, Template template) {
        throw new UnsupportedOperationException("the host runs no live templates");
    }
}
