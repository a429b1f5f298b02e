// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/** Finds the code style in force: the project's own settings, made on first use, else the default ones. */
public final class CodeStyle {
    private static final Key<CodeStyleSettings> SETTINGS = Key.create("code style settings");
    private static CodeStyleSettings defaults;

    private CodeStyle() {
    }

    public static synchronized CodeStyleSettings getDefaultSettings() {
        if (defaults == null) defaults = new CodeStyleSettings();
        return defaults;
    }

    public static synchronized CodeStyleSettings getProjectOrDefaultSettings(Project project) {
        if (project == null) return getDefaultSettings();
        CodeStyleSettings settings = project.getUserData(SETTINGS);
        if (settings == null) project.putUserData(SETTINGS, settings = new CodeStyleSettings());
        return settings;
    }

    public static CodeStyleSettings getSettings(PsiFile file) {
        return getProjectOrDefaultSettings(file.getProject());
    }

    public static <T extends CustomCodeStyleSettings> T getCustomSettings(PsiFile file, Class<T> type) {
        return getSettings(file).getCustomSettings(type);
    }
}
