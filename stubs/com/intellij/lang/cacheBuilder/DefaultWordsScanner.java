// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.cacheBuilder;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.TokenSet;

/** A words scanner on a language's lexer: its identifier, comment and literal tokens give the words. */
public class DefaultWordsScanner implements WordsScanner {
    private final Lexer lexer;
    private final TokenSet identifierTokenSet;
    private final TokenSet commentTokenSet;
    private final TokenSet literalTokenSet;

    public DefaultWordsScanner(Lexer lexer, TokenSet identifierTokenSet, TokenSet commentTokenSet, TokenSet literalTokenSet) {
        this.lexer = lexer;
        this.identifierTokenSet = identifierTokenSet;
        this.commentTokenSet = commentTokenSet;
        this.literalTokenSet = literalTokenSet;
    }

    /** The version of the words the scanner gives; the host indexes a file again when it changes. */
    public int getVersion() {
        return 0;
    }
}
