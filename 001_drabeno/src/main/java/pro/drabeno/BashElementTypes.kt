/*
 * Gathers the element types that PSI, formatter, token-set and stub code read, as static fields
 * that Java reaches through @JvmField and @JvmStatic. Most names just read a ShellTokenTypes
 * field, and several names often share one instance, so a test against any of them also accepts
 * the others. The rest are built here by BashElementType from a string equal to the field's name.
 * Kotlin runs the property initializers top to bottom the first time the object is touched, so
 * every type here is created at that moment, and each later read gives the same object. Only
 * identifierTokens is private, and defaultFactory hands it out.
 */
package pro.drabeno

import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.IFileElementType
import com.intellij.psi.tree.TokenSet

/**
 * The element types under the names the PSI, formatter, token-set and stub code uses. A name that stands for a
 * token or element type of [ShellTokenTypes] is that same instance, so that the lexer, the parser, the PSI factory
 * and this code agree; the other names have their own instances.
 */
object BashElementTypes {
    /** The language of the element types; first, because the others are created with it. */
    @JvmField
    val LANGUAGE: BashLanguageBase = BashLanguage

    // the same names in ShellTokenTypes
    @JvmField
    val AMPERSAND: IElementType = ShellTokenTypes.AMPERSAND

    /**
     * Each name from here to WORD_TOKEN reads the ShellTokenTypes field spelled the same way.
     * Replacing one of them with a BashElementType would give a separate object, and every == or
     * TokenSet check that meets the ShellTokenTypes one would stop matching it.
     */
    @JvmField
    val ARITHMETIC_COMMAND: IElementType = ShellTokenTypes.ARITHMETIC_COMMAND

    /**
     * ARITHMETIC_COMMAND and ARITHMETIC_EXPANSION read same-name fields. ARITHMETIC_NUMBER,
     * ARITHMETIC_OPERAND and ARITHMETIC_VARIABLE further down are built here and are not these
     * objects.
     */
    @JvmField
    val ARITHMETIC_EXPANSION: IElementType = ShellTokenTypes.ARITHMETIC_EXPANSION

    @JvmField
    val ASSIGNMENT: IElementType = ShellTokenTypes.ASSIGNMENT

    @JvmField
    val ASSIGNMENT_EXPRESSION: IElementType = ShellTokenTypes.ASSIGNMENT_EXPRESSION

    @JvmField
    val ASSIGNMENT_WORD: IElementType = ShellTokenTypes.ASSIGNMENT_WORD

    /**
     * BACKQUOTE is the ShellTokenTypes field of that name. The BACKTICK names further down read
     * BACKQUOTE_START and BACKQUOTE_END instead, which are other fields.
     */
    @JvmField
    val BACKQUOTE: IElementType = ShellTokenTypes.BACKQUOTE

    /**
     * BANG, KW_BANG and NEGATION all read ShellTokenTypes.BANG. A TokenSet built from all three
     * therefore has one member, and a test for any of them accepts the other two.
     */
    @JvmField
    val BANG: IElementType = ShellTokenTypes.BANG

    /**
     * BRACE_EXPANSION reads the field of that name, while BRACE_OPEN, BRACE_CLOSE and BRACE_TOKEN
     * below are built here.
     */
    @JvmField
    val BRACE_EXPANSION: IElementType = ShellTokenTypes.BRACE_EXPANSION

    @JvmField
    val CASE_CLAUSE: IElementType = ShellTokenTypes.CASE_CLAUSE

    @JvmField
    val CASE_KEYWORD: IElementType = ShellTokenTypes.CASE_KEYWORD

    @JvmField
    val CLOSE_BRACE: IElementType = ShellTokenTypes.CLOSE_BRACE

    @JvmField
    val CMD_ARG: IElementType = ShellTokenTypes.CMD_ARG

    @JvmField
    val COMMA: IElementType = ShellTokenTypes.COMMA

    @JvmField
    val COMMAND: IElementType = ShellTokenTypes.COMMAND

    @JvmField
    val COMMAND_LIST: IElementType = ShellTokenTypes.COMMAND_LIST

    @JvmField
    val COMMAND_SUBSTITUTION: IElementType = ShellTokenTypes.COMMAND_SUBSTITUTION

    @JvmField
    val COMMA_EXPRESSION: IElementType = ShellTokenTypes.COMMA_EXPRESSION

    /**
     * COMMENT, OPERATOR_AMP and WORD_C hold one instance, ShellTokenTypes.COMMENT. SHEBANG pairs
     * the same way with OPERATOR_PIPE and WORD_D further down.
     */
    @JvmField
    val COMMENT: IElementType = ShellTokenTypes.COMMENT

    @JvmField
    val CONDITIONAL_COMMAND: IElementType = ShellTokenTypes.CONDITIONAL_COMMAND

    @JvmField
    val COPROC_COMMAND: IElementType = ShellTokenTypes.COPROC_COMMAND

    @JvmField
    val COPROC_KEYWORD: IElementType = ShellTokenTypes.COPROC_KEYWORD

    @JvmField
    val DECLARATION_KEYWORD: IElementType = ShellTokenTypes.DECLARATION_KEYWORD

    @JvmField
    val DOLLAR: IElementType = ShellTokenTypes.DOLLAR

    @JvmField
    val DOLLAR_LEFT_CURLY: IElementType = ShellTokenTypes.DOLLAR_LEFT_CURLY

    @JvmField
    val DOLLAR_LEFT_PAREN: IElementType = ShellTokenTypes.DOLLAR_LEFT_PAREN

    @JvmField
    val DONE_KEYWORD: IElementType = ShellTokenTypes.DONE_KEYWORD

    /**
     * DO_BLOCK is the ShellTokenTypes field of that name, while DO_KEYWORD and KW_DO below both
     * read BODY_START_KEYWORD.
     */
    @JvmField
    val DO_BLOCK: IElementType = ShellTokenTypes.DO_BLOCK

    @JvmField
    val ELIF_CLAUSE: IElementType = ShellTokenTypes.ELIF_CLAUSE

    @JvmField
    val ELIF_KEYWORD: IElementType = ShellTokenTypes.ELIF_KEYWORD

    @JvmField
    val ELSE_CLAUSE: IElementType = ShellTokenTypes.ELSE_CLAUSE

    /**
     * ELSE_KEYWORD, ELSE and KW_ELSE share one object. ELSE_CLAUSE just above reads a separate
     * field.
     */
    @JvmField
    val ELSE_KEYWORD: IElementType = ShellTokenTypes.ELSE_KEYWORD

    /**
     * FI_KEYWORD, FI and KW_FI are one instance. IF_KEYWORD, IF and KW_IF are another, and
     * THEN_KEYWORD, THEN and KW_THEN a third.
     */
    @JvmField
    val FI_KEYWORD: IElementType = ShellTokenTypes.FI_KEYWORD

    @JvmField
    val FOR_KEYWORD: IElementType = ShellTokenTypes.FOR_KEYWORD

    /**
     * FUNCTION in the stub section reads this same field, so a test for either name matches the
     * other.
     */
    @JvmField
    val FUNCTION_DEFINITION: IElementType = ShellTokenTypes.FUNCTION_DEFINITION

    @JvmField
    val FUNCTION_KEYWORD: IElementType = ShellTokenTypes.FUNCTION_KEYWORD

    @JvmField
    val GROUP_COMMAND: IElementType = ShellTokenTypes.GROUP_COMMAND

    /**
     * HEREDOC is one of the five types passed to identifierTokens. HEREDOC_MARKER and
     * HEREDOC_END_MARKER are separate fields, and FRAGMENT_END reads yet another, HEREDOC_END.
     */
    @JvmField
    val HEREDOC: IElementType = ShellTokenTypes.HEREDOC

    @JvmField
    val HEREDOC_END_MARKER: IElementType = ShellTokenTypes.HEREDOC_END_MARKER

    @JvmField
    val HEREDOC_MARKER: IElementType = ShellTokenTypes.HEREDOC_MARKER

    @JvmField
    val IDENTIFIER: IElementType = ShellTokenTypes.IDENTIFIER

    @JvmField
    val IF_KEYWORD: IElementType = ShellTokenTypes.IF_KEYWORD

    @JvmField
    val LEFT_BRACE: IElementType = ShellTokenTypes.LEFT_BRACE

    /**
     * KW_LBRACE also reads LEFT_CURLY, and KW_RBRACE likewise reads RIGHT_CURLY. LEFT_BRACE and
     * OPEN_BRACE are other fields of ShellTokenTypes.
     */
    @JvmField
    val LEFT_CURLY: IElementType = ShellTokenTypes.LEFT_CURLY

    /**
     * KW_COND does not read this field but EXTENDED_COND_LEFT, so code that tests one name is not
     * bound to match tokens of the other.
     */
    @JvmField
    val LEFT_DOUBLE_BRACKET: IElementType = ShellTokenTypes.LEFT_DOUBLE_BRACKET

    @JvmField
    val LEFT_PAREN: IElementType = ShellTokenTypes.LEFT_PAREN

    /**
     * LET_COMMAND reads the field of that name, while KW_LET reads LET_KEYWORD, a different field
     * with no same-name alias here.
     */
    @JvmField
    val LET_COMMAND: IElementType = ShellTokenTypes.LET_COMMAND

    @JvmField
    val NAME_PREFIX: IElementType = ShellTokenTypes.NAME_PREFIX

    @JvmField
    val NAME_TOKEN: IElementType = ShellTokenTypes.NAME_TOKEN

    @JvmField
    val NUMBER: IElementType = ShellTokenTypes.NUMBER

    @JvmField
    val OPEN_BRACE: IElementType = ShellTokenTypes.OPEN_BRACE

    @JvmField
    val OPERATOR: IElementType = ShellTokenTypes.OPERATOR

    /**
     * PARAMETER_EXPANSION reads that field. EXPANSION and VALUE_SUBSTITUTION below are built here,
     * and END_BRACE reads PARAM_EXPANSION_END.
     */
    @JvmField
    val PARAMETER_EXPANSION: IElementType = ShellTokenTypes.PARAMETER_EXPANSION

    @JvmField
    val PIPE: IElementType = ShellTokenTypes.PIPE

    @JvmField
    val PIPELINE: IElementType = ShellTokenTypes.PIPELINE

    /**
     * PROCESS_SUBSTITUTION_IN and PROCESS_SUBSTITUTION_OUT read the INPUT_ and OUTPUT_ fields, not
     * this one.
     */
    @JvmField
    val PROCESS_SUBSTITUTION: IElementType = ShellTokenTypes.PROCESS_SUBSTITUTION

    /**
     * Five names hold this one instance: RAW_STRING, SINGLE_QUOTED_STRING, STRING_SINGLE,
     * ANSI_C_STRING and SIMPLE_WORD. identifierTokens includes it too, so a check for any of these
     * names accepts the same tokens.
     */
    @JvmField
    val RAW_STRING: IElementType = ShellTokenTypes.RAW_STRING

    @JvmField
    val REDIRECT_APPEND: IElementType = ShellTokenTypes.REDIRECT_APPEND

    @JvmField
    val REDIRECT_CLOBBER: IElementType = ShellTokenTypes.REDIRECT_CLOBBER

    @JvmField
    val RIGHT_BRACE: IElementType = ShellTokenTypes.RIGHT_BRACE

    @JvmField
    val RIGHT_CURLY: IElementType = ShellTokenTypes.RIGHT_CURLY

    @JvmField
    val RIGHT_DOUBLE_BRACKET: IElementType = ShellTokenTypes.RIGHT_DOUBLE_BRACKET

    @JvmField
    val RIGHT_PAREN: IElementType = ShellTokenTypes.RIGHT_PAREN

    @JvmField
    val SELECT_KEYWORD: IElementType = ShellTokenTypes.SELECT_KEYWORD

    @JvmField
    val SEMICOLON: IElementType = ShellTokenTypes.SEMICOLON

    @JvmField
    val SEPARATOR: IElementType = ShellTokenTypes.SEPARATOR

    @JvmField
    val SHEBANG: IElementType = ShellTokenTypes.SHEBANG

    @JvmField
    val SIMPLE_COMMAND: IElementType = ShellTokenTypes.SIMPLE_COMMAND

    /**
     * STRING and STRING_CONTENT are both passed to identifierTokens. STRING_DOUBLE below is built
     * here and is taken from neither.
     */
    @JvmField
    val STRING: IElementType = ShellTokenTypes.STRING

    @JvmField
    val STRING_CONTENT: IElementType = ShellTokenTypes.STRING_CONTENT

    @JvmField
    val STRING_TOKEN: IElementType = ShellTokenTypes.STRING_TOKEN

    @JvmField
    val SUBSHELL: IElementType = ShellTokenTypes.SUBSHELL

    @JvmField
    val SUBSHELL_END: IElementType = ShellTokenTypes.SUBSHELL_END

    @JvmField
    val SUBSHELL_START: IElementType = ShellTokenTypes.SUBSHELL_START

    @JvmField
    val THEN_BLOCK: IElementType = ShellTokenTypes.THEN_BLOCK

    @JvmField
    val THEN_KEYWORD: IElementType = ShellTokenTypes.THEN_KEYWORD

    @JvmField
    val TIME_KEYWORD: IElementType = ShellTokenTypes.TIME_KEYWORD

    @JvmField
    val UNARY_EXPRESSION: IElementType = ShellTokenTypes.UNARY_EXPRESSION

    @JvmField
    val UNTIL_KEYWORD: IElementType = ShellTokenTypes.UNTIL_KEYWORD

    /**
     * VAR_NAME, VAR_A, VAR_B and VAR_BRACE below are built here and hold neither VARIABLE nor
     * VARIABLE_NAME.
     */
    @JvmField
    val VARIABLE: IElementType = ShellTokenTypes.VARIABLE

    @JvmField
    val VARIABLE_NAME: IElementType = ShellTokenTypes.VARIABLE_NAME

    @JvmField
    val WHILE_KEYWORD: IElementType = ShellTokenTypes.WHILE_KEYWORD

    /**
     * WORD is passed to identifierTokens. None of WORD_A to WORD_F reads it, and two of them,
     * WORD_C and WORD_D, read COMMENT and SHEBANG instead.
     */
    @JvmField
    val WORD: IElementType = ShellTokenTypes.WORD

    @JvmField
    val WORD_TOKEN: IElementType = ShellTokenTypes.WORD_TOKEN

    // other names of ShellTokenTypes instances
    @JvmField
    val ARITHMETIC_FOR_HEADER: IElementType = ShellTokenTypes.FOR_CLAUSE_ARITHMETIC

    /**
     * Reads PARENTHESES_EXPRESSION. PARENTHESIZED_CONDITION further down reads
     * PARENTHESES_CONDITION, and ARITH_PAREN is built here, so the three names are three objects.
     */
    @JvmField
    val ARITHMETIC_PARENTHESES: IElementType = ShellTokenTypes.PARENTHESES_EXPRESSION

    /**
     * ARITH_CLOSE and DOUBLE_RIGHT_PAREN both read ARITH_DOUBLE_PAREN_RIGHT, so the two closing
     * names cannot be told apart. On the opening side, DOUBLE_LEFT_PAREN reads LEFT_DOUBLE_PAREN
     * and DOLLAR_DOUBLE_LEFT_PAREN reads DOLLAR_DPARENTH.
     */
    @JvmField
    val ARITH_CLOSE: IElementType = ShellTokenTypes.ARITH_DOUBLE_PAREN_RIGHT

    /**
     * Reads ARITH_NUMBER. ARITHMETIC_NUMBER, DIGIT, NUMBER_FLOAT and NUMBER_HEX below are built
     * here and are not this object. Neither is NUMBER, which reads the ShellTokenTypes field of
     * that name.
     */
    @JvmField
    val ARITH_NUM: IElementType = ShellTokenTypes.ARITH_NUMBER

    /**
     * BACKTICK and BACKTICK_START are the same object, BACKQUOTE_START, and BACKTICK_END and
     * CLOSE_BACKTICK are both BACKQUOTE_END. A test for an opening and a closing token needs just
     * one name from each pair.
     */
    @JvmField
    val BACKTICK: IElementType = ShellTokenTypes.BACKQUOTE_START

    @JvmField
    val BACKTICK_END: IElementType = ShellTokenTypes.BACKQUOTE_END

    @JvmField
    val BACKTICK_START: IElementType = ShellTokenTypes.BACKQUOTE_START

    /**
     * Reads COMMAND_SUBSTITUTION_OLD_STYLE, a field other than the COMMAND_SUBSTITUTION read
     * above.
     */
    @JvmField
    val BACKTICK_SUBSTITUTION: IElementType = ShellTokenTypes.COMMAND_SUBSTITUTION_OLD_STYLE

    /**
     * Reads CASE_COMMAND, not CASE_CLAUSE. CASE_TERMINATOR reads CASE_SEPARATOR, and ESAC_KEYWORD
     * and KW_ESAC both read CASE_END_KEYWORD.
     */
    @JvmField
    val CASE_STATEMENT: IElementType = ShellTokenTypes.CASE_COMMAND

    @JvmField
    val CASE_TERMINATOR: IElementType = ShellTokenTypes.CASE_SEPARATOR

    @JvmField
    val CLOSE_BACKTICK: IElementType = ShellTokenTypes.BACKQUOTE_END

    /**
     * CONDITION_AND and CONDITION_OR read the LOGICAL_ condition fields, while LIST_AND and
     * LIST_OR read AND_AND and OR_OR. CONDITION_GROUP_AND, CONDITION_GROUP_OR, CMD_AND and CMD_OR
     * are built here and match none of these four.
     */
    @JvmField
    val CONDITION_AND: IElementType = ShellTokenTypes.LOGICAL_AND_CONDITION

    @JvmField
    val CONDITION_OR: IElementType = ShellTokenTypes.LOGICAL_OR_CONDITION

    /**
     * CONTINUATION and ESCAPED_NEWLINE both read LINE_CONT, whereas NEWLINE reads LINE_FEED.
     */
    @JvmField
    val CONTINUATION: IElementType = ShellTokenTypes.LINE_CONT

    @JvmField
    val DOLLAR_DOUBLE_LEFT_PAREN: IElementType = ShellTokenTypes.DOLLAR_DPARENTH

    @JvmField
    val DOUBLE_LEFT_PAREN: IElementType = ShellTokenTypes.LEFT_DOUBLE_PAREN

    @JvmField
    val DOUBLE_RIGHT_PAREN: IElementType = ShellTokenTypes.ARITH_DOUBLE_PAREN_RIGHT

    @JvmField
    val DO_KEYWORD: IElementType = ShellTokenTypes.BODY_START_KEYWORD

    @JvmField
    val ELSE: IElementType = ShellTokenTypes.ELSE_KEYWORD

    /**
     * Reads PARAM_EXPANSION_END, not RIGHT_CURLY or RIGHT_BRACE. BRACE_CLOSE further down is built
     * here.
     */
    @JvmField
    val END_BRACE: IElementType = ShellTokenTypes.PARAM_EXPANSION_END

    @JvmField
    val ESAC_KEYWORD: IElementType = ShellTokenTypes.CASE_END_KEYWORD

    @JvmField
    val ESCAPED_NEWLINE: IElementType = ShellTokenTypes.LINE_CONT

    @JvmField
    val FI: IElementType = ShellTokenTypes.FI_KEYWORD

    /**
     * Reads FOR_COMMAND. ARITHMETIC_FOR_HEADER reads FOR_CLAUSE_ARITHMETIC and IN_CLAUSE reads
     * FOR_IN_CLAUSE, while SHORT_FOR_LOOP, SHORT_FOR_CLAUSE and SHORT_FOR_START are built here.
     */
    @JvmField
    val FOR_LOOP: IElementType = ShellTokenTypes.FOR_COMMAND

    /**
     * HEAD_TOKEN and TAIL_TOKEN read HEAD and TAIL. LEADING_TOKEN and TRAILING_TOKEN are built
     * here and are not these objects.
     */
    @JvmField
    val HEAD_TOKEN: IElementType = ShellTokenTypes.HEAD

    @JvmField
    val HERE_STRING_OPERATOR: IElementType = ShellTokenTypes.HERE_STRING

    @JvmField
    val IF: IElementType = ShellTokenTypes.IF_KEYWORD

    /**
     * Reads POSIX_IF_COMMAND. IF_CLAUSE, IF_CONDITION and IF_COMPOUND_CONDITION are built here,
     * and ELIF_CLAUSE reads its own field.
     */
    @JvmField
    val IF_STATEMENT: IElementType = ShellTokenTypes.POSIX_IF_COMMAND

    @JvmField
    val IN_CLAUSE: IElementType = ShellTokenTypes.FOR_IN_CLAUSE

    /**
     * IN_KEYWORD and KW_IN both read WORD_LIST_KEYWORD.
     */
    @JvmField
    val IN_KEYWORD: IElementType = ShellTokenTypes.WORD_LIST_KEYWORD

    @JvmField
    val KW_BANG: IElementType = ShellTokenTypes.BANG

    /**
     * KW_CASE, KW_COPROC, KW_DONE, KW_ELSE, KW_FI, KW_FOR, KW_FUNCTION, KW_IF, KW_SELECT, KW_THEN,
     * KW_TIME, KW_UNTIL and KW_WHILE are each the same object as the _KEYWORD name above with the
     * same stem. KW_BANG, KW_COND, KW_DO, KW_ESAC, KW_IN, KW_LBRACE, KW_LET and KW_RBRACE read
     * fields under other names.
     */
    @JvmField
    val KW_CASE: IElementType = ShellTokenTypes.CASE_KEYWORD

    @JvmField
    val KW_COND: IElementType = ShellTokenTypes.EXTENDED_COND_LEFT

    @JvmField
    val KW_COPROC: IElementType = ShellTokenTypes.COPROC_KEYWORD

    @JvmField
    val KW_DO: IElementType = ShellTokenTypes.BODY_START_KEYWORD

    @JvmField
    val KW_DONE: IElementType = ShellTokenTypes.DONE_KEYWORD

    @JvmField
    val KW_ELSE: IElementType = ShellTokenTypes.ELSE_KEYWORD

    @JvmField
    val KW_ESAC: IElementType = ShellTokenTypes.CASE_END_KEYWORD

    @JvmField
    val KW_FI: IElementType = ShellTokenTypes.FI_KEYWORD

    @JvmField
    val KW_FOR: IElementType = ShellTokenTypes.FOR_KEYWORD

    @JvmField
    val KW_FUNCTION: IElementType = ShellTokenTypes.FUNCTION_KEYWORD

    @JvmField
    val KW_IF: IElementType = ShellTokenTypes.IF_KEYWORD

    @JvmField
    val KW_IN: IElementType = ShellTokenTypes.WORD_LIST_KEYWORD

    @JvmField
    val KW_LBRACE: IElementType = ShellTokenTypes.LEFT_CURLY

    @JvmField
    val KW_LET: IElementType = ShellTokenTypes.LET_KEYWORD

    @JvmField
    val KW_RBRACE: IElementType = ShellTokenTypes.RIGHT_CURLY

    @JvmField
    val KW_SELECT: IElementType = ShellTokenTypes.SELECT_KEYWORD

    @JvmField
    val KW_THEN: IElementType = ShellTokenTypes.THEN_KEYWORD

    @JvmField
    val KW_TIME: IElementType = ShellTokenTypes.TIME_KEYWORD

    @JvmField
    val KW_UNTIL: IElementType = ShellTokenTypes.UNTIL_KEYWORD

    @JvmField
    val KW_WHILE: IElementType = ShellTokenTypes.WHILE_KEYWORD

    @JvmField
    val LIST_AND: IElementType = ShellTokenTypes.AND_AND

    @JvmField
    val LIST_OR: IElementType = ShellTokenTypes.OR_OR

    @JvmField
    val NEGATED_CONDITION: IElementType = ShellTokenTypes.LOGICAL_NEGATION_CONDITION

    @JvmField
    val NEGATION: IElementType = ShellTokenTypes.BANG

    @JvmField
    val NEWLINE: IElementType = ShellTokenTypes.LINE_FEED

    @JvmField
    val PARENTHESIZED_CONDITION: IElementType = ShellTokenTypes.PARENTHESES_CONDITION

    /**
     * Reads PIPE_AMP, a field other than PIPE and AMPERSAND. CMD_PIPE and PIPELINE are other types
     * again.
     */
    @JvmField
    val PIPE_AMPERSAND: IElementType = ShellTokenTypes.PIPE_AMP

    /**
     * POSTFIX_EXPRESSION and PREFIX_EXPRESSION read POST_EXPRESSION and PRE_EXPRESSION.
     * UNARY_EXPRESSION and NEGATION_EXPRESSION are other types.
     */
    @JvmField
    val POSTFIX_EXPRESSION: IElementType = ShellTokenTypes.POST_EXPRESSION

    @JvmField
    val PREFIX_EXPRESSION: IElementType = ShellTokenTypes.PRE_EXPRESSION

    @JvmField
    val PROCESS_SUBSTITUTION_IN: IElementType = ShellTokenTypes.INPUT_PROCESS_SUBSTITUTION

    @JvmField
    val PROCESS_SUBSTITUTION_OUT: IElementType = ShellTokenTypes.OUTPUT_PROCESS_SUBSTITUTION

    /**
     * REDIRECT reads REDIRECTION. Each REDIRECT_ name after it reads a REDIRECT_ field with a
     * different stem: REDIRECT_OUT is REDIRECT_GREATER, REDIRECT_IN is REDIRECT_LESS, and
     * REDIRECT_DUP_OUT is REDIRECT_GREATER_AMP.
     */
    @JvmField
    val REDIRECT: IElementType = ShellTokenTypes.REDIRECTION

    @JvmField
    val REDIRECT_ALL_APPEND: IElementType = ShellTokenTypes.REDIRECT_AMP_APPEND

    @JvmField
    val REDIRECT_ALL_OUT: IElementType = ShellTokenTypes.REDIRECT_AMP_GREATER

    @JvmField
    val REDIRECT_DUP_IN: IElementType = ShellTokenTypes.REDIRECT_LESS_AMP

    @JvmField
    val REDIRECT_DUP_OUT: IElementType = ShellTokenTypes.REDIRECT_GREATER_AMP

    @JvmField
    val REDIRECT_IN: IElementType = ShellTokenTypes.REDIRECT_LESS

    @JvmField
    val REDIRECT_IN_OUT: IElementType = ShellTokenTypes.REDIRECT_LESS_GREATER

    @JvmField
    val REDIRECT_OUT: IElementType = ShellTokenTypes.REDIRECT_GREATER

    /**
     * Reads REGEX_CONDITION. REGEX_MATCH_OPERATOR further down is built here and so is not this
     * object.
     */
    @JvmField
    val REGEX_MATCH_EXPRESSION: IElementType = ShellTokenTypes.REGEX_CONDITION

    @JvmField
    val SELECT_LOOP: IElementType = ShellTokenTypes.SELECT_COMMAND

    @JvmField
    val SINGLE_QUOTED_STRING: IElementType = ShellTokenTypes.RAW_STRING

    /**
     * SPECIAL_VARIABLE and VAR_SPECIAL are the same SPECIAL_PARAMETER instance. The SPECIAL_A to
     * SPECIAL_O series below is built here and holds neither.
     */
    @JvmField
    val SPECIAL_VARIABLE: IElementType = ShellTokenTypes.SPECIAL_PARAMETER

    @JvmField
    val STRING_SINGLE: IElementType = ShellTokenTypes.RAW_STRING

    @JvmField
    val TAIL_TOKEN: IElementType = ShellTokenTypes.TAIL

    /**
     * Reads CONDITIONAL_EXPRESSION, a field other than the CONDITIONAL_COMMAND read above.
     */
    @JvmField
    val TERNARY_EXPRESSION: IElementType = ShellTokenTypes.CONDITIONAL_EXPRESSION

    @JvmField
    val THEN: IElementType = ShellTokenTypes.THEN_KEYWORD

    /**
     * Reads TIME_COMMAND, while TIME_KEYWORD and KW_TIME share the keyword field.
     */
    @JvmField
    val TIMED_COMMAND: IElementType = ShellTokenTypes.TIME_COMMAND

    /**
     * The loop names split by field. UNTIL_BLOCK_LOOP and WHILE_BLOCK_LOOP read the ZSH_ command
     * fields, and UNTIL_LOOP and WHILE_LOOP read the POSIX_ ones, so a test written for one form
     * is not bound to accept the other.
     */
    @JvmField
    val UNTIL_BLOCK_LOOP: IElementType = ShellTokenTypes.ZSH_UNTIL_COMMAND

    @JvmField
    val UNTIL_LOOP: IElementType = ShellTokenTypes.POSIX_UNTIL_COMMAND

    @JvmField
    val VAR_SPECIAL: IElementType = ShellTokenTypes.SPECIAL_PARAMETER

    @JvmField
    val WHILE_BLOCK_LOOP: IElementType = ShellTokenTypes.ZSH_WHILE_COMMAND

    @JvmField
    val WHILE_LOOP: IElementType = ShellTokenTypes.POSIX_WHILE_COMMAND

    /**
     * The platform's own TokenType.WHITE_SPACE, not a ShellTokenTypes field, so a comparison
     * against it matches whitespace from any code that uses that platform constant.
     */
    @JvmField
    val WHITE_SPACE: IElementType = TokenType.WHITE_SPACE

    // names without a ShellTokenTypes counterpart
    @JvmField
    val ANSI_C_STRING: IElementType = ShellTokenTypes.RAW_STRING

    /**
     * In this section most names are built by BashElementType with the field's own name as the
     * text, so each is an object of its own. ANSI_C_STRING, BLOCK_PAIR, COMMAND_ARGUMENT,
     * FRAGMENT_END, GROUP_END, GROUP_START, OPERATOR_AMP, OPERATOR_PIPE, SIMPLE_WORD, WORD_C and
     * WORD_D read ShellTokenTypes fields all the same and match those fields' tokens.
     */
    @JvmField
    val ARITHMETIC_NUMBER: IElementType = BashElementType("ARITHMETIC_NUMBER")

    @JvmField
    val ARITHMETIC_OPERAND: IElementType = BashElementType("ARITHMETIC_OPERAND")

    @JvmField
    val ARITHMETIC_VARIABLE: IElementType = BashElementType("ARITHMETIC_VARIABLE")

    @JvmField
    val ARITH_OP: IElementType = BashElementType("ARITH_OP")

    @JvmField
    val ARITH_PAREN: IElementType = BashElementType("ARITH_PAREN")

    /**
     * ARRAY, ARRAY_ASSIGNMENT, ARRAY_OPEN, ARRAY_CLOSE and ARRAY_ITEM are built here. None of them
     * is the ShellTokenTypes ARRAY_ELEMENT named in ArrayElement's comment.
     */
    @JvmField
    val ARRAY: IElementType = BashElementType("ARRAY")

    @JvmField
    val ARRAY_ASSIGNMENT: IElementType = BashElementType("ARRAY_ASSIGNMENT")

    @JvmField
    val ARRAY_CLOSE: IElementType = BashElementType("ARRAY_CLOSE")

    @JvmField
    val ARRAY_ITEM: IElementType = BashElementType("ARRAY_ITEM")

    @JvmField
    val ARRAY_OPEN: IElementType = BashElementType("ARRAY_OPEN")

    /**
     * ARR_B through ARR_K differ only in their text, and each is still its own object.
     */
    @JvmField
    val ARR_B: IElementType = BashElementType("ARR_B")

    @JvmField
    val ARR_C: IElementType = BashElementType("ARR_C")

    @JvmField
    val ARR_D: IElementType = BashElementType("ARR_D")

    @JvmField
    val ARR_E: IElementType = BashElementType("ARR_E")

    @JvmField
    val ARR_F: IElementType = BashElementType("ARR_F")

    @JvmField
    val ARR_G: IElementType = BashElementType("ARR_G")

    @JvmField
    val ARR_H: IElementType = BashElementType("ARR_H")

    @JvmField
    val ARR_I: IElementType = BashElementType("ARR_I")

    @JvmField
    val ARR_J: IElementType = BashElementType("ARR_J")

    @JvmField
    val ARR_K: IElementType = BashElementType("ARR_K")

    /**
     * ASSIGN_ARR, ASSIGN_EQ, ASSIGN_IDX, ASSIGN_NAME and ASSIGN_WORD are built here. They are
     * separate from ASSIGNMENT, ASSIGNMENT_EXPRESSION and ASSIGNMENT_WORD above, which read
     * ShellTokenTypes.
     */
    @JvmField
    val ASSIGN_ARR: IElementType = BashElementType("ASSIGN_ARR")

    @JvmField
    val ASSIGN_EQ: IElementType = BashElementType("ASSIGN_EQ")

    @JvmField
    val ASSIGN_IDX: IElementType = BashElementType("ASSIGN_IDX")

    @JvmField
    val ASSIGN_NAME: IElementType = BashElementType("ASSIGN_NAME")

    @JvmField
    val ASSIGN_WORD: IElementType = BashElementType("ASSIGN_WORD")

    /**
     * Built with the text "AT"; nothing in this object ties it to a ShellTokenTypes field.
     */
    @JvmField
    val AT: IElementType = BashElementType("AT")

    @JvmField
    val BACKGROUND_COMMAND: IElementType = BashElementType("BACKGROUND_COMMAND")

    @JvmField
    val BASE_ELEMENT: IElementType = BashElementType("BASE_ELEMENT")

    /**
     * Sits among the names without a counterpart, yet it reads ShellTokenTypes.GROUP_COMMAND, so
     * it is the same object as GROUP_COMMAND above and matches the same nodes.
     */
    @JvmField
    val BLOCK_PAIR: IElementType = ShellTokenTypes.GROUP_COMMAND

    @JvmField
    val BRACE_CLOSE: IElementType = BashElementType("BRACE_CLOSE")

    @JvmField
    val BRACE_OPEN: IElementType = BashElementType("BRACE_OPEN")

    @JvmField
    val BRACE_TOKEN: IElementType = BashElementType("BRACE_TOKEN")

    @JvmField
    val CASE_SUBJECT: IElementType = BashElementType("CASE_SUBJECT")

    /**
     * The CMD_ series from CMD_AND to CMD_WORD is all built here. CMD_ARG above reads
     * ShellTokenTypes.CMD_ARG, so neither CMD_WORD nor CMD_NAME is that object.
     */
    @JvmField
    val CMD_AND: IElementType = BashElementType("CMD_AND")

    @JvmField
    val CMD_BG: IElementType = BashElementType("CMD_BG")

    @JvmField
    val CMD_END: IElementType = BashElementType("CMD_END")

    @JvmField
    val CMD_ERR: IElementType = BashElementType("CMD_ERR")

    @JvmField
    val CMD_EXT: IElementType = BashElementType("CMD_EXT")

    @JvmField
    val CMD_LIST: IElementType = BashElementType("CMD_LIST")

    @JvmField
    val CMD_NAME: IElementType = BashElementType("CMD_NAME")

    @JvmField
    val CMD_NOT: IElementType = BashElementType("CMD_NOT")

    @JvmField
    val CMD_OPT: IElementType = BashElementType("CMD_OPT")

    @JvmField
    val CMD_OR: IElementType = BashElementType("CMD_OR")

    @JvmField
    val CMD_PIPE: IElementType = BashElementType("CMD_PIPE")

    @JvmField
    val CMD_SEP: IElementType = BashElementType("CMD_SEP")

    @JvmField
    val CMD_SUB: IElementType = BashElementType("CMD_SUB")

    @JvmField
    val CMD_WORD: IElementType = BashElementType("CMD_WORD")

    @JvmField
    val COLON: IElementType = BashElementType("COLON")

    @JvmField
    val COMBINED_WORD: IElementType = BashElementType("COMBINED_WORD")

    /**
     * Reads SIMPLE_COMMAND_ELEMENT, so it matches that ShellTokenTypes type even though it stands
     * among built names. CMD_ARG is a different field.
     */
    @JvmField
    val COMMAND_ARGUMENT: IElementType = ShellTokenTypes.SIMPLE_COMMAND_ELEMENT

    @JvmField
    val COMMAND_PREFIX_KEYWORD: IElementType = BashElementType("COMMAND_PREFIX_KEYWORD")

    @JvmField
    val COMPOSED_WORD: IElementType = BashElementType("COMPOSED_WORD")

    @JvmField
    val COMPOUND_ELEMENT: IElementType = BashElementType("COMPOUND_ELEMENT")

    @JvmField
    val COMPOUND_STATEMENT: IElementType = BashElementType("COMPOUND_STATEMENT")

    @JvmField
    val CONDITION_GROUP_AND: IElementType = BashElementType("CONDITION_GROUP_AND")

    @JvmField
    val CONDITION_GROUP_OR: IElementType = BashElementType("CONDITION_GROUP_OR")

    @JvmField
    val CONDITION_TYPE: IElementType = BashElementType("CONDITION_TYPE")

    /**
     * COND_A to COND_D are four separate objects whose text is their field name.
     */
    @JvmField
    val COND_A: IElementType = BashElementType("COND_A")

    @JvmField
    val COND_B: IElementType = BashElementType("COND_B")

    @JvmField
    val COND_C: IElementType = BashElementType("COND_C")

    @JvmField
    val COND_D: IElementType = BashElementType("COND_D")

    @JvmField
    val CONTEXT_TOKEN: IElementType = BashElementType("CONTEXT_TOKEN")

    @JvmField
    val CONTINUATION_TARGET: IElementType = BashElementType("CONTINUATION_TARGET")

    @JvmField
    val CONTROL_PAREN: IElementType = BashElementType("CONTROL_PAREN")

    @JvmField
    val CONTROL_SEMI: IElementType = BashElementType("CONTROL_SEMI")

    @JvmField
    val DECLARE_COMMAND: IElementType = BashElementType("DECLARE_COMMAND")

    @JvmField
    val DIGIT: IElementType = BashElementType("DIGIT")

    @JvmField
    val ELIF_CONDITION: IElementType = BashElementType("ELIF_CONDITION")

    @JvmField
    val ELSE_BLOCK: IElementType = BashElementType("ELSE_BLOCK")

    @JvmField
    val ENCLOSED_EXPRESSION: IElementType = BashElementType("ENCLOSED_EXPRESSION")

    @JvmField
    val ESCAPED_CHAR: IElementType = BashElementType("ESCAPED_CHAR")

    /**
     * ESC_A to ESC_D are built here and are not ESCAPED_NEWLINE or ESCAPED_CHAR.
     */
    @JvmField
    val ESC_A: IElementType = BashElementType("ESC_A")

    @JvmField
    val ESC_B: IElementType = BashElementType("ESC_B")

    @JvmField
    val ESC_C: IElementType = BashElementType("ESC_C")

    @JvmField
    val ESC_D: IElementType = BashElementType("ESC_D")

    @JvmField
    val EVAL_COMMAND: IElementType = BashElementType("EVAL_COMMAND")

    @JvmField
    val EXPANSION: IElementType = BashElementType("EXPANSION")

    /**
     * FRAGMENT_DELIMITER and FRAGMENT_SEPARATOR are built here, unlike FRAGMENT_END between them.
     */
    @JvmField
    val FRAGMENT_DELIMITER: IElementType = BashElementType("FRAGMENT_DELIMITER")

    /** The end of a here-document fragment: its end marker line. */
    @JvmField
    val FRAGMENT_END: IElementType = ShellTokenTypes.HEREDOC_END

    @JvmField
    val FRAGMENT_SEPARATOR: IElementType = BashElementType("FRAGMENT_SEPARATOR")

    @JvmField
    val FUNCTION_NAME: IElementType = BashElementType("FUNCTION_NAME")

    @JvmField
    val FUNCTION_NAME_LIST: IElementType = BashElementType("FUNCTION_NAME_LIST")

    @JvmField
    val FUNCTION_PARENTHESES: IElementType = BashElementType("FUNCTION_PARENTHESES")

    @JvmField
    val FUNCTION_PREFIX_KEYWORD: IElementType = BashElementType("FUNCTION_PREFIX_KEYWORD")

    @JvmField
    val FUNC_B: IElementType = BashElementType("FUNC_B")

    /**
     * GROUP_END and GROUP_START read STRING_END and STRING_BEGIN, so despite their names they
     * match those string tokens. GROUP_SEPARATOR between them is built here.
     */
    @JvmField
    val GROUP_END: IElementType = ShellTokenTypes.STRING_END

    @JvmField
    val GROUP_SEPARATOR: IElementType = BashElementType("GROUP_SEPARATOR")

    @JvmField
    val GROUP_START: IElementType = ShellTokenTypes.STRING_BEGIN

    /**
     * Built here, so it is not COMMENT, and a test for HASH does not match that type.
     */
    @JvmField
    val HASH: IElementType = BashElementType("HASH")

    @JvmField
    val IF_CLAUSE: IElementType = BashElementType("IF_CLAUSE")

    @JvmField
    val IF_COMPOUND_CONDITION: IElementType = BashElementType("IF_COMPOUND_CONDITION")

    @JvmField
    val IF_CONDITION: IElementType = BashElementType("IF_CONDITION")

    @JvmField
    val LEADING_TOKEN: IElementType = BashElementType("LEADING_TOKEN")

    @JvmField
    val LEFT_BRACKET: IElementType = BashElementType("LEFT_BRACKET")

    @JvmField
    val LIST_SEPARATOR: IElementType = BashElementType("LIST_SEPARATOR")

    @JvmField
    val LIST_WORD: IElementType = BashElementType("LIST_WORD")

    @JvmField
    val LITERAL: IElementType = BashElementType("LITERAL")

    @JvmField
    val LOGICAL_CONDITION: IElementType = BashElementType("LOGICAL_CONDITION")

    @JvmField
    val MODIFIER: IElementType = BashElementType("MODIFIER")

    /**
     * NAME is built here and differs from NAME_TOKEN, NAME_PREFIX and VARIABLE_NAME above, which
     * read ShellTokenTypes.
     */
    @JvmField
    val NAME: IElementType = BashElementType("NAME")

    @JvmField
    val NEGATED_PIPELINE: IElementType = BashElementType("NEGATED_PIPELINE")

    @JvmField
    val NEGATION_EXPRESSION: IElementType = BashElementType("NEGATION_EXPRESSION")

    @JvmField
    val NUMBER_FLOAT: IElementType = BashElementType("NUMBER_FLOAT")

    @JvmField
    val NUMBER_HEX: IElementType = BashElementType("NUMBER_HEX")

    // OPERATOR_TOKENS, of these two, is the comment set of the parser definition, the words scanner and the file
    // element type: they are the lexer's comment tokens
    @JvmField
    val OPERATOR_AMP: IElementType = ShellTokenTypes.COMMENT

    /**
     * Despite the name it is ShellTokenTypes.SHEBANG, the same object as SHEBANG and WORD_D. It is
     * not PIPE or PIPE_AMPERSAND.
     */
    @JvmField
    val OPERATOR_PIPE: IElementType = ShellTokenTypes.SHEBANG

    @JvmField
    val OPTION_TOKEN: IElementType = BashElementType("OPTION_TOKEN")

    @JvmField
    val OPTION_VALUE_TOKEN: IElementType = BashElementType("OPTION_VALUE_TOKEN")

    @JvmField
    val OTHER_TARGET_TYPE: IElementType = BashElementType("OTHER_TARGET_TYPE")

    @JvmField
    val PARAM_A: IElementType = BashElementType("PARAM_A")

    @JvmField
    val PARAM_B: IElementType = BashElementType("PARAM_B")

    /**
     * Built here, so it is not DOLLAR, DOLLAR_LEFT_CURLY or DOLLAR_LEFT_PAREN above.
     */
    @JvmField
    val PARAM_DOLLAR: IElementType = BashElementType("PARAM_DOLLAR")

    @JvmField
    val PARENTHESIZED_LIST: IElementType = BashElementType("PARENTHESIZED_LIST")

    @JvmField
    val PATH_ELEMENT: IElementType = BashElementType("PATH_ELEMENT")

    @JvmField
    val PATTERN_ALTERNATIVES: IElementType = BashElementType("PATTERN_ALTERNATIVES")

    @JvmField
    val PATTERN_MATCH_EXPRESSION: IElementType = BashElementType("PATTERN_MATCH_EXPRESSION")

    @JvmField
    val PERCENT: IElementType = BashElementType("PERCENT")

    @JvmField
    val PLAIN_TOKEN: IElementType = BashElementType("PLAIN_TOKEN")

    @JvmField
    val PREFIXED_COMMAND: IElementType = BashElementType("PREFIXED_COMMAND")

    @JvmField
    val PREFIXED_WORD: IElementType = BashElementType("PREFIXED_WORD")

    /**
     * REDIRECT_FD and REDIRECT_FD_CLOSE sit next to the REDIRECT_ aliases by name but are built
     * here. So are REDIR_APP, REDIR_HERE, REDIR_IN and REDIR_OUT, which therefore do not match the
     * REDIRECT_ types above.
     */
    @JvmField
    val REDIRECT_FD: IElementType = BashElementType("REDIRECT_FD")

    @JvmField
    val REDIRECT_FD_CLOSE: IElementType = BashElementType("REDIRECT_FD_CLOSE")

    @JvmField
    val REDIR_APP: IElementType = BashElementType("REDIR_APP")

    @JvmField
    val REDIR_HERE: IElementType = BashElementType("REDIR_HERE")

    @JvmField
    val REDIR_IN: IElementType = BashElementType("REDIR_IN")

    @JvmField
    val REDIR_OUT: IElementType = BashElementType("REDIR_OUT")

    @JvmField
    val REFERENCE_TOKEN: IElementType = BashElementType("REFERENCE_TOKEN")

    @JvmField
    val REGEX_MATCH_OPERATOR: IElementType = BashElementType("REGEX_MATCH_OPERATOR")

    @JvmField
    val RIGHT_BRACKET: IElementType = BashElementType("RIGHT_BRACKET")

    /**
     * ROOT_A to ROOT_Q are seventeen objects, built one after another in this order when the
     * object initializes.
     */
    @JvmField
    val ROOT_A: IElementType = BashElementType("ROOT_A")

    @JvmField
    val ROOT_B: IElementType = BashElementType("ROOT_B")

    @JvmField
    val ROOT_C: IElementType = BashElementType("ROOT_C")

    @JvmField
    val ROOT_D: IElementType = BashElementType("ROOT_D")

    @JvmField
    val ROOT_E: IElementType = BashElementType("ROOT_E")

    @JvmField
    val ROOT_F: IElementType = BashElementType("ROOT_F")

    @JvmField
    val ROOT_G: IElementType = BashElementType("ROOT_G")

    @JvmField
    val ROOT_H: IElementType = BashElementType("ROOT_H")

    @JvmField
    val ROOT_I: IElementType = BashElementType("ROOT_I")

    @JvmField
    val ROOT_J: IElementType = BashElementType("ROOT_J")

    @JvmField
    val ROOT_K: IElementType = BashElementType("ROOT_K")

    @JvmField
    val ROOT_L: IElementType = BashElementType("ROOT_L")

    @JvmField
    val ROOT_M: IElementType = BashElementType("ROOT_M")

    @JvmField
    val ROOT_N: IElementType = BashElementType("ROOT_N")

    @JvmField
    val ROOT_O: IElementType = BashElementType("ROOT_O")

    @JvmField
    val ROOT_P: IElementType = BashElementType("ROOT_P")

    @JvmField
    val ROOT_Q: IElementType = BashElementType("ROOT_Q")

    @JvmField
    val SHORT_FOR_CLAUSE: IElementType = BashElementType("SHORT_FOR_CLAUSE")

    @JvmField
    val SHORT_FOR_LOOP: IElementType = BashElementType("SHORT_FOR_LOOP")

    @JvmField
    val SHORT_FOR_START: IElementType = BashElementType("SHORT_FOR_START")

    @JvmField
    val SIMPLE_TARGET_TYPE: IElementType = BashElementType("SIMPLE_TARGET_TYPE")

    // SIMPLE_TOKENS, of this one, is the string-literal set of the parser definition: the single-quoted string is
    // the one whole string literal the lexer gives as a token
    @JvmField
    val SIMPLE_WORD: IElementType = ShellTokenTypes.RAW_STRING

    @JvmField
    val SLASH: IElementType = BashElementType("SLASH")

    /**
     * SPECIAL_A to SPECIAL_O are fifteen objects, each with its field name as its text.
     */
    @JvmField
    val SPECIAL_A: IElementType = BashElementType("SPECIAL_A")

    @JvmField
    val SPECIAL_B: IElementType = BashElementType("SPECIAL_B")

    @JvmField
    val SPECIAL_C: IElementType = BashElementType("SPECIAL_C")

    @JvmField
    val SPECIAL_D: IElementType = BashElementType("SPECIAL_D")

    @JvmField
    val SPECIAL_E: IElementType = BashElementType("SPECIAL_E")

    @JvmField
    val SPECIAL_F: IElementType = BashElementType("SPECIAL_F")

    @JvmField
    val SPECIAL_G: IElementType = BashElementType("SPECIAL_G")

    @JvmField
    val SPECIAL_H: IElementType = BashElementType("SPECIAL_H")

    @JvmField
    val SPECIAL_I: IElementType = BashElementType("SPECIAL_I")

    @JvmField
    val SPECIAL_J: IElementType = BashElementType("SPECIAL_J")

    @JvmField
    val SPECIAL_K: IElementType = BashElementType("SPECIAL_K")

    @JvmField
    val SPECIAL_L: IElementType = BashElementType("SPECIAL_L")

    @JvmField
    val SPECIAL_M: IElementType = BashElementType("SPECIAL_M")

    @JvmField
    val SPECIAL_N: IElementType = BashElementType("SPECIAL_N")

    @JvmField
    val SPECIAL_O: IElementType = BashElementType("SPECIAL_O")

    @JvmField
    val STRING_COMPARE_EXPRESSION: IElementType = BashElementType("STRING_COMPARE_EXPRESSION")

    @JvmField
    val STRING_COMPARE_OPERATOR: IElementType = BashElementType("STRING_COMPARE_OPERATOR")

    /**
     * Built here and not passed to identifierTokens. STRING_SINGLE, by contrast, is RAW_STRING and
     * so is in that set.
     */
    @JvmField
    val STRING_DOUBLE: IElementType = BashElementType("STRING_DOUBLE")

    @JvmField
    val STR_A: IElementType = BashElementType("STR_A")

    @JvmField
    val STR_B: IElementType = BashElementType("STR_B")

    @JvmField
    val STR_C: IElementType = BashElementType("STR_C")

    @JvmField
    val STR_D: IElementType = BashElementType("STR_D")

    @JvmField
    val STR_E: IElementType = BashElementType("STR_E")

    @JvmField
    val SUBSCRIPT: IElementType = BashElementType("SUBSCRIPT")

    @JvmField
    val TARGET_TYPE: IElementType = BashElementType("TARGET_TYPE")

    @JvmField
    val TEST_BINARY_EXPRESSION: IElementType = BashElementType("TEST_BINARY_EXPRESSION")

    @JvmField
    val TEST_EXPRESSION: IElementType = BashElementType("TEST_EXPRESSION")

    @JvmField
    val TEST_OPERATOR: IElementType = BashElementType("TEST_OPERATOR")

    @JvmField
    val TEXT_EXCLUDED_ELEMENT: IElementType = BashElementType("TEXT_EXCLUDED_ELEMENT")

    @JvmField
    val TEXT_EXCLUDED_MARKER: IElementType = BashElementType("TEXT_EXCLUDED_MARKER")

    @JvmField
    val TEXT_EXCLUDED_TOKEN: IElementType = BashElementType("TEXT_EXCLUDED_TOKEN")

    @JvmField
    val TOKEN_A: IElementType = BashElementType("TOKEN_A")

    @JvmField
    val TOKEN_B: IElementType = BashElementType("TOKEN_B")

    @JvmField
    val TOKEN_C: IElementType = BashElementType("TOKEN_C")

    @JvmField
    val TOKEN_TYPE: IElementType = BashElementType("TOKEN_TYPE")

    @JvmField
    val TRAILING_TOKEN: IElementType = BashElementType("TRAILING_TOKEN")

    @JvmField
    val VALUE_SUBSTITUTION: IElementType = BashElementType("VALUE_SUBSTITUTION")

    @JvmField
    val VAR_A: IElementType = BashElementType("VAR_A")

    @JvmField
    val VAR_B: IElementType = BashElementType("VAR_B")

    @JvmField
    val VAR_BRACE: IElementType = BashElementType("VAR_BRACE")

    @JvmField
    val VAR_NAME: IElementType = BashElementType("VAR_NAME")

    /**
     * WORD_A, WORD_B, WORD_E and WORD_F are built here, while WORD_C and WORD_D between them read
     * COMMENT and SHEBANG. identifierTokens is built from none of these six names.
     */
    @JvmField
    val WORD_A: IElementType = BashElementType("WORD_A")

    @JvmField
    val WORD_B: IElementType = BashElementType("WORD_B")

    // COMMENT_TOKENS, of these two, is the comment set of 002's parser definition, and the zsh filter lexer counts TODO
    // items in them: they are the lexer's comment tokens
    @JvmField
    val WORD_C: IElementType = ShellTokenTypes.COMMENT

    @JvmField
    val WORD_D: IElementType = ShellTokenTypes.SHEBANG

    @JvmField
    val WORD_E: IElementType = BashElementType("WORD_E")

    @JvmField
    val WORD_F: IElementType = BashElementType("WORD_F")

    /**
     * Built here, so it is not WORD_LIST_KEYWORD, which IN_KEYWORD and KW_IN read.
     */
    @JvmField
    val WORD_LIST_GROUP: IElementType = BashElementType("WORD_LIST_GROUP")

    @JvmField
    val WORD_PART: IElementType = BashElementType("WORD_PART")

    @JvmField
    val WORD_PREFIX: IElementType = BashElementType("WORD_PREFIX")

    // the file element types: those of the languages
    @JvmField
    val SHELL_FILE: IFileElementType = BashLanguage.getFileElementType()

    /**
     * SHELL_FILE and ZSH_FILE each call getFileElementType() once, while the object initializes.
     * Both language objects must therefore be usable at that point, and later reads return what
     * those calls gave.
     */
    @JvmField
    val ZSH_FILE: IFileElementType = PromptLanguages.getFileElementType()

    // The stub element types, the ones the parser builds: CompositeStubTypes that keep functions and zsh aliases.
    @JvmField
    val FUNCTION: IElementType = ShellTokenTypes.FUNCTION_DEFINITION

    /**
     * Same object as ShellTokenTypes.ZSH_FUNCTION_ALIAS. ZSH_FUNCTION_ALIAS_SET is built from that
     * same field, so the set holds the type this name gives and FUNCTION holds
     * FUNCTION_DEFINITION's.
     */
    @JvmField
    val ZSH_FUNCTION_ALIAS: IElementType = ShellTokenTypes.ZSH_FUNCTION_ALIAS

    /** The alias elements among a function's stub or PSI children. */
    @JvmField
    val ZSH_FUNCTION_ALIAS_SET: TokenSet = TokenSet.create(ShellTokenTypes.ZSH_FUNCTION_ALIAS)

    /**
     * Declared last, and Kotlin initializes properties in order, so an initializer above that
     * called defaultFactory during setup would see this still null; none above does. Through the
     * aliases it also covers SINGLE_QUOTED_STRING, STRING_SINGLE, ANSI_C_STRING and SIMPLE_WORD,
     * which are all RAW_STRING.
     */
    private val identifierTokens: TokenSet = TokenSet.create(
        ShellTokenTypes.WORD, ShellTokenTypes.STRING, ShellTokenTypes.STRING_CONTENT, ShellTokenTypes.HEREDOC, ShellTokenTypes.RAW_STRING)

    /** The identifier tokens of the words scanner. */
    @JvmStatic
    fun defaultFactory(): TokenSet = identifierTokens
}
