// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Makes the syntax highlighter of a language. The host finds a language's factory among the extensions registered
 * under {@code com.intellij.lang.syntaxHighlighterFactory}.
 */
public abstract class SyntaxHighlighterFactory {
    private static final LanguageExtension<SyntaxHighlighterFactory> FACTORIES =
            new LanguageExtension<>("com.intellij.lang.syntaxHighlighterFactory");

    public abstract SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile);

    /** The highlighter of the file type's language, made by the factory registered for it; null if there is none. */
    public static SyntaxHighlighter getSyntaxHighlighter(FileType fileType, Project project, VirtualFile virtualFile) {
        SyntaxHighlighterFactory factory = fileType instanceof LanguageFileType languageType
                ? FACTORIES.forLanguage(languageType.getLanguage()) : null;
        return factory == null ? null : factory.getSyntaxHighlighter(project, virtualFile);
    }
}
