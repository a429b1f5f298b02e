// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Template;

/** The live templates the host knows, by id: the plug-in ships none and the host here has none of its own. */
public final class TemplateSettings {
    private static final TemplateSettings INSTANCE = new TemplateSettings();

    public static TemplateSettings getInstance() {
        return INSTANCE;
    }

    /** The template with this id: none is known. */
    public Template getTemplateById(String id) {
        return null;
    }
}
