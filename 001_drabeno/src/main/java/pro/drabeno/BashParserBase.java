/*
 * Turns the builder's token stream into the shell PSI tree. Both PsiParser entry points go through
 * parseRoot, which opens the root marker, runs a fresh Grammar over the whole input and closes the
 * marker. Grammar descends from lists to pipelines, commands, words, arithmetic and conditions;
 * each rule opens a builder marker, consumes tokens and closes it with an element type, or drops
 * it when nothing matched so that the caller can try another form. The here-document count, the
 * brace and foreach depths and the stopAtBrace flag are shared by every rule, and rules that enter
 * a nested context save and restore them. Lookahead reads raw tokens for adjacency and line ends,
 * and rolls markers back for trial parses.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static pro.drabeno.ShellTokenTypes.*;

/**
 * The recursive-descent parser of the shell languages over a {@link PsiBuilder}. The dialect comes from
 * {@link BashParser#LANGUAGE_KEY} on the builder: zsh turns on the zsh forms, everything else parses as Bash
 * (the Bats {@code @test} keyword comes from the lexer).
 * <p>
 * Blanks and line feeds are whitespace and comments are comments to the builder, so a line ends where a
 * {@code LINE_FEED} stands among the whitespace before the current token ({@code newLineBefore}). Line
 * continuations are no whitespace to the builder: the parser passes over them and they stay leaves where they stand.
 * <p>
 * The tree: a file, and each body of a compound command, holds one {@code COMMAND_LIST} per line (pipelines
 * joined by {@code &&}, {@code ||}, {@code ;} and {@code &}), with the line feeds and the here-document bodies
 * ({@code HEREDOC_COMMAND}) between them. A pipeline with {@code |} or {@code !} is a {@code PIPELINE_COMMAND};
 * a simple command is a {@code SIMPLE_NAMED_COMMAND} (its name in a {@code GENERIC_COMMAND_DIRECTIVE}, each
 * argument in a {@code SIMPLE_COMMAND_ELEMENT}) or, with only assignments and redirections, a
 * {@code SIMPLE_UNNAMED_COMMAND}; a redirection is a {@code SHELL_EXPANSION_BASE}.
 * <p>
 * Where the lexer leaves a reserved word as a plain word (it does so for {@code in}, zsh's {@code always} and
 * {@code end}, and for the words inside a case body), the parser reads the word by its text in the places where
 * the shell's syntax expects that reserved word, and gives the token the keyword type.
 */
public abstract class BashParserBase implements PsiParser, LightPsiParser {

    /**
     * The class has no fields: all parse state lives in the Grammar that each parse call makes, so
     * one instance can serve any number of parses.
     */
    protected BashParserBase() {
    }

    /**
     * The full parse runs the same steps as parseLight and then hands back the root node that the
     * builder made from the closed markers.
     */
    @Override
    public ASTNode parse(IElementType root, PsiBuilder builder) {
        parseRoot(root, builder);
        return builder.getTreeBuilt();
    }

    @Override
    public void parseLight(IElementType root, PsiBuilder builder) {
        parseRoot(root, builder);
    }

    /**
     * Both grammar branches run until the end of input, the block branch by wrapping any leftover
     * tokens in errors, so every token sits inside the root marker when it is done.
     */
    private static void parseRoot(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker marker = builder.mark();
        // The key may hold no language; Grammar then takes the dialect as Bash, because only a
        // language of the zsh kind turns the zsh forms on.
        Grammar grammar = new Grammar(builder, BashParser.LANGUAGE_KEY.get(builder));
        // A file element type gets the line-by-line file grammar; any other root, such as a single
        // block that is parsed again on its own, takes the block grammar.
        if (root instanceof IFileElementType) {
            grammar.parseFile();
        } else {
            // a reparsed block: its own braces and the list between them
            grammar.parseBlockContents();
        }
        marker.done(root);
    }

    /**
     * Tokens that stand between commands: canStartCommand refuses them, atArgumentsEnd stops a
     * command's words at them, and inside single brackets they end the condition.
     */
    private static final TokenSet SEPARATORS = TokenSet.create(
            SEMICOLON, AMP, AMP_DISOWN, AND_AND, OR_OR, PIPE, PIPE_AMP, CASE_SEPARATOR);

    /** Tokens that close the construct around a list, wherever a command could start. */
    private static final TokenSet CLOSING_TOKENS = TokenSet.create(
            RIGHT_PAREN, M_RPAREN, CASE_SEPARATOR, BACKQUOTE_END, ARITH_DOUBLE_PAREN_RIGHT, DOUBLE_BRACKET_END,
            PARAM_EXPANSION_END, HEREDOC_END);

    /** Reserved words that close a list. */
    private static final TokenSet CLOSING_KEYWORDS = TokenSet.create(
            THEN_KEYWORD, ELIF_KEYWORD, ELSE_KEYWORD, FI_KEYWORD, BODY_START_KEYWORD, DONE_KEYWORD, CASE_END_KEYWORD,
            RIGHT_CURLY);

    /** Keyword tokens as the lexer gives them. */
    private static final TokenSet KEYWORDS = TokenSet.create(
            IF_KEYWORD, THEN_KEYWORD, ELIF_KEYWORD, ELSE_KEYWORD, FI_KEYWORD, FOR_KEYWORD, SELECT_KEYWORD,
            WHILE_KEYWORD, UNTIL_KEYWORD, BODY_START_KEYWORD, DONE_KEYWORD, CASE_KEYWORD, CASE_END_KEYWORD,
            FUNCTION_KEYWORD, TIME_KEYWORD, COPROC_KEYWORD, BANG, LEFT_CURLY, RIGHT_CURLY, LET_KEYWORD,
            DECLARATION_KEYWORD, FOREACH_KEYWORD, REPEAT_KEYWORD, BATS_TEST_KEYWORD, EXTENDED_COND_LEFT, CMD_ARG);

    /** Plain word tokens, which may stand for a reserved word the lexer did not see. */
    private static final TokenSet PLAIN_WORDS = TokenSet.create(WORD, STRING2, COMMAND_WORD, INITIAL_WORD);

    /** Tokens that are a whole word part by themselves. */
    private static final TokenSet WORD_LEAVES = TokenSet.create(
            WORD, COMMAND_WORD, INITIAL_WORD, STRING2, STRING_CONTENT, VARIABLE, RAW_STRING, SPECIAL_PARAMETER,
            ARITH_NUMBER, ARITH_WORD, NUMBER, DOLLAR, TokenType.BAD_CHARACTER, STAR, QUESTION_MARK, dot, PLUS, EQ,
            COMMA, LEFT_SQUARE, RIGHT_SQUARE, OPEN_BRACKET, CLOSE_BRACKET, OPEN_BRACE, CLOSE_BRACE, COND_LESS,
            COND_GREATER);

    /** Word parts in arithmetic, where operators are tokens of their own. */
    private static final TokenSet ARITH_LEAVES = TokenSet.create(
            WORD, COMMAND_WORD, INITIAL_WORD, STRING2, STRING_CONTENT, VARIABLE, RAW_STRING, SPECIAL_PARAMETER,
            ARITH_NUMBER, ARITH_WORD, NUMBER, DOLLAR, dot);

    /** Tokens that open a composite word part. */
    private static final TokenSet PART_STARTS = TokenSet.create(
            STRING_BEGIN, DOLLAR_STRING_BEGIN, DOLLAR_BRACKET, DOLLAR_PARENTH, DOLLAR_DPARENTH, DOLLAR_PARENTHESIS,
            BACKQUOTE_START, INPUT_PROCESS_SUBSTITUTION, OUTPUT_PROCESS_SUBSTITUTION);

    /**
     * Operators that open a redirection. atRedirect also accepts a descriptor word glued in front
     * of one of them, and HEREDOC_MARKER is in the set, so a here-document opener is parsed as a
     * redirection that can raise pendingHeredocs.
     */
    private static final TokenSet REDIRECT_OPERATORS = TokenSet.create(
            REDIRECT_GREATER, REDIRECT_LESS, REDIRECT_APPEND, REDIRECT_CLOBBER, REDIRECT_GREATER_AMP,
            REDIRECT_LESS_AMP, REDIRECT_LESS_GREATER, REDIRECT_AMP_GREATER, REDIRECT_AMP_APPEND, HERE_STRING,
            HEREDOC_MARKER);

    /**
     * skipLineFeeds opens a HEREDOC_COMMAND only when the token after the line feed is one of
     * these, so a body may begin with text, an expansion or directly with its end marker, which
     * gives an empty body.
     */
    private static final TokenSet HEREDOC_BODY_STARTS = TokenSet.create(
            HEREDOC_CONTENT, HEREDOC_END, HEREDOC_DOLLAR, HEREDOC_SKIP_TABS_DOLLAR, VARIABLE, DOLLAR_BRACKET,
            DOLLAR_PARENTH, DOLLAR_DPARENTH, DOLLAR_PARENTHESIS, BACKQUOTE_START);

    /**
     * Raw lookup shows the whitespace, comments and line feeds that getTokenType hides; adjacent,
     * newLineBefore and previousToken walk back over these types, and LINE_CONT counts as a gap
     * too.
     */
    private static final TokenSet GAPS = TokenSet.create(TokenType.WHITE_SPACE, LINE_CONT, COMMENT, LINE_FEED);

    /**
     * After any of these parseArithAssignment reads a right-hand side; EQ, the plain '=' token, is
     * among them, so '=' in arithmetic is an assignment.
     */
    private static final TokenSet ARITH_ASSIGNMENTS = TokenSet.create(
            EQ, ARITH_ASSIGNMENT_BITWISE_AND, ARITH_ASSIGNMENT_BITWISE_OR, ARITH_ASSIGNMENT_BITWISE_XOR,
            ARITH_ASSIGNMENT_DIV, ARITH_ASSIGNMENT_EXPONENT, ARITH_ASSIGNMENT_LOGICAL_AND, ARITH_ASSIGNMENT_LOGICAL_OR,
            ARITH_ASSIGNMENT_LOGICAL_XOR, ARITH_ASSIGNMENT_MINUS, ARITH_ASSIGNMENT_MOD, ARITH_ASSIGNMENT_MULT,
            ARITH_ASSIGNMENT_PLUS, ARITH_ASSIGNMENT_SHIFT_LEFT, ARITH_ASSIGNMENT_SHIFT_RIGHT);

    /** Assignment operators only zsh has. */
    private static final TokenSet ZSH_ARITH_ASSIGNMENTS = TokenSet.create(
            ARITH_ASSIGNMENT_EXPONENT, ARITH_ASSIGNMENT_LOGICAL_AND, ARITH_ASSIGNMENT_LOGICAL_OR,
            ARITH_ASSIGNMENT_LOGICAL_XOR);

    /** The binary levels of arithmetic, loosest first. */
    private static final TokenSet[] ARITH_OPERATORS = {
            TokenSet.create(ARITH_LOGICAL_OR, ARITH_LOGICAL_XOR),
            TokenSet.create(ARITH_LOGICAL_AND),
            TokenSet.create(ARITH_BITWISE_OR),
            TokenSet.create(ARITH_BITWISE_XOR),
            TokenSet.create(ARITH_BITWISE_AND),
            TokenSet.create(ARITH_EQ, ARITH_NE),
            TokenSet.create(ARITH_LT, ARITH_GT, ARITH_LE, ARITH_GE),
            TokenSet.create(ARITH_SHIFT_LEFT, ARITH_SHIFT_RIGHT),
            TokenSet.create(ARITH_PLUS, ARITH_MINUS),
            TokenSet.create(ARITH_MULT, ARITH_DIV, ARITH_MOD),
            TokenSet.create(ARITH_EXPONENT),
    };

    /**
     * One element type per entry of ARITH_OPERATORS, index for index: parseArithBinary reads both
     * arrays with the same level, so they must keep the same length and order. Example: level 8
     * holds plus and minus, so a sum closes as ADD_EXPRESSION, and level 10 is EXP_EXPRESSION,
     * matching EXPONENT_LEVEL.
     */
    private static final IElementType[] ARITH_LEVEL_TYPES = {
            LOGICAL_OR_EXPRESSION, LOGICAL_AND_EXPRESSION, BITWISE_OR_EXPRESSION, BITWISE_EXCLUSIVE_OR_EXPRESSION,
            BITWISE_AND_EXPRESSION, EQUALITY_EXPRESSION, COMPARISON_EXPRESSION, BITWISE_SHIFT_EXPRESSION,
            ADD_EXPRESSION, MUL_EXPRESSION, EXP_EXPRESSION,
    };

    /** The level of {@code **}, which groups to the right. */
    private static final int EXPONENT_LEVEL = 10;

    /** Reserved words by their text, for plain word tokens in command position. */
    private static final Map<String, IElementType> RESERVED = new HashMap<>();

    /** Reserved words that only zsh has. */
    private static final TokenSet ZSH_RESERVED = TokenSet.create(FOREACH_KEYWORD, REPEAT_KEYWORD);

    static {
        // Lookup is by exact text, so case matters and 'If' stays a plain word. kw consults this
        // map only for a standalone plain word, never for a token the lexer already typed.
        RESERVED.put("if", IF_KEYWORD);
        RESERVED.put("then", THEN_KEYWORD);
        RESERVED.put("elif", ELIF_KEYWORD);
        RESERVED.put("else", ELSE_KEYWORD);
        RESERVED.put("fi", FI_KEYWORD);
        RESERVED.put("for", FOR_KEYWORD);
        RESERVED.put("select", SELECT_KEYWORD);
        RESERVED.put("while", WHILE_KEYWORD);
        RESERVED.put("until", UNTIL_KEYWORD);
        RESERVED.put("do", BODY_START_KEYWORD);
        RESERVED.put("done", DONE_KEYWORD);
        RESERVED.put("case", CASE_KEYWORD);
        RESERVED.put("esac", CASE_END_KEYWORD);
        RESERVED.put("function", FUNCTION_KEYWORD);
        RESERVED.put("time", TIME_KEYWORD);
        RESERVED.put("coproc", COPROC_KEYWORD);
        // '!', '{' and '}' appear as text because they may reach the parser as plain words; kw
        // then still reads them as reserved when nothing is glued to them.
        RESERVED.put("!", BANG);
        RESERVED.put("{", LEFT_CURLY);
        RESERVED.put("}", RIGHT_CURLY);
        // '[[' as a plain word opens a conditional command, and '[' maps to CMD_ARG, which
        // parseCommand sends to the single-bracket test parser.
        RESERVED.put("[[", EXTENDED_COND_LEFT);
        RESERVED.put("[", CMD_ARG);
        RESERVED.put("let", LET_KEYWORD);
        // These two are entered for every dialect, but kw only returns them in zsh because they
        // are also in ZSH_RESERVED.
        RESERVED.put("foreach", FOREACH_KEYWORD);
        RESERVED.put("repeat", REPEAT_KEYWORD);
        // All five declaration builtins share one keyword type; parseSimpleCommand remaps the name
        // token to it and then reads name=value arguments as assignments.
        for (String declaration : new String[]{"declare", "typeset", "local", "export", "readonly"}) {
            RESERVED.put(declaration, DECLARATION_KEYWORD);
        }
    }

    /**
     * These count as unary operators only when hasUnaryOperand finds a word after them; otherwise
     * the same text is an ordinary operand, so a lone '-n' is tested as a string.
     */
    private static final Set<String> UNARY_TESTS = Set.of(
            "-a", "-b", "-c", "-d", "-e", "-f", "-g", "-h", "-k", "-p", "-r", "-s", "-t", "-u", "-w", "-x", "-G",
            "-L", "-N", "-O", "-S", "-z", "-n", "-o", "-v", "-R");
    /**
     * The three sets pick the element type of a two-operand condition in parseTestPrimary, and
     * isBinaryTest joins them with '=~' so that a unary operator never takes a binary operator as
     * its operand.
     */
    private static final Set<String> EQUALITY_TESTS = Set.of("==", "=", "!=");
    private static final Set<String> COMPARISON_TESTS = Set.of("-eq", "-ne", "-lt", "-le", "-gt", "-ge");
    private static final Set<String> BINARY_TESTS = Set.of("-nt", "-ot", "-ef", "<", ">");

    /** Where a condition stands: between {@code [[ ]]}, between {@code [ ]}, or after {@code test}. */
    private enum TestKind { DOUBLE_BRACKET, BRACKET, TEST }

    /**
     * Made once per parse in parseRoot. Its counters and flag are read by many rules below, and
     * rules that open a substitution, a brace block or a condition save the values they change and
     * restore them afterwards.
     */
    private static final class Grammar {
        private final PsiBuilder b;
        /**
         * Fixed at construction; it turns on the zsh-only branches: short loop and if forms,
         * 'always', foreach, repeat, anonymous functions, several function names, the ';|'
         * terminator and the zsh reserved words.
         */
        private final boolean zsh;
        /** here-document markers whose bodies follow the next line feed */
        private int pendingHeredocs;
        /** open brace groups, in which zsh reads a lone '}' as the closing brace */
        private int braceDepth;
        /** open foreach bodies, which end at the word 'end' */
        private int foreachDepth;
        /** set in zsh conditions, where a lone '{' starts the body */
        private boolean stopAtBrace;

        Grammar(PsiBuilder builder, BashLanguageBase language) {
            this.b = builder;
            // A null language, as when the builder carries no key, is parsed as Bash.
            this.zsh = language != null && language.isKindOf(PromptLanguages.INSTANCE);
        }

        // ---- the token stream

        private IElementType type() {
            // a line continuation is no whitespace to the builder: it is passed over and stays where it stands
            while (b.getTokenType() == LINE_CONT) {
                // Merely asking for the type moves the builder past continuations, so a marker
                // taken after type() starts after them, while one taken before it includes them.
                b.advanceLexer();
            }
            // Null means end of input; atListEnd and atArgumentsEnd treat null as an end.
            return b.getTokenType();
        }

        private boolean at(IElementType type) {
            return type() == type;
        }

        private boolean eof() {
            return b.eof();
        }

        /**
         * Skips continuations first, so the token consumed is the one type() reported and never a
         * LINE_CONT.
         */
        private void advance() {
            type();
            b.advanceLexer();
        }

        /**
         * At end of input the builder gives no text; the empty string keeps the 'Unexpected'
         * messages and the word comparisons free of null.
         */
        private String text() {
            type();
            String text = b.getTokenText();
            return text == null ? "" : text;
        }

        /** The text of the raw token {@code steps} away from the current one. */
        private CharSequence rawText(int steps) {
            // Raw offsets include the whitespace and comments the builder hides, so the text runs
            // from this raw token's start to the next one's; Math.max turns an end before the
            // start into an empty text.
            int start = b.rawTokenTypeStart(steps);
            int end = b.rawTokenTypeStart(steps + 1);
            return b.getOriginalText().subSequence(start, Math.max(start, end));
        }

        /** Whether the current token follows the previous one with nothing between them. */
        private boolean adjacent() {
            // Reads getTokenType rather than type(), so a pending continuation counts as a break
            // instead of being skipped. Example: in a"b" the STRING_BEGIN follows WORD directly
            // and is adjacent, while in a "b" a WHITE_SPACE lies between, so the string starts a
            // new word.
            boolean continuation = b.getTokenType() == LINE_CONT;
            IElementType previous = b.rawLookup(-1);
            return previous != null && !GAPS.contains(previous) && !continuation;
        }

        /** Whether a line feed stands among the whitespace and comments just before the current token. */
        private boolean newLineBefore() {
            // Calls type() first so that the walk starts from the real token; it then steps back
            // over raw gaps, true at the first LINE_FEED, false at the first other token or at the
            // start of input. Example: at b in 'a # note', line feed, ' b', the walk passes
            // WHITE_SPACE and hits LINE_FEED, giving true.
            type();
            for (int steps = -1; ; steps--) {
                IElementType raw = b.rawLookup(steps);
                if (raw == LINE_FEED) {
                    return true;
                }
                if (raw == null || !GAPS.contains(raw)) {
                    return false;
                }
            }
        }

        /** The token before the whitespace and comments in front of the current one. */
        private IElementType previousToken() {
            // The same backward walk as newLineBefore, but it passes line feeds too and returns
            // the first real token, or null at the start of input; the double-bracket test uses it
            // to let a condition go on after '&&' or '||' at a line end.
            type();
            for (int steps = -1; ; steps--) {
                IElementType raw = b.rawLookup(steps);
                if (raw == null || !GAPS.contains(raw)) {
                    return raw;
                }
            }
        }

        /** Whether the current token is a word by itself, with no word part right after it. */
        private boolean standalone() {
            // Looks one raw token ahead only: a word leaf, a part opener, '{' or '(' right after
            // the token makes it part of a longer word. Example: 'do' before a blank is
            // standalone, but in do"x" a STRING_BEGIN follows, so kw keeps it a plain word.
            type();
            IElementType next = b.rawLookup(1);
            return next == null || !(WORD_LEAVES.contains(next) || PART_STARTS.contains(next)
                    || next == LEFT_CURLY || next == LEFT_PAREN);
        }

        private boolean isWord(String word) {
            // All three must hold: a plain word type, nothing glued after it, and the exact text;
            // so an 'in' glued to a quote is not the keyword 'in'.
            return PLAIN_WORDS.contains(type()) && standalone() && word.contentEquals(text());
        }

        /** The current token as a reserved word: its own type, or the keyword its text names. */
        private IElementType kw() {
            // Lexer keywords come back unchanged; a standalone plain word is looked up by its
            // text, with the zsh-only words returned only in zsh; anything else comes back as its
            // own type. It only reports; consumeAs does the remapping.
            IElementType type = type();
            if (type == null || KEYWORDS.contains(type)) {
                return type;
            }
            if (PLAIN_WORDS.contains(type) && standalone()) {
                IElementType keyword = RESERVED.get(text());
                if (keyword != null && (zsh || !ZSH_RESERVED.contains(keyword))) {
                    return keyword;
                }
            }
            return type;
        }

        /** Consumes the current token as the given keyword. */
        private void consumeAs(IElementType type) {
            // Remaps only when the types differ, so a token the lexer already typed keeps its
            // type; after the call the leaf in the tree carries the keyword type.
            if (type() != type) {
                b.remapCurrentToken(type);
            }
            advance();
        }

        private boolean expectKeyword(IElementType keyword, String message) {
            // On a mismatch only an error is placed and nothing is consumed, so the caller goes on
            // at the same token; the result lets callers skip the part that depends on the
            // keyword, as parseDoGroup skips the body without 'do'.
            if (kw() == keyword) {
                consumeAs(keyword);
                return true;
            }
            b.error(message);
            return false;
        }

        private boolean expect(IElementType type, String message) {
            // Like expectKeyword, but for a raw token type with no lookup by text.
            if (at(type)) {
                advance();
                return true;
            }
            b.error(message);
            return false;
        }

        /** Wraps the current token in an error element. */
        private void errorToken(String message) {
            // The token is consumed inside the error, so the loops that call this on a token no
            // rule accepts move forward instead of meeting it again.
            PsiBuilder.Marker error = b.mark();
            advance();
            error.error(message);
        }

        private boolean atOpenBrace() {
            // Through kw, so both a lexer LEFT_CURLY and a standalone plain word '{' count.
            return kw() == LEFT_CURLY;
        }

        // ---- lists

        void parseFile() {
            // Each pass takes one of four routes: here-document bodies after a line feed, trailing
            // content consumed as it stands, a stray ';' or closer wrapped as an error, or one
            // command list. skipLineFeeds leaves pendingHeredocs at zero, so the first route
            // cannot repeat forever.
            while (!eof()) {
                IElementType type = type();
                if (pendingHeredocs > 0 && newLineBefore()) {
                    skipLineFeeds();
                } else if (type == TRAILING_CONTENT_MARKER || type == TRAILING_CONTENT) {
                    advance();
                } else if (type == SEMICOLON || atListEnd()) {
                    errorToken("Unexpected '" + text() + "'");
                } else {
                    int start = b.getCurrentOffset();
                    // A list that consumed nothing could not start at this token; wrapping the
                    // token as an error makes sure the next pass sees a new one.
                    if (!parseCommandList() || b.getCurrentOffset() == start) {
                        errorToken("Unexpected '" + text() + "'");
                    } else {
                        // parseCommandList has already consumed any ';' or '&' within the line, so
                        // only what follows is checked here.
                        expectListSeparator();
                    }
                }
            }
        }

        void parseBlockContents() {
            // braceDepth is raised while the inner list is read so that, in zsh, a plain '}' word
            // ends the commands inside; without a brace the whole input is read as a list.
            if (atOpenBrace()) {
                consumeAs(LEFT_CURLY);
                braceDepth++;
                parseCompoundList(false);
                braceDepth--;
                expectKeyword(RIGHT_CURLY, "'}' expected");
            } else {
                parseCompoundList(false);
            }
            // Everything after the block is wrapped as error tokens, so the root marker closes at
            // the end of input.
            while (!eof()) {
                errorToken("Unexpected '" + text() + "'");
            }
        }

        /** After a list a line ends, or the enclosing construct does. */
        private void expectListSeparator() {
            // Places an error only, consuming nothing: a line feed before the next token, end of
            // input or a list closer all count as a proper end.
            if (!eof() && !newLineBefore() && !atListEnd()) {
                b.error("';' or line feed expected");
            }
        }

        /**
         * The lists of a body, up to the word or token that closes it. In a condition the list also ends where
         * something other than a separator follows a command, which zsh's short forms use.
         */
        private void parseCompoundList(boolean condition) {
            // In a condition a '{' ends the list only once at least one command was read, so a
            // condition that starts with '{' is still parsed as a group.
            boolean any = false;
            while (!eof()) {
                // Line feeds are whitespace to the builder, so this call only reads the
                // here-document bodies that follow one.
                skipLineFeeds();
                if (atListEnd() || (condition && any && stopAtBrace && atOpenBrace())) {
                    return;
                }
                int start = b.getCurrentOffset();
                // A list that consumed nothing becomes an error token, which keeps this loop from
                // stalling on one token.
                if (!parseCommandList() || b.getCurrentOffset() == start) {
                    errorToken("Unexpected '" + text() + "'");
                    continue;
                }
                any = true;
                // In a condition a command followed on the same line by something other than a
                // separator ends the condition, which is how zsh's short forms split from their
                // body; elsewhere it is an error and the next list starts at that token.
                if (!eof() && !newLineBefore() && !atListEnd()) {
                    if (condition) {
                        return;
                    }
                    b.error("';' or line feed expected");
                }
            }
        }

        /** Whether the current token closes the list around it. */
        private boolean atListEnd() {
            // The raw type is checked before kw, so closers are found even when a reserved word
            // hides in a plain word, and 'end' closes only inside a foreach body. Example: in
            // 'while x; do y; done' the ';' after y is consumed, then 'done' reads as DONE_KEYWORD
            // and the do-list stops.
            IElementType type = type();
            if (type == null || CLOSING_TOKENS.contains(type) || atZshCaseTerminator()) {
                return true;
            }
            IElementType keyword = kw();
            if (CLOSING_KEYWORDS.contains(keyword)) {
                return true;
            }
            return foreachDepth > 0 && isWord("end");
        }

        /** zsh's {@code ;|}, which ends a case branch as {@code ;;&} does; the lexer gives it as ';' and '|'. */
        private boolean atZshCaseTerminator() {
            // rawLookup(1) is the very next raw token, so ';' and '|' must touch; with a blank
            // between them they are a separator and a pipe.
            return zsh && at(SEMICOLON) && b.rawLookup(1) == PIPE;
        }

        private boolean canStartCommand() {
            // Every rule at command level checks this before it takes a marker, so none of them
            // opens an element at a separator or closer.
            return !eof() && !SEPARATORS.contains(type()) && !atListEnd();
        }

        /** After a line feed, the bodies of the here-documents opened on the line before it. */
        private void skipLineFeeds() {
            // Bodies start on the line after their markers, so nothing happens without a line feed
            // before the current token. Each body runs to HEREDOC_END, with expansions parsed as
            // parts, and becomes one HEREDOC_COMMAND. Example: two here-document operators on one
            // line raise the count to 2, and both bodies are read here one after the other.
            if (!newLineBefore()) {
                return;
            }
            while (pendingHeredocs > 0 && !eof() && HEREDOC_BODY_STARTS.contains(type())) {
                PsiBuilder.Marker body = b.mark();
                while (!eof() && !at(HEREDOC_END)) {
                    if (PART_STARTS.contains(type())) {
                        parsePart();
                    } else {
                        advance();
                    }
                }
                expect(HEREDOC_END, "Here-document end marker expected");
                body.done(HEREDOC_COMMAND);
                pendingHeredocs--;
            }
            // Markers whose body was not found are dropped here, so a later line feed does not
            // look for them again.
            pendingHeredocs = 0;
        }

        /** Pipelines joined by {@code &&}, {@code ||}, {@code ;} and {@code &} on one line. */
        private boolean parseCommandList() {
            // The COMMAND_LIST closes after every joined pipeline on the line; a ';' or '&' at the
            // end of the line stays inside the list, and the loop stops at the line feed or a
            // closer after it.
            if (!canStartCommand()) {
                return false;
            }
            PsiBuilder.Marker list = b.mark();
            parseAndOr();
            // newLineBefore stops the loop at a line break, so a ';' that opens the next line
            // joins nothing here and is reported by the outer loop; zsh's ';|' is left for the
            // case clause.
            while (!newLineBefore() && (at(SEMICOLON) && !atZshCaseTerminator() || at(AMP) || at(AMP_DISOWN))) {
                advance();
                if (newLineBefore() || !canStartCommand()) {
                    break;
                }
                parseAndOr();
            }
            list.done(COMMAND_LIST);
            return true;
        }

        private void parseAndOr() {
            // A failure only adds an error and the caller's list still closes. A line feed may
            // follow '&&' or '||', and skipLineFeeds reads any here-document bodies there before
            // the next pipeline; an operator after a line break joins nothing.
            if (!parsePipelineOrTime()) {
                b.error("Command expected");
                return;
            }
            while (!newLineBefore() && (at(AND_AND) || at(OR_OR))) {
                advance();
                skipLineFeeds();
                if (!parsePipelineOrTime()) {
                    b.error("Command expected");
                    return;
                }
            }
        }

        private boolean parsePipelineOrTime() {
            // 'time' may stand alone and time nothing, so the pipeline after it is optional and
            // the method reports success either way; '-p' is taken only as a standalone plain
            // word.
            if (kw() == TIME_KEYWORD) {
                PsiBuilder.Marker time = b.mark();
                consumeAs(TIME_KEYWORD);
                if (isWord("-p")) {
                    advance();
                }
                if (!newLineBefore() && canStartCommand()) {
                    parsePipeline();
                }
                time.done(TIME_COMMAND);
                return true;
            }
            return parsePipeline();
        }

        private boolean parsePipeline() {
            // Any number of '!' may lead. A single command without '!' is not wrapped: its marker
            // is dropped so the command appears directly in the list. Example: 'a | b' ends with
            // commands = 2 and closes as PIPELINE_COMMAND; a plain 'a' drops the marker.
            PsiBuilder.Marker pipeline = b.mark();
            boolean negated = false;
            while (kw() == BANG) {
                consumeAs(BANG);
                negated = true;
            }
            if (!parseCommand()) {
                // A '!' with no command after it still closes a PIPELINE_COMMAND with an error,
                // keeping the '!' in the tree, and counts as success.
                if (negated) {
                    b.error("Command expected");
                    pipeline.done(PIPELINE_COMMAND);
                    return true;
                }
                pipeline.drop();
                return false;
            }
            int commands = 1;
            // A line feed may follow '|' or '|&', but not precede it.
            while (!newLineBefore() && (at(PIPE) || at(PIPE_AMP))) {
                advance();
                skipLineFeeds();
                if (!parseCommand()) {
                    b.error("Command expected");
                    break;
                }
                commands++;
            }
            if (commands > 1 || negated) {
                pipeline.done(PIPELINE_COMMAND);
            } else {
                pipeline.drop();
            }
            return true;
        }

        // ---- commands

        private boolean parseCommand() {
            // Order matters: the keyword forms first, then compound commands, then 'name ()'
            // definitions, and a simple command last. The zsh anonymous-function test must come
            // before parseCompoundCommand, which would read the '(' as a subshell.
            if (!canStartCommand()) {
                return false;
            }
            IElementType keyword = kw();
            if (keyword == COPROC_KEYWORD) {
                return parseCoproc();
            }
            if (keyword == FUNCTION_KEYWORD) {
                return parseFunctionWithKeyword();
            }
            if (keyword == BATS_TEST_KEYWORD) {
                return parseBatsTest();
            }
            if (keyword == LET_KEYWORD) {
                return parseLet();
            }
            if (keyword == CMD_ARG) {
                return parseTestBrackets();
            }
            // lookAhead passes whitespace, so '( )' with a blank inside also counts as the empty
            // parameter list.
            if (zsh && at(LEFT_PAREN) && b.lookAhead(1) == RIGHT_PAREN) {
                return parseAnonymousFunction();
            }
            if (parseCompoundCommand()) {
                return true;
            }
            if (atFunctionName()) {
                return parseFunction();
            }
            return parseSimpleCommand();
        }

        /** The compound commands, which may also be a function's body; each takes its trailing redirections. */
        private boolean parseCompoundCommand() {
            // Returns false without consuming when no form matches, so parseCommand and
            // parseFunctionBody can try other forms.
            IElementType keyword = kw();
            if (keyword == IF_KEYWORD) {
                return parseIf();
            }
            if (keyword == FOR_KEYWORD) {
                return parseFor();
            }
            if (keyword == SELECT_KEYWORD) {
                return parseSelect();
            }
            if (keyword == WHILE_KEYWORD || keyword == UNTIL_KEYWORD) {
                return parseWhileUntil(keyword == WHILE_KEYWORD);
            }
            if (keyword == CASE_KEYWORD) {
                return parseCase();
            }
            if (keyword == LEFT_CURLY) {
                return parseGroup();
            }
            if (keyword == EXTENDED_COND_LEFT) {
                return parseConditional();
            }
            // foreach and repeat count only in zsh, even when the lexer already typed the token as
            // that keyword.
            if (zsh && keyword == FOREACH_KEYWORD) {
                return parseForeach();
            }
            if (zsh && keyword == REPEAT_KEYWORD) {
                return parseRepeat();
            }
            // '((' and '(' are matched by raw type, not through kw, since they never come as plain
            // words.
            if (at(LEFT_DOUBLE_PAREN)) {
                return parseArithmeticCommand();
            }
            if (at(LEFT_PAREN)) {
                return parseSubshell();
            }
            return false;
        }

        private void parseTrailingRedirects() {
            // The redirections must stand on the same line; each becomes a child of the compound
            // command, whose marker is still open while this runs.
            while (!newLineBefore() && atRedirect()) {
                parseRedirect();
            }
        }

        private boolean parseIf() {
            // Three shapes: POSIX 'then ... fi', zsh's brace bodies with elif and else, and zsh's
            // 'if condition command'. With none of them the marker still closes as
            // POSIX_IF_COMMAND with an error and the method returns true, so the caller keeps the
            // consumed tokens as one command.
            PsiBuilder.Marker command = b.mark();
            consumeAs(IF_KEYWORD);
            parseCondition();
            if (kw() == THEN_KEYWORD) {
                consumeAs(THEN_KEYWORD);
                parseCompoundList(false);
                while (kw() == ELIF_KEYWORD) {
                    PsiBuilder.Marker elif = b.mark();
                    consumeAs(ELIF_KEYWORD);
                    parseCondition();
                    if (expectKeyword(THEN_KEYWORD, "'then' expected")) {
                        parseCompoundList(false);
                    }
                    elif.done(ELIF_CLAUSE);
                }
                if (kw() == ELSE_KEYWORD) {
                    PsiBuilder.Marker elseClause = b.mark();
                    consumeAs(ELSE_KEYWORD);
                    parseCompoundList(false);
                    elseClause.done(ELSE_CLAUSE);
                }
                // A missing 'fi' leaves only an error; redirections are still read and the command
                // closes.
                expectKeyword(FI_KEYWORD, "'fi' expected");
                parseTrailingRedirects();
                command.done(POSIX_IF_COMMAND);
            } else if (zsh && atOpenBrace()) {
                parseBraceBlock(ZSH_CURLY_BLOCK);
                while (kw() == ELIF_KEYWORD) {
                    PsiBuilder.Marker elif = b.mark();
                    consumeAs(ELIF_KEYWORD);
                    parseCondition();
                    if (atOpenBrace()) {
                        parseBraceBlock(ZSH_CURLY_BLOCK);
                    } else {
                        b.error("'{' expected");
                    }
                    elif.done(ZSH_ELIF_CLAUSE);
                }
                if (kw() == ELSE_KEYWORD) {
                    PsiBuilder.Marker elseClause = b.mark();
                    consumeAs(ELSE_KEYWORD);
                    if (atOpenBrace()) {
                        parseBraceBlock(ZSH_CURLY_BLOCK);
                    } else {
                        b.error("'{' expected");
                    }
                    elseClause.done(ZSH_ELSE_CLAUSE);
                }
                parseTrailingRedirects();
                command.done(ZSH_IF_COMMAND);
            } else if (zsh && canStartCommand()) {
                // if [[ ... ]] command
                parsePipelineOrTime();
                // In the short form the body is one pipeline, not a list, so anything after a ';'
                // belongs to the enclosing list.
                command.done(ZSH_SHORT_IF_COMMAND);
            } else {
                b.error("'then' expected");
                command.done(POSIX_IF_COMMAND);
            }
            return true;
        }

        /** The list of an if or a loop header; in zsh it may end at the '{' of the body. */
        private void parseCondition() {
            // stopAtBrace is saved, set for the condition and restored afterwards, so brace blocks
            // nested inside, which clear it, cannot change the outer value. Outside zsh it stays
            // false and only a closing keyword or a non-separator after a command ends the
            // condition.
            boolean outer = stopAtBrace;
            stopAtBrace = zsh;
            int start = b.getCurrentOffset();
            parseCompoundList(true);
            // An empty condition, as in 'if then', is reported but parsing goes on to the body.
            if (b.getCurrentOffset() == start) {
                b.error("Condition expected");
            }
            stopAtBrace = outer;
        }

        private boolean parseWhileUntil(boolean isWhile) {
            PsiBuilder.Marker command = b.mark();
            consumeAs(isWhile ? WHILE_KEYWORD : UNTIL_KEYWORD);
            parseCondition();
            // In zsh a '{' after the condition, or any command that is not 'do', gives the zsh
            // form; every other case expects the do-group. The flag picks between the while and
            // until element types.
            if (zsh && (atOpenBrace() || (kw() != BODY_START_KEYWORD && canStartCommand()))) {
                if (atOpenBrace()) {
                    parseBraceBlock(ZSH_CURLY_BLOCK);
                } else {
                    // while [[ ... ]] command
                    parsePipelineOrTime();
                }
                parseTrailingRedirects();
                command.done(isWhile ? ZSH_WHILE_COMMAND : ZSH_UNTIL_COMMAND);
                return true;
            }
            parseDoGroup();
            parseTrailingRedirects();
            command.done(isWhile ? POSIX_WHILE_COMMAND : POSIX_UNTIL_COMMAND);
            return true;
        }

        /** {@code do list done} */
        private void parseDoGroup() {
            // Without 'do' the body is not parsed; its tokens stay for the enclosing list.
            if (expectKeyword(BODY_START_KEYWORD, "'do' expected")) {
                parseCompoundList(false);
                expectKeyword(DONE_KEYWORD, "'done' expected");
            }
        }

        /** The body of a for, select or repeat loop. */
        private void parseLoopBody() {
            // Shared by for, select and repeat; a '{' gives a full group command, which takes its
            // own trailing redirections.
            if (kw() == BODY_START_KEYWORD) {
                parseDoGroup();
            } else if (atOpenBrace()) {
                parseGroup();
            } else if (zsh && canStartCommand()) {
                // the short form of zsh
                parsePipelineOrTime();
            } else {
                b.error("'do' expected");
            }
        }

        private void skipHeaderEnd() {
            // An optional ';' between a loop header and its body, then any here-document bodies
            // after a line feed.
            if (at(SEMICOLON)) {
                advance();
            }
            skipLineFeeds();
        }

        private boolean parseFor() {
            PsiBuilder.Marker command = b.mark();
            consumeAs(FOR_KEYWORD);
            // Two headers: the arithmetic one with three slots, or loop variables with an optional
            // word list; both close as their own clause element inside the FOR_COMMAND.
            if (at(LEFT_DOUBLE_PAREN)) {
                PsiBuilder.Marker clause = b.mark();
                advance();
                // Each slot may be empty, and a ';' is expected only after the first two. Example:
                // '(( ; ; ))' runs i = 0, 1, 2, consumes the two semicolons and parses no
                // expression; a missing ';' ends the slots early.
                for (int i = 0; i < 3; i++) {
                    if (!at(SEMICOLON) && !at(ARITH_DOUBLE_PAREN_RIGHT)) {
                        parseArithmetic();
                    }
                    if (i < 2 && !expect(SEMICOLON, "';' expected")) {
                        break;
                    }
                }
                expect(ARITH_DOUBLE_PAREN_RIGHT, "'))' expected");
                clause.done(FOR_CLAUSE_ARITHMETIC);
            } else {
                PsiBuilder.Marker clause = b.mark();
                if (!parseLoopVariables()) {
                    b.error("Variable name expected");
                }
                parseLoopWords(true);
                clause.done(FOR_IN_CLAUSE);
            }
            skipHeaderEnd();
            parseLoopBody();
            parseTrailingRedirects();
            command.done(FOR_COMMAND);
            return true;
        }

        /** The loop variable, and in zsh the further ones. */
        private boolean parseLoopVariables() {
            // Bash takes one name; zsh takes several, as in 'for a b in ...', stopping at 'in',
            // 'do' or a line feed. Each name is remapped to WORD whatever plain type the lexer
            // gave it.
            boolean any = false;
            while (PLAIN_WORDS.contains(type()) && !isWord("in") && !isWord("do")
                    && (!any || zsh) && !newLineBefore()) {
                b.remapCurrentToken(WORD); // the loop's variable, a name the loop defines
                advance();
                any = true;
            }
            return any;
        }

        /** {@code in words}, or zsh's {@code (words)}; each word is a {@code REFERENCE_SOURCE}. */
        private void parseLoopWords(boolean zshValues) {
            // zshValues is true only for 'for', so 'select' never takes the parenthesized list. An
            // 'in' may come as a plain word and is remapped to WORD_LIST_KEYWORD; each following
            // word becomes its own REFERENCE_SOURCE until atArgumentsEnd.
            skipLineFeeds();
            if (isWord("in") || at(WORD_LIST_KEYWORD)) {
                consumeAs(WORD_LIST_KEYWORD);
                while (atWordStart() && !atArgumentsEnd()) {
                    PsiBuilder.Marker word = b.mark();
                    parseWord(WORD_LEAVES);
                    word.done(REFERENCE_SOURCE);
                }
            } else if (zsh && zshValues && at(LEFT_PAREN)) {
                parseZshValues();
            }
        }

        /** zsh's {@code (words)} after a loop variable */
        private void parseZshValues() {
            // Reads up to ')' across line feeds, since only the closing parenthesis ends it; any
            // token that cannot start a word is wrapped as an error, which keeps the loop moving.
            PsiBuilder.Marker values = b.mark();
            advance();
            while (!eof() && !at(RIGHT_PAREN)) {
                if (atWordStart()) {
                    PsiBuilder.Marker word = b.mark();
                    parseWord(WORD_LEAVES);
                    word.done(REFERENCE_SOURCE);
                } else {
                    errorToken("Unexpected '" + text() + "'");
                }
            }
            expect(RIGHT_PAREN, "')' expected");
            values.done(ZSH_FOR_COMMAND_VALUES);
        }

        private boolean parseSelect() {
            PsiBuilder.Marker command = b.mark();
            consumeAs(SELECT_KEYWORD);
            // The single variable is consumed as the lexer typed it, without remapping, and must
            // stand on the line of 'select'.
            if (PLAIN_WORDS.contains(type()) && !isWord("in") && !newLineBefore()) {
                advance();
            } else {
                b.error("Variable name expected");
            }
            parseLoopWords(false);
            skipHeaderEnd();
            parseLoopBody();
            parseTrailingRedirects();
            command.done(SELECT_COMMAND);
            return true;
        }

        private boolean parseForeach() {
            // The body runs to the word 'end', which atListEnd honours only while foreachDepth is
            // above zero; as a counter, it lets nested foreach bodies each stop at their own
            // 'end'. The body element includes that 'end', remapped to ZSH_KEYWORD.
            PsiBuilder.Marker command = b.mark();
            consumeAs(FOREACH_KEYWORD);
            if (!parseLoopVariables()) {
                b.error("Variable name expected");
            }
            if (at(LEFT_PAREN)) {
                parseZshValues();
            } else {
                b.error("'(' expected");
            }
            PsiBuilder.Marker body = b.mark();
            foreachDepth++;
            parseCompoundList(false);
            foreachDepth--;
            if (isWord("end")) {
                consumeAs(ZSH_KEYWORD);
            } else {
                b.error("'end' expected");
            }
            body.done(ZSH_FOREACH_BODY_COMMAND_LIST);
            parseTrailingRedirects();
            command.done(ZSH_FOREACH_COMMAND);
            return true;
        }

        private boolean parseRepeat() {
            PsiBuilder.Marker command = b.mark();
            consumeAs(REPEAT_KEYWORD);
            // The count is one word, which may be made of several glued parts, and must stand on
            // the line of 'repeat'.
            if (atWordStart() && !newLineBefore()) {
                parseWord(WORD_LEAVES);
            } else {
                b.error("Count expected");
            }
            skipHeaderEnd();
            parseLoopBody();
            parseTrailingRedirects();
            command.done(ZSH_REPEAT_COMMAND);
            return true;
        }

        private boolean parseCase() {
            PsiBuilder.Marker command = b.mark();
            consumeAs(CASE_KEYWORD);
            // The subject is one word on the line of 'case'; then 'in', usually a plain word, is
            // remapped to WORD_LIST_KEYWORD.
            if (atWordStart() && !newLineBefore()) {
                parseWord(WORD_LEAVES);
            } else {
                b.error("Word expected");
            }
            skipLineFeeds();
            if (isWord("in") || at(WORD_LIST_KEYWORD)) {
                consumeAs(WORD_LIST_KEYWORD);
            } else {
                b.error("'in' expected");
            }
            // Clauses are read until 'esac' or end of input; a clause that consumes nothing turns
            // the current token into an error, so a stray token cannot stall the loop.
            while (true) {
                skipLineFeeds();
                if (eof() || kw() == CASE_END_KEYWORD) {
                    break;
                }
                int start = b.getCurrentOffset();
                parseCaseClause();
                if (b.getCurrentOffset() == start) {
                    errorToken("Unexpected '" + text() + "'");
                }
            }
            expectKeyword(CASE_END_KEYWORD, "'esac' expected");
            parseTrailingRedirects();
            command.done(CASE_COMMAND);
            return true;
        }

        private void parseCaseClause() {
            PsiBuilder.Marker clause = b.mark();
            // An optional '(' leads, then patterns joined by '|'. With no first pattern both
            // markers are dropped; when no '(' was consumed either, nothing moved and parseCase
            // wraps the token as an error.
            if (at(LEFT_PAREN) || at(M_LPAREN)) {
                advance();
            }
            PsiBuilder.Marker pattern = b.mark();
            boolean any = parseWord(WORD_LEAVES);
            while (at(PIPE)) {
                advance();
                if (!parseWord(WORD_LEAVES)) {
                    b.error("Pattern expected");
                }
            }
            if (!any) {
                pattern.drop();
                clause.drop();
                return;
            }
            if (at(RIGHT_PAREN) || at(M_RPAREN)) {
                advance();
                pattern.done(CASE_PATTERN);  // the ')' ends the pattern
                parseCompoundList(false);
                // The separator is optional, as for the last clause before 'esac'.
                if (at(CASE_SEPARATOR)) {
                    advance();
                } else if (atZshCaseTerminator()) {
                    // zsh's terminator arrives as two raw tokens; collapse merges ';' and '|' into
                    // one leaf of type CASE_SEPARATOR.
                    PsiBuilder.Marker separator = b.mark();
                    advance();
                    advance();
                    separator.collapse(CASE_SEPARATOR);
                }
            } else {
                pattern.done(CASE_PATTERN);
                b.error("')' expected");
            }
            clause.done(CASE_CLAUSE);
        }

        /**
         * {@code { list }} and, after it in zsh, {@code always { list }}; the braces and the list are a reparseable
         * {@code BLOCK} in the group command, which also holds the redirections after it
         */
        private boolean parseGroup() {
            // In zsh an 'always' on the same line makes the finished group the first child:
            // precede opens a marker before it, so ZSH_TRY_ALWAYS_COMMAND wraps both groups and
            // the trailing redirections. Otherwise the redirections belong to the GROUP_COMMAND.
            PsiBuilder.Marker group = b.mark();
            parseBraceBlock(BLOCK);
            if (zsh && !newLineBefore() && isWord("always")) {
                group.done(GROUP_COMMAND);
                PsiBuilder.Marker tryAlways = group.precede();
                consumeAs(ZSH_KEYWORD);
                if (atOpenBrace()) {
                    PsiBuilder.Marker always = b.mark();
                    parseBraceBlock(BLOCK);
                    always.done(GROUP_COMMAND);
                } else {
                    b.error("'{' expected");
                }
                parseTrailingRedirects();
                tryAlways.done(ZSH_TRY_ALWAYS_COMMAND);
                return true;
            }
            parseTrailingRedirects();
            group.done(GROUP_COMMAND);
            return true;
        }

        private void parseBraceBlock(IElementType type) {
            parseOpenBraceBlock().done(type);
        }

        /** Parses {@code { list }} and leaves its marker open. */
        private PsiBuilder.Marker parseOpenBraceBlock() {
            // braceDepth rises only between the braces, letting zsh read a plain '}' word as the
            // close. stopAtBrace is cleared inside, so atArgumentsEnd does not end a command at a
            // '{' in the body, and restored before the closing brace is checked.
            PsiBuilder.Marker block = b.mark();
            consumeAs(LEFT_CURLY);
            braceDepth++;
            boolean outer = stopAtBrace;
            stopAtBrace = false;
            parseCompoundList(false);
            stopAtBrace = outer;
            braceDepth--;
            expectKeyword(RIGHT_CURLY, "'}' expected");
            return block;
        }

        private boolean parseSubshell() {
            // The '(' is matched by raw type; the list inside stops at RIGHT_PAREN, one of
            // CLOSING_TOKENS.
            PsiBuilder.Marker subshell = b.mark();
            advance();
            parseCompoundList(false);
            expect(RIGHT_PAREN, "')' expected");
            parseTrailingRedirects();
            subshell.done(SUBSHELL_COMMAND);
            return true;
        }

        private boolean parseArithmeticCommand() {
            // An empty '(( ))' is accepted. Tokens left before '))' on the same line become error
            // tokens one by one; a line feed stops this recovery, so a missing '))' is reported
            // there instead of swallowing later lines.
            PsiBuilder.Marker command = b.mark();
            advance();
            if (!at(ARITH_DOUBLE_PAREN_RIGHT)) {
                parseArithmetic();
            }
            while (!eof() && !at(ARITH_DOUBLE_PAREN_RIGHT) && !newLineBefore()) {
                errorToken("Unexpected '" + text() + "'");
            }
            expect(ARITH_DOUBLE_PAREN_RIGHT, "'))' expected");
            parseTrailingRedirects();
            command.done(ARITHMETIC_COMMAND);
            return true;
        }

        private boolean parseCoproc() {
            PsiBuilder.Marker command = b.mark();
            consumeAs(COPROC_KEYWORD);
            // A name is taken only when the token after it opens a compound command, as in 'coproc
            // NAME { ...; }'; otherwise the first word is the command itself, as in 'coproc cat
            // file'.
            if (PLAIN_WORDS.contains(type()) && standalone() && nextStartsCompoundCommand()) {
                PsiBuilder.Marker name = b.mark();
                advance();
                name.done(LITERAL_WORD);
            }
            if (!parseCommand()) {
                b.error("Command expected");
            }
            command.done(COPROC_COMMAND);
            return true;
        }

        /** Whether the token after the current one opens a compound command. */
        private boolean nextStartsCompoundCommand() {
            // A trial step: the marker rolls back after the peek, restoring the position, so the
            // caller meets the same tokens again.
            PsiBuilder.Marker start = b.mark();
            advance();
            IElementType keyword = kw();
            boolean compound = keyword == LEFT_CURLY || keyword == IF_KEYWORD || keyword == FOR_KEYWORD
                    || keyword == WHILE_KEYWORD || keyword == UNTIL_KEYWORD || keyword == CASE_KEYWORD
                    || keyword == SELECT_KEYWORD || keyword == EXTENDED_COND_LEFT || at(LEFT_PAREN)
                    || at(LEFT_DOUBLE_PAREN);
            start.rollbackTo();
            return compound;
        }

        // ---- functions

        /** {@code name ()} in command position */
        private boolean atFunctionName() {
            // The name must be a plain word, then '(' and ')', with whitespace allowed between
            // them since lookAhead passes it. The rawLookup test lets a name glued to '(' through,
            // which standalone alone would refuse. Example: 'f() {' passes; 'f (x)' fails at
            // lookAhead(2).
            return PLAIN_WORDS.contains(type()) && (standalone() || b.rawLookup(1) == LEFT_PAREN
                    || b.rawLookup(1) == M_LPAREN) && (b.lookAhead(1) == LEFT_PAREN || b.lookAhead(1) == M_LPAREN)
                    && b.lookAhead(2) == RIGHT_PAREN;
        }

        private boolean parseFunction() {
            PsiBuilder.Marker function = b.mark();
            // The three advances consume the name, '(' and ')' that atFunctionName has already
            // checked.
            advance();
            advance();
            advance();
            parseFunctionBody();
            function.done(FUNCTION_DEFINITION);
            return true;
        }

        private boolean parseFunctionWithKeyword() {
            PsiBuilder.Marker function = b.mark();
            consumeAs(FUNCTION_KEYWORD);
            // The name must be on the line of 'function' and must not be '{'; only zsh may omit
            // it. A '()' after the name is optional, and in zsh words after the body are read into
            // FUNCTION_INLINE_ARGUMENT_LIST.
            if (PLAIN_WORDS.contains(type()) && !atOpenBrace() && !newLineBefore()) {
                advance();
                // zsh defines the same body under every further name
                while (zsh && PLAIN_WORDS.contains(type()) && !atOpenBrace() && standalone() && !newLineBefore()) {
                    PsiBuilder.Marker alias = b.mark();
                    advance();
                    alias.done(ZSH_FUNCTION_ALIAS);
                }
            } else if (!zsh) {
                b.error("Function name expected");
            }
            // lookAhead passes whitespace, so '( )' with a blank inside is consumed as well.
            if (at(LEFT_PAREN) && b.lookAhead(1) == RIGHT_PAREN) {
                advance();
                advance();
            }
            parseFunctionBody();
            if (zsh) {
                parseInlineArguments();
            }
            function.done(FUNCTION_DEFINITION);
            return true;
        }

        /** zsh's anonymous function {@code () { list } arguments} */
        private boolean parseAnonymousFunction() {
            PsiBuilder.Marker function = b.mark();
            // The two advances consume the '(' and ')' that parseCommand checked.
            advance();
            advance();
            parseFunctionBody();
            parseInlineArguments();
            function.done(FUNCTION_DEFINITION);
            return true;
        }

        private void parseInlineArguments() {
            // The marker opens only when at least one word follows, so no empty argument element
            // appears.
            if (!atWordStart() || atArgumentsEnd()) {
                return;
            }
            PsiBuilder.Marker arguments = b.mark();
            while (atWordStart() && !atArgumentsEnd()) {
                parseWord(WORD_LEAVES);
            }
            arguments.done(FUNCTION_INLINE_ARGUMENT_LIST);
        }

        private void parseFunctionBody() {
            // Here-document bodies after a line feed are read first, so the body may start on the
            // next line. Outside zsh the body must be a compound command; zsh falls back to any
            // command.
            skipLineFeeds();
            if (!parseCompoundCommand() && !(zsh && parseCommand())) {  // zsh takes any command as the body
                b.error("Function body expected");
            }
        }

        /** Bats' {@code @test "name" { list }}, a function of the test file */
        private boolean parseBatsTest() {
            PsiBuilder.Marker test = b.mark();
            consumeAs(BATS_TEST_KEYWORD);
            // Example: '@test "adds" {' has one word, so words = 1 and the name marker is dropped,
            // leaving the string directly under the test. The body goes through parseGroup, so it
            // is a GROUP_COMMAND with its own redirections.
            PsiBuilder.Marker name = b.mark();  // the name is the words up to the brace: several are one element
            int words = 0;
            while (atWordStart() && !atOpenBrace() && !atArgumentsEnd()) {
                parseWord(WORD_LEAVES);
                words++;
            }
            if (words > 1) name.done(SIMPLE_COMMAND_ELEMENT); else name.drop();
            if (atOpenBrace()) {
                parseGroup();
            } else {
                b.error("'{' expected");
            }
            test.done(FUNCTION_DEFINITION);
            return true;
        }

        // ---- simple commands

        private boolean parseSimpleCommand() {
            // Leading assignments and redirections are read first; after at least one of them a
            // line feed ends the command. Example: 'A=1 B=2' with nothing after gives one
            // SIMPLE_UNNAMED_COMMAND holding two ASSIGNMENT_ELEMENT children; with no element at
            // all the marker is dropped and false goes back through parseCommand.
            PsiBuilder.Marker command = b.mark();
            boolean any = false;
            while (true) {
                if (any && newLineBefore()) {
                    break;
                } else if (atRedirect()) {
                    parseRedirect();
                } else if (atAssignment()) {
                    parseAssignment();
                } else {
                    break;
                }
                any = true;
            }
            // at the start of the command a line feed before it ends nothing
            if ((!atWordStart() && !at(DECLARATION_KEYWORD)) || (any && atArgumentsEnd())) {
                if (!any) {
                    command.drop();
                    return false;
                }
                command.done(SIMPLE_UNNAMED_COMMAND);
                return true;
            }
            // The name's text, joined across glued leaves, picks the element type: 'source' and
            // '.' give INCLUDE_COMMAND, and 'test' hands the rest to the condition parser.
            IElementType type = SIMPLE_NAMED_COMMAND;
            boolean declaration = kw() == DECLARATION_KEYWORD;
            // A declaration builtin given as a plain word is remapped, so the name in 'local x=1'
            // carries DECLARATION_KEYWORD whatever the lexer typed.
            if (declaration && type() != DECLARATION_KEYWORD) {
                b.remapCurrentToken(DECLARATION_KEYWORD);
            }
            String name = wordText();
            if (name.equals("source") || name.equals(".")) {
                type = INCLUDE_COMMAND;
            }
            PsiBuilder.Marker commandName = b.mark();
            // A declaration name is one token; any other name is a whole word with all its glued
            // parts.
            if (declaration) {
                advance();
            } else {
                parseWord(WORD_LEAVES);
            }
            commandName.done(GENERIC_COMMAND_DIRECTIVE);
            // 'test' closes as TEST_COMMAND rather than a named command: a condition, leftover
            // operands, then redirections.
            if (name.equals("test")) {
                parseTest(TestKind.TEST);
                parseExtraTestOperands(TestKind.TEST);
                parseTrailingRedirects();
                command.done(TEST_COMMAND);
                return true;
            }
            parseArguments(declaration);
            command.done(type);
            return true;
        }

        private void parseArguments(boolean declaration) {
            // Redirections may stand anywhere among the arguments; in a declaration, name=value
            // words become assignments. A '(' is reported as one error that spans up to its
            // matching ')' on that line.
            while (true) {
                if (atArgumentsEnd()) {
                    return;
                } else if (atRedirect()) {
                    parseRedirect();
                } else if (declaration && atAssignment()) {
                    parseAssignment();
                } else if (at(LEFT_PAREN)) {
                    PsiBuilder.Marker error = b.mark();
                    skipParenthesized();
                    error.error("Unexpected '('");
                } else if (atWordStart()) {
                    PsiBuilder.Marker argument = b.mark();
                    parseWord(WORD_LEAVES);
                    argument.done(SIMPLE_COMMAND_ELEMENT);
                } else {
                    return;
                }
            }
        }

        /** Whether the words of a command end here. */
        private boolean atArgumentsEnd() {
            // Ends a command's words at end of input, a line feed, a separator, a closer or a '}'
            // token. In zsh a plain '}' word also ends them inside a brace group, and a '{' word
            // or token inside a condition, so 'while cmd {' finds its body.
            IElementType type = type();
            if (type == null || newLineBefore() || SEPARATORS.contains(type) || CLOSING_TOKENS.contains(type)
                    || type == RIGHT_CURLY) {
                return true;
            }
            if (zsh && PLAIN_WORDS.contains(type)) {
                return (braceDepth > 0 && isWord("}")) || (stopAtBrace && isWord("{"));
            }
            return zsh && stopAtBrace && type == LEFT_CURLY;
        }

        private void skipParenthesized() {
            // depth counts '(' up and ')' down; the do-while consumes at least the first token and
            // stops when the count is back at zero, at end of input, or before a line feed.
            // Example: '(a (b))' goes 1, 2, 1, 0 and ends after the last ')'.
            int depth = 0;
            do {
                if (at(LEFT_PAREN) || at(M_LPAREN)) {
                    depth++;
                } else if (at(RIGHT_PAREN) || at(M_RPAREN)) {
                    depth--;
                }
                advance();
            } while (!eof() && depth > 0 && !newLineBefore());
        }

        private boolean parseLet() {
            PsiBuilder.Marker command = b.mark();
            consumeAs(LET_KEYWORD);
            // Each argument is an arithmetic expression, and redirections may stand among them; a
            // token that starts no expression is wrapped as an error so the loop moves on.
            while (!atArgumentsEnd()) {
                if (atRedirect()) {
                    parseRedirect();
                } else if (!parseArithmetic()) {
                    errorToken("Expression expected");
                }
            }
            command.done(LET_COMMAND);
            return true;
        }

        // ---- assignments

        /** {@code name=}, {@code name+=} or {@code name[index]=} */
        private boolean atAssignment() {
            // Looks ahead over raw tokens without consuming: a name, an optional bracketed index
            // matched by depth, then a plain word '=' or '+=' as the very next raw token. A line
            // feed or end of input inside the brackets means no assignment, and 'a =x' fails
            // because a blank precedes the '='.
            if (!PLAIN_WORDS.contains(type()) || !isName(text())) {
                return false;
            }
            int steps = 1;
            if (b.rawLookup(1) == LEFT_SQUARE) {
                int depth = 0;
                for (; ; steps++) {
                    IElementType raw = b.rawLookup(steps);
                    if (raw == null || raw == LINE_FEED) {
                        return false;
                    }
                    if (raw == LEFT_SQUARE) {
                        depth++;
                    } else if (raw == RIGHT_SQUARE) {
                        depth--;
                        if (depth == 0) {
                            break;
                        }
                    }
                }
                // Steps past the closing ']' to the raw token that must be the operator.
                steps++;
            }
            return PLAIN_WORDS.contains(b.rawLookup(steps)) && isAssignmentOperator(rawText(steps));
        }

        private static boolean isAssignmentOperator(CharSequence text) {
            return "=".contentEquals(text) || "+=".contentEquals(text);
        }

        private static boolean isName(String text) {
            // A letter or '_' first, then letters, digits or '_'; Character.isLetter also accepts
            // letters outside ASCII.
            if (text.isEmpty() || !(Character.isLetter(text.charAt(0)) || text.charAt(0) == '_')) {
                return false;
            }
            for (int i = 1; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_') {
                    return false;
                }
            }
            return true;
        }

        private void parseAssignment() {
            // The name is closed as LITERAL_WORD. The value must touch the operator: in 'a= b' the
            // value stays empty and b becomes the command word.
            PsiBuilder.Marker assignment = b.mark();
            PsiBuilder.Marker name = b.mark();
            advance();
            name.done(LITERAL_WORD);
            if (at(LEFT_SQUARE)) {
                parseArrayIndex();
            }
            consumeAssignmentOperator();
            if (adjacent() && at(LEFT_PAREN)) {
                parseAssignmentList();
            } else if (adjacent() && atWordStart() && !atArgumentsEnd()) {
                parseWord(WORD_LEAVES);
            }
            assignment.done(ASSIGNMENT_ELEMENT);
        }

        private void consumeAssignmentOperator() {
            // The operator arrives as a plain word and is remapped to ASSIGN_OP for '=' or
            // APPEND_ASSIGN_OP for '+='.
            if (PLAIN_WORDS.contains(type()) && isAssignmentOperator(text())) {
                consumeAs(text().equals("=") ? ASSIGN_OP : APPEND_ASSIGN_OP);
            } else {
                b.error("'=' expected");
            }
        }

        /** {@code (value [key]=value ...)} */
        private void parseAssignmentList() {
            // Runs to ')' across line feeds. In '[key]=value' the '=' must touch the ']' and the
            // value the '='; otherwise the bracket part closes alone as an
            // ASSIGNMENT_LIST_ELEMENT. Other words become ASSIGNMENT_LIST_VALUE.
            PsiBuilder.Marker list = b.mark();
            advance();
            while (!eof() && !at(RIGHT_PAREN)) {
                if (at(LEFT_SQUARE)) {
                    PsiBuilder.Marker element = b.mark();
                    parseArrayIndex();
                    if (PLAIN_WORDS.contains(type()) && isAssignmentOperator(text()) && adjacent()) {
                        consumeAssignmentOperator();
                        if (adjacent() && atWordStart() && !at(RIGHT_PAREN)) {
                            parseWord(WORD_LEAVES);
                        }
                    }
                    element.done(ASSIGNMENT_LIST_ELEMENT);
                } else if (atWordStart()) {
                    PsiBuilder.Marker value = b.mark();
                    parseWord(WORD_LEAVES);
                    value.done(ASSIGNMENT_LIST_VALUE);
                } else {
                    errorToken("Unexpected '" + text() + "'");
                }
            }
            expect(RIGHT_PAREN, "')' expected");
            list.done(ASSIGNMENT_LIST);
        }

        /** {@code [index]} */
        private void parseArrayIndex() {
            // Either closing token ends it: PARAM_RIGHT_SQUARE inside a parameter expansion or
            // RIGHT_SQUARE elsewhere. Tokens the arithmetic leaves before the ']' on the same line
            // are consumed without an error.
            PsiBuilder.Marker index = b.mark();
            advance();
            if (!at(RIGHT_SQUARE) && !at(PARAM_RIGHT_SQUARE)) {
                parseArithmetic();
            }
            while (!eof() && !at(RIGHT_SQUARE) && !at(PARAM_RIGHT_SQUARE) && !newLineBefore()) {
                advance();
            }
            if (at(RIGHT_SQUARE) || at(PARAM_RIGHT_SQUARE)) {
                advance();
            } else {
                b.error("']' expected");
            }
            index.done(ARRAY_INDEX_REFERENCE);
        }

        // ---- redirections

        private boolean atRedirect() {
            IElementType type = type();
            if (REDIRECT_OPERATORS.contains(type)) {
                return true;
            }
            // A WORD counts only when a redirection operator is its very next raw token and its
            // text is a descriptor, so in '2>' the 2 belongs to the redirection while in '2 >' it
            // is an argument.
            return type == WORD && REDIRECT_OPERATORS.contains(b.rawLookup(1)) && isDescriptor(text());
        }

        /** {@code 2} in {@code 2>&1}, or {@code {name}} */
        private static boolean isDescriptor(String text) {
            // A braced name needs a character inside, hence length > 2; other text must be all
            // digits. Example: '{fd}' gives 'fd', a name, so true; '{}' has length 2 and fails the
            // digit test, so false.
            if (text.length() > 2 && text.startsWith("{") && text.endsWith("}")) {
                return isName(text.substring(1, text.length() - 1));
            }
            return !text.isEmpty() && text.chars().allMatch(Character::isDigit);
        }

        private void parseRedirect() {
            // The optional descriptor word, the operator, then the target. A marker with
            // HEREDOC_MARKER_TAG tokens raises pendingHeredocs by one, however many tag tokens
            // there are; without tags the delimiter is parsed as a word and no body is counted.
            PsiBuilder.Marker redirect = b.mark();
            if (at(WORD)) {
                advance();
            }
            IElementType operator = type();
            advance();
            if (operator == HEREDOC_MARKER) {
                if (at(HEREDOC_MARKER_TAG)) {
                    while (at(HEREDOC_MARKER_TAG)) {
                        advance();
                    }
                    pendingHeredocs++;
                } else if (atWordStart()) {
                    parseWord(WORD_LEAVES);
                } else {
                    b.error("Here-document marker expected");
                }
            } else if (atWordStart() && !atArgumentsEnd()) {
                parseWord(WORD_LEAVES);
            } else {
                b.error("Redirection target expected");
            }
            redirect.done(SHELL_EXPANSION_BASE);
        }

        // ---- words

        private boolean atWordStart() {
            // A '{' token can start a word as well.
            IElementType type = type();
            return type != null && (WORD_LEAVES.contains(type) || PART_STARTS.contains(type) || type == LEFT_CURLY);
        }

        /** The text of the word at the current position, made of all its adjacent parts. */
        private String wordText() {
            // Joins the current token with the raw tokens right after it while they are word
            // leaves; a blank, quote or expansion ends the text. Example: for x"y" the text is
            // only 'x'.
            type();
            StringBuilder word = new StringBuilder(text());
            for (int steps = 1; ; steps++) {
                IElementType raw = b.rawLookup(steps);
                if (raw == null || !WORD_LEAVES.contains(raw)) {
                    return word.toString();
                }
                word.append(rawText(steps));
            }
        }

        /** One word: its parts up to the next blank. */
        private boolean parseWord(TokenSet leaves) {
            // Reports whether anything was consumed. The leaves set decides which tokens count:
            // ARITH_LEAVES leaves out '+', '=' and similar tokens, which are operators in
            // arithmetic, and a '{' is a leaf only for WORD_LEAVES.
            boolean first = true;
            // the adjacency is asked first, so that a line continuation after the word stays out of it
            while (first ? !eof() : adjacent() && !eof()) {
                IElementType type = type();
                if (PART_STARTS.contains(type)) {
                    parsePart();
                } else if (atExtendedGlob()) {
                    parseExtendedGlob();
                } else if (leaves.contains(type) || (type == LEFT_CURLY && leaves == WORD_LEAVES)) {
                    advance();
                } else {
                    break;
                }
                first = false;
            }
            return !first;
        }

        /** {@code ?(...)}, {@code *(...)}, {@code +(...)}, {@code @(...)} and {@code !(...)}; in zsh a glob's {@code (qualifiers)} */
        private boolean atExtendedGlob() {
            // The word must touch '(' and end in one of the glob operator characters; in zsh any
            // word holding '*', '?' or ']' before a glued '(' counts too. Example: a WORD 'file*'
            // glued to '(' qualifies because it ends in '*'.
            if (!at(WORD) || b.rawLookup(1) != LEFT_PAREN) {
                return false;
            }
            String text = text();
            char last = text.isEmpty() ? ' ' : text.charAt(text.length() - 1);
            return last == '?' || last == '*' || last == '+' || last == '@' || last == '!'
                    || zsh && text.matches(".*[*?\\]].*");  // zsh: the qualifiers of a glob
        }

        private void parseExtendedGlob() {
            PsiBuilder.Marker glob = b.mark();
            // Only a word ending in '!' gives GLOB_EXT_NO_MATCH; every other operator gives
            // GLOB_EXT_REPEATED. The two advances take the word and '('; depth tracks nested
            // parentheses so only the matching ')' ends it, and a line feed also stops it.
            boolean negated = text().endsWith("!");
            advance();
            advance();
            int depth = 0;
            while (!eof() && !newLineBefore() && (depth > 0 || !at(RIGHT_PAREN))) {
                if (at(LEFT_PAREN)) {
                    depth++;
                } else if (at(RIGHT_PAREN)) {
                    depth--;
                }
                if (PART_STARTS.contains(type())) {
                    parsePart();
                } else {
                    advance();
                }
            }
            expect(RIGHT_PAREN, "')' expected");
            glob.done(negated ? GLOB_EXT_NO_MATCH : GLOB_EXT_REPEATED);
        }

        /** A quoted string, an expansion or a substitution. */
        private void parsePart() {
            // Dispatches on the opening token; a '${' is a value substitution only outside zsh and
            // only when a blank, line feed or '|' follows it. Each substitution body is a full
            // command list.
            IElementType type = type();
            if (type == STRING_BEGIN || type == DOLLAR_STRING_BEGIN) {
                parseString();
            } else if (type == DOLLAR_BRACKET) {
                if (!zsh && isValueSubstitution()) {
                    parseValueSubstitution();
                } else {
                    parseParameterExpansion();
                }
            } else if (type == DOLLAR_PARENTH) {
                parseEnclosedList(COMMAND_SUBSTITUTION_SUBSHELL, RIGHT_PAREN, "')' expected");
            } else if (type == BACKQUOTE_START) {
                parseEnclosedList(COMMAND_SUBSTITUTION_OLD_STYLE, BACKQUOTE_END, "'`' expected");
            } else if (type == INPUT_PROCESS_SUBSTITUTION || type == OUTPUT_PROCESS_SUBSTITUTION) {
                parseEnclosedList(PROCESS_SUBSTITUTION, RIGHT_PAREN, "')' expected");
            } else if (type == DOLLAR_DPARENTH) {
                parseArithmeticExpansion(ARITHMETIC_EXPANSION, ARITH_DOUBLE_PAREN_RIGHT, "'))' expected");
            } else if (type == DOLLAR_PARENTHESIS) {
                parseArithmeticExpansion(OLD_ARITHMETIC_EXPANSION, RIGHT_SQUARE, "']' expected");
            } else {
                advance();
            }
        }

        private void parseString() {
            // Runs to STRING_END across line feeds; expansions inside are parsed as parts and
            // other content stays as leaves.
            PsiBuilder.Marker string = b.mark();
            advance();
            while (!eof() && !at(STRING_END)) {
                if (PART_STARTS.contains(type())) {
                    parsePart();
                } else {
                    advance();
                }
            }
            expect(STRING_END, "'\"' expected");
            string.done(SHELL_STRING);
        }

        private void parseEnclosedList(IElementType type, IElementType end, String message) {
            // The nested list starts fresh: brace and foreach depths and stopAtBrace are zeroed,
            // so inside the substitution a '}' word, 'end' or '{' is read as an ordinary word, and
            // all three are restored before the closing token is checked. Example: within a
            // foreach body, 'end' inside the substitution does not end the loop.
            PsiBuilder.Marker marker = b.mark();
            advance();
            int outerBraces = braceDepth;
            int outerForeach = foreachDepth;
            boolean outerStop = stopAtBrace;
            braceDepth = 0;
            foreachDepth = 0;
            stopAtBrace = false;
            parseCompoundList(false);
            braceDepth = outerBraces;
            foreachDepth = outerForeach;
            stopAtBrace = outerStop;
            expect(end, message);
            marker.done(type);
        }

        private void parseArithmeticExpansion(IElementType type, IElementType end, String message) {
            // Shared by the double-parenthesis and bracket forms, which differ in their end token;
            // as in parseArithmeticCommand, leftovers on the line become error tokens.
            PsiBuilder.Marker marker = b.mark();
            advance();
            if (!at(end)) {
                parseArithmetic();
            }
            while (!eof() && !at(end) && !newLineBefore()) {
                errorToken("Unexpected '" + text() + "'");
            }
            expect(end, message);
            marker.done(type);
        }

        /** {@code ${ list; }} and {@code ${| list; }} */
        private boolean isValueSubstitution() {
            // rawLookup(1) is the token right after '${', so a name there gives a parameter
            // expansion and a blank gives a value substitution.
            type();
            IElementType next = b.rawLookup(1);
            return next == TokenType.WHITE_SPACE || next == LINE_FEED || next == PIPE;
        }

        private void parseValueSubstitution() {
            // braceDepth is zeroed for the inner list and restored afterwards; the substitution
            // ends at a RIGHT_CURLY token.
            PsiBuilder.Marker substitution = b.mark();
            advance();
            if (at(PIPE)) {
                advance();
            }
            int outerBraces = braceDepth;
            braceDepth = 0;
            parseCompoundList(false);
            braceDepth = outerBraces;
            expect(RIGHT_CURLY, "'}' expected");
            substitution.done(COMMAND_SUBSTITUTION_ALTERNATE);
        }

        private void parseParameterExpansion() {
            PsiBuilder.Marker expansion = b.mark();
            // the PSI finds the name after the head ("${") or after a prefix operator ("#", "!")
            type();
            // The head is remapped to HEAD, a following prefix or indirection operator to
            // NAME_PREFIX, and a WORD after them to VARIABLE_NAME.
            b.remapCurrentToken(HEAD);
            advance();
            if (at(PARAM_PREFIX_OPERATOR) || at(PARAM_INDIRECTION_OPERATOR)) {
                b.remapCurrentToken(NAME_PREFIX);
                advance();
            }
            if (at(WORD)) {
                b.remapCurrentToken(VARIABLE_NAME);
            }
            // Reads until '}' or PARAM_EXPANSION_END: zsh flags and modifiers get their own
            // elements, a name glued to '[' becomes ARRAY_REFERENCE with its index, slice offsets
            // and lengths are arithmetic, nested parts recurse, and anything else stays a leaf.
            while (!eof() && !at(RIGHT_CURLY) && !at(PARAM_EXPANSION_END)) {
                IElementType type = type();
                if (type == ZSH_PARAM_FLAGS_START) {
                    parseZshFlags();
                } else if (type == ZSH_PARAM_MODIFIER) {
                    parseZshModifiers();
                } else if ((type == WORD || type == VARIABLE_NAME || type == SPECIAL_PARAMETER || type == VARIABLE)
                        && (b.rawLookup(1) == PARAM_LEFT_SQUARE || b.rawLookup(1) == LEFT_SQUARE)) {
                    PsiBuilder.Marker reference = b.mark();
                    advance();
                    parseArrayIndex();
                    reference.done(ARRAY_REFERENCE);
                } else if (type == PARAM_SUBSTRING_OPERATOR || type == PARAM_SLICE_COLON) {
                    advance();
                    // When the next token is another slice colon or the end, that slot stays empty
                    // and no expression is parsed.
                    if (!at(PARAM_SLICE_COLON) && !at(RIGHT_CURLY) && !at(PARAM_EXPANSION_END)) {
                        parseArithmetic();
                    }
                } else if (PART_STARTS.contains(type)) {
                    parsePart();
                } else {
                    advance();
                }
            }
            if (at(RIGHT_CURLY) || at(PARAM_EXPANSION_END)) {
                advance();
            } else {
                b.error("'}' expected");
            }
            expansion.done(SHELL_PARAMETER_EXPANSION);
        }

        private void parseZshFlags() {
            // Simple and complex flags each get an element; other tokens stay leaves. A missing
            // flags end is reported where the loop stopped, at the '}' or end.
            PsiBuilder.Marker flags = b.mark();
            advance();
            while (!eof() && !at(ZSH_PARAM_FLAGS_END) && !at(RIGHT_CURLY) && !at(PARAM_EXPANSION_END)) {
                IElementType type = type();
                if (type == ZSH_PARAM_SIMPLE_FLAG || type == ZSH_PARAM_FLAG) {
                    PsiBuilder.Marker flag = b.mark();
                    advance();
                    flag.done(type == ZSH_PARAM_SIMPLE_FLAG ? ZSH_PARAM_EXPANSION_FLAG_SIMPLE
                            : ZSH_PARAM_EXPANSION_FLAG_COMPLEX);
                } else {
                    advance();
                }
            }
            expect(ZSH_PARAM_FLAGS_END, "')' expected");
            flags.done(ZSH_PARAM_EXPANSION_FLAGS);
        }

        /** {@code :a:u} after a parameter name in zsh */
        private void parseZshModifiers() {
            // Each modifier runs from its colon to the next colon or the end of the expansion; the
            // do-while groups consecutive modifiers under one ZSH_PARAM_EXPANSION_MODIFIERS.
            // Example: ':a:u' gives two ZSH_COLON_MODIFIER children.
            PsiBuilder.Marker modifiers = b.mark();
            do {
                PsiBuilder.Marker modifier = b.mark();
                advance();
                while (!eof() && !at(ZSH_MODIFIER_COLON) && !at(ZSH_PARAM_MODIFIER) && !at(RIGHT_CURLY)
                        && !at(PARAM_EXPANSION_END)) {
                    if (PART_STARTS.contains(type())) {
                        parsePart();
                    } else {
                        advance();
                    }
                }
                modifier.done(ZSH_COLON_MODIFIER);
            } while (at(ZSH_MODIFIER_COLON) || at(ZSH_PARAM_MODIFIER));
            modifiers.done(ZSH_PARAM_EXPANSION_MODIFIERS);
        }

        // ---- arithmetic

        /** An expression of {@code (( ))}, {@code $(( ))}, {@code let} and indexes. */
        private boolean parseArithmetic() {
            // Comma lists nest to the left: each done closes the expression so far and precede
            // opens the next outer one, dropped when no comma follows. Example: 'a, b, c' gives
            // COMMA(COMMA(a, b), c). Returns false without consuming when no expression starts.
            PsiBuilder.Marker expression = b.mark();
            if (!parseArithAssignment()) {
                expression.drop();
                return false;
            }
            while (at(COMMA)) {
                advance();
                if (!parseArithAssignment()) {
                    b.error("Expression expected");
                }
                expression.done(COMMA_EXPRESSION);
                expression = expression.precede();
            }
            expression.drop();
            return true;
        }

        private boolean parseArithAssignment() {
            // The right side recurses into this level, so 'a = b = 1' groups as a = (b = 1). The
            // left side may be any conditional expression. The zsh-only operators give
            // ZSH_ASSIGNMENT_EXPRESSION in every dialect, since the type depends only on the
            // operator.
            PsiBuilder.Marker expression = b.mark();
            if (!parseArithConditional()) {
                expression.drop();
                return false;
            }
            IElementType operator = type();
            if (ARITH_ASSIGNMENTS.contains(operator)) {
                advance();
                if (!parseArithAssignment()) {
                    b.error("Expression expected");
                }
                expression.done(ZSH_ARITH_ASSIGNMENTS.contains(operator) ? ZSH_ASSIGNMENT_EXPRESSION
                        : ASSIGNMENT_EXPRESSION);
            } else {
                expression.drop();
            }
            return true;
        }

        private boolean parseArithConditional() {
            // Both branches are read at assignment level, so 'c ? a = 1 : b' parses. A missing ':'
            // skips the else branch, but the element still closes.
            PsiBuilder.Marker expression = b.mark();
            if (!parseArithBinary(0)) {
                expression.drop();
                return false;
            }
            if (at(ARITH_QUESTION_MARK)) {
                advance();
                if (!parseArithAssignment()) {
                    b.error("Expression expected");
                }
                if (expect(ARITH_COLON, "':' expected") && !parseArithAssignment()) {
                    b.error("Expression expected");
                }
                expression.done(CONDITIONAL_EXPRESSION);
            } else {
                expression.drop();
            }
            return true;
        }

        /**
         * Each level parses the next tighter level for its operands, and the level past the end
         * drops to unary. Left-associative levels nest leftwards through precede; '**' reads its
         * right side at its own level, so it groups to the right. Example: '1 + 2 * 3' at level 8
         * reads 1, sees '+', reads '2 * 3' as MUL at level 9, then closes ADD.
         */
        private boolean parseArithBinary(int level) {
            if (level == ARITH_OPERATORS.length) {
                return parseArithUnary();
            }
            PsiBuilder.Marker expression = b.mark();
            if (!parseArithBinary(level + 1)) {
                expression.drop();
                return false;
            }
            while (ARITH_OPERATORS[level].contains(type())) {
                IElementType operator = type();
                advance();
                if (!parseArithBinary(level == EXPONENT_LEVEL ? level : level + 1)) {
                    b.error("Expression expected");
                }
                // zsh's ^^ shares the level of ||, but makes an xor expression
                expression.done(operator == ARITH_LOGICAL_XOR ? LOGICAL_XOR_EXPRESSION : ARITH_LEVEL_TYPES[level]);
                expression = expression.precede();
            }
            expression.drop();
            return true;
        }

        private boolean parseArithUnary() {
            // ARITH_NEGATE and ARITH_BITWISE_NEGATE share one element type; signs, prefix
            // increments and zsh's '#' get their own. Each operator recurses, so stacked operators
            // nest. After '#' and any repeats the operand is a single arithmetic word rather than
            // an expression.
            IElementType type = type();
            IElementType unary = null;
            if (type == ARITH_NEGATE || type == ARITH_BITWISE_NEGATE) {
                unary = LOGICAL_BITWISE_NEGATION_EXPRESSION;
            } else if (type == ARITH_PLUS || type == ARITH_MINUS) {
                unary = UNARY_EXPRESSION;
            } else if (type == ARITH_PLUS_PLUS || type == ARITH_MINUS_MINUS) {
                unary = PRE_EXPRESSION;
            } else if (type == ARITH_HASH) {
                unary = ZSH_CHAR_TO_VALUE_EXPRESSION;
            }
            if (unary == null) {
                return parseArithPostfix();
            }
            PsiBuilder.Marker expression = b.mark();
            advance();
            if (unary == ZSH_CHAR_TO_VALUE_EXPRESSION) {
                while (at(ARITH_HASH)) {
                    advance();
                }
                if (!parseWord(ARITH_LEAVES)) {
                    b.error("Character expected");
                }
            } else if (!parseArithUnary()) {
                b.error("Expression expected");
            }
            expression.done(unary);
            return true;
        }

        private boolean parseArithPostfix() {
            // Postfix increments wrap the primary and may repeat, nesting leftwards like the comma
            // list.
            PsiBuilder.Marker expression = b.mark();
            if (!parseArithPrimary()) {
                expression.drop();
                return false;
            }
            while (at(ARITH_PLUS_PLUS) || at(ARITH_MINUS_MINUS)) {
                advance();
                expression.done(POST_EXPRESSION);
                expression = expression.precede();
            }
            expression.drop();
            return true;
        }

        private boolean parseArithPrimary() {
            // Parentheses hold a full comma expression. Otherwise a primary is one arithmetic
            // word, glued leaves and parts, optionally followed by a glued '[expression]' that
            // makes it INDEX_EXPRESSION; a '[' after a blank is left for the caller.
            if (at(LEFT_PAREN)) {
                PsiBuilder.Marker expression = b.mark();
                advance();
                if (!parseArithmetic()) {
                    b.error("Expression expected");
                }
                expect(RIGHT_PAREN, "')' expected");
                expression.done(PARENTHESES_EXPRESSION);
                return true;
            }
            IElementType type = type();
            if (type == null || !(ARITH_LEAVES.contains(type) || PART_STARTS.contains(type))) {
                return false;
            }
            PsiBuilder.Marker expression = b.mark();
            if (type == ARITH_WORD) {
                b.remapCurrentToken(WORD); // a name in `let`, as in `(( ))`
            }
            parseWord(ARITH_LEAVES);
            if (at(LEFT_SQUARE) && adjacent()) {
                advance();
                if (!parseArithmetic()) {
                    b.error("Expression expected");
                }
                expect(RIGHT_SQUARE, "']' expected");
                expression.done(INDEX_EXPRESSION);
            } else {
                expression.done(LITERAL_EXPRESSION);
            }
            return true;
        }

        // ---- conditions

        /** {@code [[ condition ]]} */
        private boolean parseConditional() {
            // The closing ']]' may arrive as a token or as a plain word and is remapped. When the
            // condition stops early, the rest of the line up to ']]', ';' or a line feed becomes
            // error tokens, and a ']]' found there still closes the command.
            PsiBuilder.Marker command = b.mark();
            consumeAs(EXTENDED_COND_LEFT);
            parseTest(TestKind.DOUBLE_BRACKET);
            if (at(DOUBLE_BRACKET_END) || isWord("]]")) {
                consumeAs(DOUBLE_BRACKET_END);
            } else {
                b.error("']]' expected");
                while (!eof() && !newLineBefore() && !at(SEMICOLON) && !at(DOUBLE_BRACKET_END) && !isWord("]]")) {
                    errorToken("Unexpected '" + text() + "'");
                }
                if (at(DOUBLE_BRACKET_END) || isWord("]]")) {
                    consumeAs(DOUBLE_BRACKET_END);
                }
            }
            parseTrailingRedirects();
            command.done(CONDITIONAL_COMMAND);
            return true;
        }

        /** {@code [ condition ]} */
        private boolean parseTestBrackets() {
            // After the condition any leftover words are operands; the ']' must stand on the same
            // line and is remapped to CONDITIONAL_END.
            PsiBuilder.Marker command = b.mark();
            consumeAs(CMD_ARG);
            parseTest(TestKind.BRACKET);
            parseExtraTestOperands(TestKind.BRACKET);
            if (!newLineBefore() && (at(CONDITIONAL_END) || isWord("]"))) {
                consumeAs(CONDITIONAL_END);
            } else {
                b.error("']' expected");
            }
            parseTrailingRedirects();
            command.done(TEST_COMMAND);
            return true;
        }

        private void parseTest(TestKind kind) {
            // A test that ends at once, as '[ ]', is accepted without error; otherwise a start
            // that parses nothing is reported.
            if (!atTestEnd(kind) && !parseTestOr(kind)) {
                b.error("Condition expected");
            }
        }

        /**
         * The words of {@code [ ]} and {@code test} after a whole condition: the operator may come from an
         * expansion, as in {@code [ "$a" "$op" "$b" ]}, so they are operands too.
         */
        private void parseExtraTestOperands(TestKind kind) {
            while (!atTestEnd(kind) && atWordStart()) {
                parseTestOperand();
            }
        }

        private boolean atTestEnd(TestKind kind) {
            if (eof()) {
                return true;
            }
            switch (kind) {
                case DOUBLE_BRACKET:
                    // line feeds may stand after && and || (and before them and before ]], which are no operands)
                    return at(DOUBLE_BRACKET_END) || isWord("]]") || at(SEMICOLON)
                            || (newLineBefore() && previousToken() != AND_AND && previousToken() != OR_OR);
                // In single brackets a separator or line feed ends the test even without ']', so
                // parseTestBrackets can report the missing bracket.
                case BRACKET:
                    return at(CONDITIONAL_END) || isWord("]") || SEPARATORS.contains(type()) || newLineBefore();
                // After 'test' the words end as a simple command's do, or at a redirection.
                default:
                    return atArgumentsEnd() || atRedirect();
            }
        }

        /**
         * In double brackets '&&' and '||' arrive as tokens; in single brackets and after 'test'
         * they are the standalone words '-a' and '-o', which must stand on the current line.
         */
        private boolean atTestOperator(TestKind kind, IElementType doubleBracketType, String word) {
            if (kind == TestKind.DOUBLE_BRACKET) {
                return at(doubleBracketType);
            }
            return !newLineBefore() && isWord(word);
        }

        /**
         * Nests to the left: 'a || b || c' gives OR(OR(a, b), c). '-o' binds looser than '-a'
         * because parseTestAnd forms its operands.
         */
        private boolean parseTestOr(TestKind kind) {
            PsiBuilder.Marker condition = b.mark();
            if (!parseTestAnd(kind)) {
                condition.drop();
                return false;
            }
            while (atTestOperator(kind, OR_OR, "-o")) {
                advance();
                if (!parseTestAnd(kind)) {
                    b.error("Condition expected");
                }
                condition.done(LOGICAL_OR_CONDITION);
                condition = condition.precede();
            }
            condition.drop();
            return true;
        }

        private boolean parseTestAnd(TestKind kind) {
            PsiBuilder.Marker condition = b.mark();
            if (!parseTestNot(kind)) {
                condition.drop();
                return false;
            }
            while (atTestOperator(kind, AND_AND, "-a")) {
                advance();
                if (!parseTestNot(kind)) {
                    b.error("Condition expected");
                }
                condition.done(LOGICAL_AND_CONDITION);
                condition = condition.precede();
            }
            condition.drop();
            return true;
        }

        private boolean parseTestNot(TestKind kind) {
            // '!' may be a plain word or a BANG token; it recurses, so two of them nest two
            // negations.
            if (isWord("!") || at(BANG)) {
                PsiBuilder.Marker condition = b.mark();
                advance();
                if (!parseTestNot(kind)) {
                    b.error("Condition expected");
                }
                condition.done(LOGICAL_NEGATION_CONDITION);
                return true;
            }
            return parseTestPrimary(kind);
        }

        private boolean parseTestPrimary(TestKind kind) {
            // Tries parentheses, then a unary operator with an operand, then an operand with an
            // optional binary operator. In single brackets only COND_LEFT_PAREN groups; in double
            // brackets a plain '(' does too, each closed by its own kind. Example: '-f x' is
            // unary, while a lone '-f' becomes a LITERAL_CONDITION.
            if (atTestEnd(kind)) {
                return false;
            }
            if (at(COND_LEFT_PAREN) || (kind == TestKind.DOUBLE_BRACKET && at(LEFT_PAREN))) {
                PsiBuilder.Marker condition = b.mark();
                IElementType close = at(COND_LEFT_PAREN) ? COND_RIGHT_PAREN : RIGHT_PAREN;
                advance();
                if (!parseTestOr(kind)) {
                    b.error("Condition expected");
                }
                expect(close, "')' expected");
                condition.done(PARENTHESES_CONDITION);
                return true;
            }
            if (!atWordStart()) {
                return false;
            }
            String word = wordText();
            if (UNARY_TESTS.contains(word) && hasUnaryOperand(kind)) {
                PsiBuilder.Marker condition = b.mark();
                parseWord(WORD_LEAVES);
                parseWord(WORD_LEAVES);
                condition.done(word.equals("-v") ? UNARY_CONDITION_VARIABLE : UNARY_CONDITION_GENERIC);
                return true;
            }
            PsiBuilder.Marker condition = b.mark();
            parseTestOperand();
            // The operator is read as joined text without consuming; it is empty when the test
            // ends or no word follows, which drops the condition marker and leaves the lone
            // LITERAL_CONDITION.
            String operator = atTestEnd(kind) || !atWordStart() ? "" : wordText();
            IElementType type = null;
            if (EQUALITY_TESTS.contains(operator)) {
                type = EQUALITY_CONDITION;
            } else if (COMPARISON_TESTS.contains(operator)) {
                type = COMPARISON_CONDITION;
            } else if (BINARY_TESTS.contains(operator)) {
                type = BINARY_CONDITION;
            } else if (operator.equals("=~")) {
                type = REGEX_CONDITION;
            }
            if (type == null) {
                condition.drop();
                return true;
            }
            parseWord(WORD_LEAVES);
            // After '=~' the right side follows the regex rules rather than being one operand.
            if (type == REGEX_CONDITION) {
                parseRegex(kind);
            } else if (atTestEnd(kind) || !atWordStart()) {
                b.error("Operand expected");
            } else {
                parseTestOperand();
            }
            condition.done(type);
            return true;
        }

        private void parseTestOperand() {
            PsiBuilder.Marker operand = b.mark();
            parseWord(WORD_LEAVES);
            operand.done(LITERAL_CONDITION);
        }

        /** Whether a word follows a unary operator, so that the operator is not itself the operand. */
        private boolean hasUnaryOperand(TestKind kind) {
            // A trial parse: it reads the operator word, checks what follows and rolls back. The
            // next word must not be '-a' or '-o' outside double brackets, nor a binary operator.
            // Example: in '[ -n = x ]' an '=' follows '-n', so '-n' becomes the left operand of an
            // equality.
            PsiBuilder.Marker start = b.mark();
            parseWord(WORD_LEAVES);
            boolean operand = !atTestEnd(kind) && atWordStart() && !(kind != TestKind.DOUBLE_BRACKET
                    && (isWord("-a") || isWord("-o"))) && !isBinaryTest(wordText());
            start.rollbackTo();
            return operand;
        }

        private static boolean isBinaryTest(String word) {
            return EQUALITY_TESTS.contains(word) || COMPARISON_TESTS.contains(word) || BINARY_TESTS.contains(word)
                    || word.equals("=~");
        }

        /** The pattern after {@code =~}: a word in which parentheses group and brackets make sets. */
        private void parseRegex(TestKind kind) {
            // A test end right after '=~' leaves only an error and no regex element.
            if (atTestEnd(kind)) {
                b.error("Regular expression expected");
                return;
            }
            PsiBuilder.Marker regex = b.mark();
            parseRegexParts(kind, false);
            regex.done(REGEX_ELEMENT_BASE);
        }

        /**
         * Outside a group the regex is one word: later parts must touch the one before, and '&&',
         * '||' or ')' end it. Inside a group blanks may stand until the closing token, and '('
         * groups only in double brackets. Bracket sets keep their contents as leaves, and a line
         * feed ends the parts at any depth.
         */
        private void parseRegexParts(TestKind kind, boolean group) {
            boolean first = true;
            while (!eof() && (group || first || adjacent())) {
                IElementType type = type();
                if (newLineBefore() || (!group && atTestEnd(kind))) {
                    break;
                }
                if (type == OPEN_BRACKET || (type == LEFT_PAREN && kind == TestKind.DOUBLE_BRACKET)) {
                    PsiBuilder.Marker inner = b.mark();
                    IElementType close = type == OPEN_BRACKET ? CLOSE_BRACKET : RIGHT_PAREN;
                    advance();
                    parseRegexParts(kind, true);
                    expect(close, "')' expected");
                    inner.done(REGEX_SIMPLE);
                } else if (type == OPEN_BRACE) {
                    PsiBuilder.Marker set = b.mark();
                    advance();
                    while (!eof() && !at(CLOSE_BRACE) && !newLineBefore()) {
                        advance();
                    }
                    expect(CLOSE_BRACE, "']' expected");
                    set.done(REGEX_SET);
                } else if (group && (type == CLOSE_BRACKET || type == RIGHT_PAREN)) {
                    break;
                } else if (PART_STARTS.contains(type)) {
                    parsePart();
                } else if (!group && (type == AND_AND || type == OR_OR || type == RIGHT_PAREN)) {
                    break;
                } else {
                    advance();
                }
                first = false;
            }
        }
    }
}
