// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.codeStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;

/**
 * One set of code-style options: each language's common settings, made and given their defaults by the language's
 * registered provider, and the custom settings that the registered providers make.
 */
public class CodeStyleSettings {
    private final Map<Language, CommonCodeStyleSettings> common = new HashMap<>();
    private final List<CustomCodeStyleSettings> custom = new ArrayList<>();

    public CodeStyleSettings() {
        for (CodeStyleSettingsProvider provider : providers("com.intellij.codeStyleSettingsProvider")) add(provider);
        for (CodeStyleSettingsProvider provider : providers("com.intellij.langCodeStyleSettingsProvider")) add(provider);
    }

    private void add(CodeStyleSettingsProvider provider) {
        CustomCodeStyleSettings settings = provider.createCustomSettings(this);
        if (settings != null) custom.add(settings);
    }

    @SuppressWarnings("unchecked")
    private static List<CodeStyleSettingsProvider> providers(String name) {
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(name)) return List.of();
        return ExtensionPointName.<CodeStyleSettingsProvider>create(name).getExtensionList();
    }

    public <T extends CustomCodeStyleSettings> T getCustomSettings(Class<T> type) {
        for (CustomCodeStyleSettings settings : custom) {
            if (type.isInstance(settings)) return type.cast(settings);
        }
        throw new IllegalStateException("no provider makes " + type.getName());
    }

    /** The language's common settings; its provider (or its base language's) gives them their defaults. */
    public CommonCodeStyleSettings getCommonSettings(Language language) {
        return common.computeIfAbsent(language, l -> {
            CommonCodeStyleSettings settings = new CommonCodeStyleSettings(l);
            for (CodeStyleSettingsProvider provider : providers("com.intellij.langCodeStyleSettingsProvider")) {
                if (provider instanceof LanguageCodeStyleSettingsProvider p && l.isKindOf(p.getLanguage())) {
                    p.customizeDefaults(settings, settings.getIndentOptions());
                    break;
                }
            }
            return settings;
        });
    }
}
