// Stands in for the Makefile plug-in's language; only what the plug-in's injector and the host use.
package com.jetbrains.lang.makefile;

import com.intellij.lang.Language;

/** The language of Makefiles. */
public final class MakefileLanguage extends Language {
    public static final MakefileLanguage INSTANCE = new MakefileLanguage();

    private MakefileLanguage() {
        super("Makefile");
    }
}
