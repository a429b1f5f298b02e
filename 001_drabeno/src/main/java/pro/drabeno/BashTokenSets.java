/*
 * Groups Bash and shell element types into IntelliJ TokenSet constants, so other code can test a
 * token's type with one membership check. Some sets share members or hold exactly the same ones,
 * so one type can match several sets. The class also holds two TokenFactory instances built once
 * when the class loads: one for the Bash language and one for the default language key. Both are
 * reached through the single INSTANCE.
 */
package pro.drabeno;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.TokenSet;

/**
 * Token sets of Bash element types.
 */
public final class BashTokenSets {

    /**
     * Private, so INSTANCE below is the only instance.
     */
    private BashTokenSets() {
    }
    /**
     * INSTANCE is created before the factory fields in textual order. This does no harm, because
     * the getters read those static fields when called, after class initialization has finished.
     */
    public static final BashTokenSets INSTANCE = new BashTokenSets();

    /**
     * Both factories are created once and shared by every caller of the getters below.
     */
    private static final TokenFactory lexerFactory = new BashLexerFactory(BashLanguages.BASH);
    private static final TokenFactory highlighterFactory = new BashHighlighterFactory(LanguageKeys.DEFAULT);

    public static final TokenSet SIMPLE_TOKENS = TokenSet.create(BashElementTypes.SIMPLE_WORD);
    /**
     * Combines the platform's generic WHITE_SPACE type with the Bash NEWLINE type.
     */
    public static final TokenSet WHITESPACE_TOKENS = TokenSet.create(TokenType.WHITE_SPACE, BashElementTypes.NEWLINE);
    /**
     * A superset of WHITESPACE_TOKENS that also treats CONTINUATION as whitespace;
     * NON_WORD_BASE_TOKENS below refers to this same set.
     */
    public static final TokenSet WHITESPACE_HEADER_TOKENS = TokenSet.create(
            TokenType.WHITE_SPACE, BashElementTypes.NEWLINE, BashElementTypes.CONTINUATION);

    /** The tokens of double-quoted strings, in which parameters and substitutions expand; the lexer gives their text as INITIAL_WORD. */
    public static final TokenSet INTERPOLATED_STRINGS = TokenSet.create(
            ShellTokenTypes.STRING_BEGIN, ShellTokenTypes.STRING_CONTENT, ShellTokenTypes.INITIAL_WORD, ShellTokenTypes.Id);
    /** The start of a {@code $"..."} string, which expands like a double-quoted one. */
    public static final TokenSet INTERPOLATED_WORDS = TokenSet.create(ShellTokenTypes.DOLLAR_STRING_BEGIN);

    /** Tokens that hold no words. */
    public static final TokenSet NON_WORD_BASE_TOKENS = WHITESPACE_HEADER_TOKENS;

    /**
     * Draws from BashElementTypes, while LIST_OPERATORS below draws from ShellTokenTypes. Check
     * which family the tokens being tested come from before adding a type to either set.
     */
    public static final TokenSet OPERATOR_TOKENS = TokenSet.create(
            BashElementTypes.OPERATOR_AMP, BashElementTypes.OPERATOR_PIPE);
    /** The operators that join the pipelines of a list: `;`, `&`, `&&` and `||`. */
    public static final TokenSet LIST_OPERATORS = TokenSet.create(
            ShellTokenTypes.SEMICOLON, ShellTokenTypes.AMP, ShellTokenTypes.AND_AND, ShellTokenTypes.OR_OR);
    public static final TokenSet PUNCTUATION_TOKENS = TokenSet.create(
            BashElementTypes.CONTROL_SEMI, BashElementTypes.CONTROL_PAREN);

    /**
     * Despite the name, this set also holds the braces, the backtick, the dollar sign and the
     * escape types, not only the quote types.
     */
    public static final TokenSet QUOTE_TOKENS = TokenSet.create(
            BashElementTypes.STRING_SINGLE,
            BashElementTypes.STRING_DOUBLE,
            BashElementTypes.BRACE_OPEN,
            BashElementTypes.BRACE_CLOSE,
            BashElementTypes.BACKTICK,
            BashElementTypes.DOLLAR,
            BashElementTypes.ESCAPED_CHAR,
            BashElementTypes.ESCAPED_NEWLINE);
    /**
     * Same three members as ARITHMETIC_TOKENS, listed in a different order. A TokenSet ignores
     * order, so both answer membership alike while they keep the same members.
     */
    public static final TokenSet NUMBER_TOKENS = TokenSet.create(
            BashElementTypes.NUMBER, BashElementTypes.NUMBER_FLOAT, BashElementTypes.NUMBER_HEX);
    /**
     * Same members as TEST_TOKENS: only the array brackets. The reserved words such as if and
     * while are in STATEMENT_START_TOKENS instead.
     */
    public static final TokenSet KEYWORD_TOKENS = TokenSet.create(
            BashElementTypes.ARRAY_OPEN, BashElementTypes.ARRAY_CLOSE);
    /**
     * Holds the reserved words that open and close compound commands, such as if with fi, do with
     * done, case with esac and the braces. It also holds prefixes such as time, coproc and the
     * bang.
     */
    public static final TokenSet STATEMENT_START_TOKENS = TokenSet.create(
            BashElementTypes.KW_IF, BashElementTypes.KW_THEN, BashElementTypes.KW_ELSE, BashElementTypes.KW_FI,
            BashElementTypes.KW_FOR, BashElementTypes.KW_IN, BashElementTypes.KW_DO, BashElementTypes.KW_DONE,
            BashElementTypes.KW_WHILE, BashElementTypes.KW_UNTIL, BashElementTypes.KW_CASE,
            BashElementTypes.KW_ESAC, BashElementTypes.KW_FUNCTION, BashElementTypes.KW_SELECT,
            BashElementTypes.KW_TIME, BashElementTypes.KW_COPROC, BashElementTypes.KW_BANG,
            BashElementTypes.KW_LBRACE, BashElementTypes.KW_RBRACE, BashElementTypes.KW_LET,
            BashElementTypes.KW_COND);

    /**
     * Overlaps other sets: WORD_PART and VAR_SPECIAL are also in BRACE_TOKENS, and ASSIGN_EQ is
     * also in ASSIGNMENT_OPERATORS.
     */
    public static final TokenSet EXPRESSION_TOKENS = TokenSet.create(
            BashElementTypes.WORD_PART, BashElementTypes.ASSIGN_NAME, BashElementTypes.ASSIGN_EQ,
            BashElementTypes.ARITH_OP, BashElementTypes.ARITH_NUM, BashElementTypes.VAR_NAME,
            BashElementTypes.VAR_BRACE, BashElementTypes.PARAM_DOLLAR, BashElementTypes.VAR_SPECIAL,
            BashElementTypes.ARITH_PAREN, BashElementTypes.ARITH_CLOSE);
    public static final TokenSet BRACE_TOKENS = TokenSet.create(
            BashElementTypes.WORD_PART, BashElementTypes.VAR_SPECIAL);
    /**
     * Fifteen command-related types, one per CMD_ constant listed.
     */
    public static final TokenSet COMMAND_TOKENS = TokenSet.create(
            BashElementTypes.CMD_WORD, BashElementTypes.CMD_NAME, BashElementTypes.CMD_ARG,
            BashElementTypes.CMD_OPT, BashElementTypes.CMD_SUB, BashElementTypes.CMD_LIST,
            BashElementTypes.CMD_PIPE, BashElementTypes.CMD_BG, BashElementTypes.CMD_AND,
            BashElementTypes.CMD_OR, BashElementTypes.CMD_NOT, BashElementTypes.CMD_SEP,
            BashElementTypes.CMD_END, BashElementTypes.CMD_ERR, BashElementTypes.CMD_EXT);
    public static final TokenSet REDIRECT_TOKENS = TokenSet.create(
            BashElementTypes.REDIR_IN, BashElementTypes.REDIR_OUT,
            BashElementTypes.REDIR_APP, BashElementTypes.REDIR_HERE);

    public static final TokenSet ASSIGNMENT_TOKENS = TokenSet.create(
            BashElementTypes.ASSIGN_WORD, BashElementTypes.ASSIGN_ARR, BashElementTypes.ASSIGN_IDX);
    public static final TokenSet STRING_CONTENT_TOKENS = TokenSet.create(
            BashElementTypes.STR_A, BashElementTypes.STR_B, BashElementTypes.STR_C,
            BashElementTypes.STR_D, BashElementTypes.STR_E);
    public static final TokenSet ARITHMETIC_TOKENS = TokenSet.create(
            BashElementTypes.NUMBER, BashElementTypes.NUMBER_HEX, BashElementTypes.NUMBER_FLOAT);
    public static final TokenSet PARAMETER_TOKENS = TokenSet.create(
            BashElementTypes.PARAM_A, BashElementTypes.PARAM_B);
    public static final TokenSet VARIABLE_TOKENS = TokenSet.create(
            BashElementTypes.VAR_A, BashElementTypes.VAR_B);
    public static final TokenSet TEST_TOKENS = TokenSet.create(
            BashElementTypes.ARRAY_OPEN, BashElementTypes.ARRAY_CLOSE);
    public static final TokenSet CONDITION_TOKENS = TokenSet.create(
            BashElementTypes.COND_A, BashElementTypes.COND_B, BashElementTypes.COND_C, BashElementTypes.COND_D);
    /**
     * The union of WORD_A and WORD_B (also in ROOT_TOKENS), WORD_C and WORD_D (COMMENT_TOKENS and
     * CASE_TOKENS) and WORD_E and WORD_F (HEREDOC_TOKENS).
     */
    public static final TokenSet WORD_TOKENS = TokenSet.create(
            BashElementTypes.WORD_A, BashElementTypes.WORD_B, BashElementTypes.WORD_C,
            BashElementTypes.WORD_D, BashElementTypes.WORD_E, BashElementTypes.WORD_F);
    /**
     * Exactly the same members as CASE_TOKENS, so a membership check cannot tell a comment token
     * from a case token.
     */
    public static final TokenSet COMMENT_TOKENS = TokenSet.create(
            BashElementTypes.WORD_C, BashElementTypes.WORD_D);
    public static final TokenSet HEREDOC_TOKENS = TokenSet.create(
            BashElementTypes.WORD_E, BashElementTypes.WORD_F);
    public static final TokenSet CASE_TOKENS = TokenSet.create(
            BashElementTypes.WORD_C, BashElementTypes.WORD_D);
    /**
     * Fifteen types, SPECIAL_A through SPECIAL_O; SPECIAL_B is also in FUNCTION_TOKENS.
     */
    public static final TokenSet SPECIAL_TOKENS = TokenSet.create(
            BashElementTypes.SPECIAL_A, BashElementTypes.SPECIAL_B, BashElementTypes.SPECIAL_C,
            BashElementTypes.SPECIAL_D, BashElementTypes.SPECIAL_E, BashElementTypes.SPECIAL_F,
            BashElementTypes.SPECIAL_G, BashElementTypes.SPECIAL_H, BashElementTypes.SPECIAL_I,
            BashElementTypes.SPECIAL_J, BashElementTypes.SPECIAL_K, BashElementTypes.SPECIAL_L,
            BashElementTypes.SPECIAL_M, BashElementTypes.SPECIAL_N, BashElementTypes.SPECIAL_O);
    /**
     * Nineteen members: the seventeen ROOT_ types from A to Q plus WORD_A and WORD_B.
     */
    public static final TokenSet ROOT_TOKENS = TokenSet.create(
            BashElementTypes.ROOT_A, BashElementTypes.ROOT_B, BashElementTypes.ROOT_C, BashElementTypes.ROOT_D,
            BashElementTypes.WORD_B, BashElementTypes.WORD_A, BashElementTypes.ROOT_E, BashElementTypes.ROOT_F,
            BashElementTypes.ROOT_G, BashElementTypes.ROOT_H, BashElementTypes.ROOT_I, BashElementTypes.ROOT_J,
            BashElementTypes.ROOT_K, BashElementTypes.ROOT_L, BashElementTypes.ROOT_M, BashElementTypes.ROOT_N,
            BashElementTypes.ROOT_O, BashElementTypes.ROOT_P, BashElementTypes.ROOT_Q);
    public static final TokenSet FUNCTION_TOKENS = TokenSet.create(
            BashElementTypes.SPECIAL_B, BashElementTypes.FUNC_B);
    /**
     * NUMBER plus the ten types ARR_B through ARR_K, so a NUMBER token also matches NUMBER_TOKENS
     * and ARITHMETIC_TOKENS.
     */
    public static final TokenSet ARRAY_TOKENS = TokenSet.create(
            BashElementTypes.NUMBER, BashElementTypes.ARR_B, BashElementTypes.ARR_C, BashElementTypes.ARR_D,
            BashElementTypes.ARR_E, BashElementTypes.ARR_F, BashElementTypes.ARR_G, BashElementTypes.ARR_H,
            BashElementTypes.ARR_I, BashElementTypes.ARR_J, BashElementTypes.ARR_K);
    /** The bodies a function or coproc header takes. */
    public static final TokenSet COMPOUND_BODIES = TokenSet.create(BashElementTypes.GROUP_COMMAND, BashElementTypes.SUBSHELL,
            BashElementTypes.ARITHMETIC_COMMAND, BashElementTypes.CONDITIONAL_COMMAND);
    /** The operators of conditions and arithmetic expressions, by the expression they stand in. */
    public static final TokenSet CONDITION_OPERATORS = TokenSet.create(BashElementTypes.CONDITION_AND, BashElementTypes.CONDITION_OR);
    public static final TokenSet CONDITION_EXPRESSIONS = TokenSet.create(BashElementTypes.LOGICAL_CONDITION);
    public static final TokenSet TEST_BINARY_OPERATORS = TokenSet.create(BashElementTypes.TEST_OPERATOR);
    public static final TokenSet PATTERN_OPERATORS = TokenSet.create(BashElementTypes.STRING_COMPARE_OPERATOR);
    /**
     * ASSIGN_EQ is also in EXPRESSION_TOKENS, so an assignment sign matches both sets.
     */
    public static final TokenSet ASSIGNMENT_OPERATORS = TokenSet.create(BashElementTypes.ASSIGN_EQ);
    public static final TokenSet NEGATION_OPERATORS = TokenSet.create(BashElementTypes.BANG);
    /**
     * This set and the four below each hold only ARITH_OP. Every ARITH_OP token matches all five,
     * so these sets alone cannot tell a prefix operator from a postfix or unary one.
     */
    public static final TokenSet PREFIX_OPERATORS = TokenSet.create(BashElementTypes.ARITH_OP);
    public static final TokenSet UNARY_OPERATORS = TokenSet.create(BashElementTypes.ARITH_OP);
    public static final TokenSet POSTFIX_OPERATORS = TokenSet.create(BashElementTypes.ARITH_OP);
    public static final TokenSet SPECIAL_OPERATORS = TokenSet.create(BashElementTypes.ARITH_OP);
    public static final TokenSet FUNCTION_OPERATORS = TokenSet.create(BashElementTypes.ARITH_OP);
    public static final TokenSet ESCAPE_TOKENS = TokenSet.create(
            BashElementTypes.ESC_A, BashElementTypes.ESC_B, BashElementTypes.ESC_C, BashElementTypes.ESC_D);


    /**
     * An instance method that returns a static field, so every call through INSTANCE yields the
     * same Bash lexer factory.
     */
    public final TokenFactory getLexerFactory() {
        return lexerFactory;
    }

    /**
     * Same pattern: one shared factory built for LanguageKeys.DEFAULT.
     */
    public final TokenFactory getHighlighterFactory() {
        return highlighterFactory;
    }
}
