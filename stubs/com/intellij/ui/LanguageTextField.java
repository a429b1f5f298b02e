// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

/** An editor text field whose text is in a language. */
public class LanguageTextField extends EditorTextField {
    public LanguageTextField(Language language, Project project, String value) {
        this(language, project, value, true);
    }

    public LanguageTextField(Language language, Project project, String value, boolean oneLineMode) {
        super(value, oneLineMode);
    }
}
