// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.injection.general;

import com.intellij.lang.Language;

/** A language to inject, as an injection comment or setting names it. */
public interface Injection {
    Language getInjectedLanguage();
}
