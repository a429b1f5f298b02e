// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.application.options.CodeStyle;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFile;

/**
 * The host's indent helper (the application service {@link IndentHelper}), which a change of the tree asks for the
 * indent of the nodes it moves: the columns before the node on its line, a tab up to the next tab stop of the file's
 * code style; only the blanks that start the line unless non-blank text counts too.
 */
public final class IndentHelperImpl extends IndentHelper {
    @Override
    public int getIndent(PsiFile file, ASTNode element) {
        return getIndent(file, element, false);
    }

    @Override
    public int getIndent(PsiFile file, ASTNode element, boolean includeNonSpace) {
        CharSequence text = file.getViewProvider().getContents();
        int start = Math.min(element.getStartOffset(), text.length());
        int tabSize = CodeStyle.getSettings(file).getCommonSettings(file.getLanguage()).getIndentOptions().TAB_SIZE;
        int column = 0;
        for (int i = start - 1; i >= 0 && text.charAt(i) != '\n'; i--) start = i;
        for (int i = start; i < Math.min(element.getStartOffset(), text.length()); i++) {
            char c = text.charAt(i);
            if (c == '\t') column = (column / tabSize + 1) * tabSize;
            else if (c == ' ' || includeNonSpace) column++;
            else break;
        }
        return column;
    }
}
