// Stands in for the Docker plug-in's parser; it builds the tree only as far as the shell injection reads it.
package com.intellij.docker.dockerFile;

import com.intellij.docker.dockerFile.parser.psi.DockerFileRunCommand;
import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/** Dockerfile lines; a RUN instruction, with the lines a trailing backslash joins to it (comment lines among them), is a run command. */
public final class DockerParserDefinition implements ParserDefinition {
    static final IFileElementType FILE = new IFileElementType(DockerFileType.LANGUAGE);
    static final IElementType LINE = new IElementType("LINE", DockerFileType.LANGUAGE);
    static final IElementType EOL = new IElementType("EOL", DockerFileType.LANGUAGE);
    static final IElementType RUN_COMMAND = new IElementType("RUN_COMMAND", DockerFileType.LANGUAGE);

    public Lexer createLexer(Project project) {
        // This lexer makes only two token kinds, a whole line without its newline and a lone
        // newline, unlike the Docker plug-in's own lexer, which splits instructions into keywords
        // and arguments; an empty range gives no token.
        return new LexerBase() {
            private CharSequence buffer;
            private int start, end, limit;

            public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
                this.buffer = buffer;
                this.end = startOffset;
                this.limit = endOffset;
                advance();
            }

            public void advance() {
                start = end;
                if (start < limit && buffer.charAt(start) == '\n') end++;
                else while (end < limit && buffer.charAt(end) != '\n') end++;
            }

            public int getState() {
                return 0;
            }

            public IElementType getTokenType() {
                return start >= limit ? null : buffer.charAt(start) == '\n' ? EOL : LINE;
            }

            public int getTokenStart() {
                return start;
            }

            public int getTokenEnd() {
                return end;
            }

            public CharSequence getBufferSequence() {
                return buffer;
            }

            public int getBufferEnd() {
                return limit;
            }
        };
    }

    public PsiParser createParser(Project project) {
        return (root, builder) -> {
            PsiBuilder.Marker file = builder.mark();
            while (!builder.eof()) {
                String text = builder.getTokenText();
                if (builder.getTokenType() == LINE && text.matches("(?i)RUN\\s.*")) {
                    PsiBuilder.Marker run = builder.mark();
                    builder.advanceLexer();
                    // a comment line inside the continued instruction is dropped, and the instruction goes on
                    while ((text.endsWith("\\") || text.stripLeading().startsWith("#")) && builder.getTokenType() == EOL && builder.lookAhead(1) == LINE) {
                        builder.advanceLexer();
                        text = builder.getTokenText();
                        builder.advanceLexer();
                    }
                    run.done(RUN_COMMAND);
                } else {
                    builder.advanceLexer();
                }
            }
            file.done(root);
            return builder.getTreeBuilt();
        };
    }

    public IFileElementType getFileNodeType() {
        return FILE;
    }

    public TokenSet getCommentTokens() {
        return TokenSet.EMPTY;
    }

    public TokenSet getStringLiteralElements() {
        return TokenSet.EMPTY;
    }

    public PsiElement createElement(ASTNode node) {
        return node.getElementType() == RUN_COMMAND ? new DockerFileRunCommand(node) : new ASTWrapperPsiElement(node);
    }

    public PsiFile createFile(FileViewProvider viewProvider) {
        return new DockerPsiFile(viewProvider);
    }
}
