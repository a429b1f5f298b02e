// Stands in for the Makefile plug-in's parser; it builds the Makefile tree only as far as the shell injector reads it.
package com.jetbrains.lang.makefile;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.lang.makefile.psi.MakefileCommand;
import com.jetbrains.lang.makefile.psi.MakefileFunction;
import com.jetbrains.lang.makefile.psi.MakefileFunctionParam;
import com.jetbrains.lang.makefile.psi.MakefileRecipe;
import com.jetbrains.lang.makefile.psi.MakefileSubstitution;

/**
 * Makefile lines: a line that starts with a tab is a recipe command, with its line's end, and the commands of
 * consecutive such lines form a recipe. Elsewhere a {@code $(name params,...)} is a function and a {@code `...`} a substitution.
 */
public final class MakefileParserDefinition implements ParserDefinition {
    static final IFileElementType FILE = new IFileElementType(MakefileLanguage.INSTANCE);
    static final IElementType EOL = new IElementType("EOL", MakefileLanguage.INSTANCE);
    static final IElementType TAB = new IElementType("TAB", MakefileLanguage.INSTANCE);
    static final IElementType FUNCTION_START = new IElementType("$(", MakefileLanguage.INSTANCE);
    static final IElementType RPAREN = new IElementType(")", MakefileLanguage.INSTANCE);
    static final IElementType COMMA = new IElementType(",", MakefileLanguage.INSTANCE);
    static final IElementType BACKTICK = new IElementType("`", MakefileLanguage.INSTANCE);
    static final IElementType SPACE = new IElementType("SPACE", MakefileLanguage.INSTANCE);
    static final IElementType TEXT = new IElementType("TEXT", MakefileLanguage.INSTANCE);
    static final IElementType RECIPE = new IElementType("RECIPE", MakefileLanguage.INSTANCE);
    static final IElementType COMMAND = new IElementType("COMMAND", MakefileLanguage.INSTANCE);
    static final IElementType FUNCTION = new IElementType("FUNCTION", MakefileLanguage.INSTANCE);
    static final IElementType FUNCTION_NAME = new IElementType("FUNCTION_NAME", MakefileLanguage.INSTANCE);
    static final IElementType FUNCTION_PARAM = new IElementType("FUNCTION_PARAM", MakefileLanguage.INSTANCE);
    static final IElementType SUBSTITUTION = new IElementType("SUBSTITUTION", MakefileLanguage.INSTANCE);

    public Lexer createLexer(Project project) {
        return new LexerBase() {
            private CharSequence buffer;
            private int start, end, limit;
            private IElementType type;

            public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
                this.buffer = buffer;
                this.end = startOffset;
                this.limit = endOffset;
                advance();
            }

            public void advance() {
                start = end;
                if (start >= limit) {
                    type = null;
                    return;
                }
                char c = buffer.charAt(start);
                end = start + 1;
                if (c == '\n') type = EOL;
                else if (c == '\t' && (start == 0 || buffer.charAt(start - 1) == '\n')) {
                    while (end < limit && buffer.charAt(end) == '\t') end++;
                    type = TAB;
                } else if (c == '$' && end < limit && buffer.charAt(end) == '(') {
                    end++;
                    type = FUNCTION_START;
                } else if (c == ')') type = RPAREN;
                else if (c == ',') type = COMMA;
                else if (c == '`') type = BACKTICK;
                else if (c == ' ') {
                    while (end < limit && buffer.charAt(end) == ' ') end++;
                    type = SPACE;
                } else {
                    while (end < limit && "\n),` ".indexOf(buffer.charAt(end)) < 0
                            && !(buffer.charAt(end) == '$' && end + 1 < limit && buffer.charAt(end + 1) == '(')) end++;
                    type = TEXT;
                }
            }

            // This stub's lexer always reports state 0 and carries nothing between tokens; the
            // Makefile plug-in's own lexer uses states.
            public int getState() {
                return 0;
            }

            public IElementType getTokenType() {
                return type;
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
                // Any line starting with a tab opens a recipe here, with no rule needed above it,
                // whereas the Makefile plug-in's grammar parses a recipe as part of a rule.
                if (builder.getTokenType() == TAB) {
                    PsiBuilder.Marker recipe = builder.mark();
                    while (true) {
                        PsiBuilder.Marker command = builder.mark();
                        while (!builder.eof() && builder.getTokenType() != EOL) builder.advanceLexer();
                        if (builder.getTokenType() == EOL) builder.advanceLexer();
                        command.done(COMMAND);
                        if (builder.getTokenType() != TAB) break;
                    }
                    recipe.done(RECIPE);
                } else if (builder.getTokenType() == FUNCTION_START) {
                    PsiBuilder.Marker function = builder.mark();
                    builder.advanceLexer();
                    if (builder.getTokenType() == TEXT) {
                        PsiBuilder.Marker name = builder.mark();
                        builder.advanceLexer();
                        name.done(FUNCTION_NAME);
                    }
                    if (builder.getTokenType() == SPACE) builder.advanceLexer();
                    while (!builder.eof() && builder.getTokenType() != EOL && builder.getTokenType() != RPAREN) {
                        PsiBuilder.Marker param = builder.mark();
                        while (!builder.eof() && builder.getTokenType() != EOL && builder.getTokenType() != RPAREN
                                && builder.getTokenType() != COMMA) builder.advanceLexer();
                        param.done(FUNCTION_PARAM);
                        if (builder.getTokenType() == COMMA) builder.advanceLexer();
                    }
                    if (builder.getTokenType() == RPAREN) builder.advanceLexer();
                    function.done(FUNCTION);
                } else if (builder.getTokenType() == BACKTICK) {
                    PsiBuilder.Marker substitution = builder.mark();
                    builder.advanceLexer();
                    while (!builder.eof() && builder.getTokenType() != EOL && builder.getTokenType() != BACKTICK) builder.advanceLexer();
                    if (builder.getTokenType() == BACKTICK) builder.advanceLexer();
                    substitution.done(SUBSTITUTION);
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

    /**
     * A '#' comment lexes as TEXT in this stub, so it has no comment tokens at all, unlike the
     * Makefile plug-in, which has comment tokens.
     */
    public TokenSet getCommentTokens() {
        return TokenSet.EMPTY;
    }

    public TokenSet getStringLiteralElements() {
        return TokenSet.EMPTY;
    }

    public PsiElement createElement(ASTNode node) {
        IElementType type = node.getElementType();
        if (type == RECIPE) return new MakefileRecipe(node);
        if (type == COMMAND) return new MakefileCommand(node);
        if (type == FUNCTION) return new MakefileFunction(node);
        if (type == FUNCTION_PARAM) return new MakefileFunctionParam(node);
        if (type == SUBSTITUTION) return new MakefileSubstitution(node);
        // Every node type without its own class here (names, tokens, the file's parts) gets a
        // plain wrapper element, where the Makefile plug-in has a PSI class for each of its
        // grammar's element types.
        return new ASTWrapperPsiElement(node);
    }

    public PsiFile createFile(FileViewProvider viewProvider) {
        return new PsiFileBase(viewProvider, MakefileLanguage.INSTANCE) {
            public FileType getFileType() {
                return MakefileFileType.INSTANCE;
            }
        };
    }
}
