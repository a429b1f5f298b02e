// Stands in for the Makefile plug-in's file type; only what the host uses.
package com.jetbrains.lang.makefile;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

/** Makefiles: named Makefile, makefile or GNUmakefile, or ending in .mk. */
public final class MakefileFileType extends LanguageFileType {
    public static final MakefileFileType INSTANCE = new MakefileFileType();

    private MakefileFileType() {
        super(MakefileLanguage.INSTANCE);
    }

    public static boolean isMakefile(String name) {
        return name.equals("Makefile") || name.equals("makefile") || name.equals("GNUmakefile") || name.endsWith(".mk");
    }

    public String getName() {
        return "Makefile";
    }

    public String getDescription() {
        return "Makefile";
    }

    public String getDefaultExtension() {
        return "mk";
    }

    public Icon getIcon() {
        return null;
    }
}
