/*
 * Defines the IElementType constants for the shell languages in one Kotlin object, plus three
 * helpers that test PSI elements against them. Most entries construct a new BashElementType whose
 * string spells the field name. BLOCK, FUNCTION_DEFINITION and ZSH_FUNCTION_ALIAS are built from
 * other classes, and Whitespace reuses the platform's TokenType.WHITE_SPACE. Every other entry
 * assigns one declared above it and is the very same object as its source, so both names pass the
 * identity test in hasElementType for the same nodes. The initializers of a Kotlin object run top
 * to bottom on first access, which is why each source precedes its aliases.
 */
package pro.drabeno

import com.intellij.psi.PsiComment
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

/**
 * The token and element types of the shell languages, under the one name the code uses. Where two
 * names stand for the same token, the second is an alias of the first.
 */
object ShellTokenTypes {
    @JvmField
    val ADD_EXPRESSION: IElementType = BashElementType("ADD_EXPRESSION")

    @JvmField
    val ALWAYS_BLOCK: IElementType = BashElementType("ALWAYS_BLOCK")

    /**
     * AMPERSAND, in the block of second names near the end, is assigned this object, so
     * hasElementType(x, AMP) and hasElementType(x, AMPERSAND) give the same answer for any x.
     * AMP_DISOWN and PIPE_AMP are built separately, so neither matches a test for AMP.
     */
    @JvmField
    val AMP: IElementType = BashElementType("AMP")

    @JvmField
    val AMP_DISOWN: IElementType = BashElementType("AMP_DISOWN")

    /**
     * AND_AND and OR_OR are separate objects from ARITH_LOGICAL_AND and ARITH_LOGICAL_OR, and from
     * LOGICAL_AND_CONDITION and LOGICAL_OR_CONDITION. No alias joins them, so code that wants to
     * treat every form of a logical operator alike has to name each of these types.
     */
    @JvmField
    val AND_AND: IElementType = BashElementType("AND_AND")

    @JvmField
    val ANSI_STRING_END: IElementType = BashElementType("ANSI_STRING_END")

    @JvmField
    val ANSI_STRING_START: IElementType = BashElementType("ANSI_STRING_START")

    @JvmField
    val APPEND_ASSIGN_OP: IElementType = BashElementType("APPEND_ASSIGN_OP")

    @JvmField
    val ARITHMETIC: IElementType = BashElementType("ARITHMETIC")

    /**
     * ARITH_COMMAND near the end is assigned this object, while BASH_ARITHMETIC_COMMAND is built
     * separately. A node typed BASH_ARITHMETIC_COMMAND therefore fails hasElementType(x,
     * ARITH_COMMAND) even though the names look related, and code that accepts both must test
     * both.
     */
    @JvmField
    val ARITHMETIC_COMMAND: IElementType = BashElementType("ARITHMETIC_COMMAND")

    @JvmField
    val ARITHMETIC_CONDITION: IElementType = BashElementType("ARITHMETIC_CONDITION")

    @JvmField
    val ARITHMETIC_EXPANSION: IElementType = BashElementType("ARITHMETIC_EXPANSION")

    /**
     * The fourteen ARITH_ASSIGNMENT_ entries, from here down to ARITH_ASSIGNMENT_SHIFT_RIGHT, are
     * separate objects with no alias joining them, so no single constant stands for all of them. A
     * test for any compound assignment has to list each one, and an operator added later is missed
     * by such a list until it is added by hand.
     */
    @JvmField
    val ARITH_ASSIGNMENT_BITWISE_AND: IElementType = BashElementType("ARITH_ASSIGNMENT_BITWISE_AND")

    @JvmField
    val ARITH_ASSIGNMENT_BITWISE_OR: IElementType = BashElementType("ARITH_ASSIGNMENT_BITWISE_OR")

    @JvmField
    val ARITH_ASSIGNMENT_BITWISE_XOR: IElementType = BashElementType("ARITH_ASSIGNMENT_BITWISE_XOR")

    @JvmField
    val ARITH_ASSIGNMENT_DIV: IElementType = BashElementType("ARITH_ASSIGNMENT_DIV")

    @JvmField
    val ARITH_ASSIGNMENT_EXPONENT: IElementType = BashElementType("ARITH_ASSIGNMENT_EXPONENT")

    @JvmField
    val ARITH_ASSIGNMENT_LOGICAL_AND: IElementType = BashElementType("ARITH_ASSIGNMENT_LOGICAL_AND")

    @JvmField
    val ARITH_ASSIGNMENT_LOGICAL_OR: IElementType = BashElementType("ARITH_ASSIGNMENT_LOGICAL_OR")

    @JvmField
    val ARITH_ASSIGNMENT_LOGICAL_XOR: IElementType = BashElementType("ARITH_ASSIGNMENT_LOGICAL_XOR")

    @JvmField
    val ARITH_ASSIGNMENT_MINUS: IElementType = BashElementType("ARITH_ASSIGNMENT_MINUS")

    @JvmField
    val ARITH_ASSIGNMENT_MOD: IElementType = BashElementType("ARITH_ASSIGNMENT_MOD")

    @JvmField
    val ARITH_ASSIGNMENT_MULT: IElementType = BashElementType("ARITH_ASSIGNMENT_MULT")

    @JvmField
    val ARITH_ASSIGNMENT_PLUS: IElementType = BashElementType("ARITH_ASSIGNMENT_PLUS")

    @JvmField
    val ARITH_ASSIGNMENT_SHIFT_LEFT: IElementType = BashElementType("ARITH_ASSIGNMENT_SHIFT_LEFT")

    @JvmField
    val ARITH_ASSIGNMENT_SHIFT_RIGHT: IElementType = BashElementType("ARITH_ASSIGNMENT_SHIFT_RIGHT")

    /**
     * The ARITH_ entries that name one operator, such as this one, ARITH_PLUS or ARITH_SHIFT_LEFT,
     * are objects apart from the *_EXPRESSION entries with like names further down, such as
     * BITWISE_AND_EXPRESSION or BITWISE_SHIFT_EXPRESSION. A node of one kind never matches a test
     * for the other, whatever their names share.
     */
    @JvmField
    val ARITH_BITWISE_AND: IElementType = BashElementType("ARITH_BITWISE_AND")

    @JvmField
    val ARITH_BITWISE_NEGATE: IElementType = BashElementType("ARITH_BITWISE_NEGATE")

    @JvmField
    val ARITH_BITWISE_OR: IElementType = BashElementType("ARITH_BITWISE_OR")

    @JvmField
    val ARITH_BITWISE_XOR: IElementType = BashElementType("ARITH_BITWISE_XOR")

    @JvmField
    val ARITH_COLON: IElementType = BashElementType("ARITH_COLON")

    @JvmField
    val ARITH_DIV: IElementType = BashElementType("ARITH_DIV")

    /**
     * Two later names, ARITH_RIGHT_DOUBLE_PAREN and RIGHT_DOUBLE_PAREN, are assigned this object,
     * so three names share one type and a test for any of them matches the others.
     * LEFT_DOUBLE_PAREN is built on its own and has no alias, so the names for the opening and
     * closing forms do not come in matching pairs.
     */
    @JvmField
    val ARITH_DOUBLE_PAREN_RIGHT: IElementType = BashElementType("ARITH_DOUBLE_PAREN_RIGHT")

    @JvmField
    val ARITH_EQ: IElementType = BashElementType("ARITH_EQ")

    @JvmField
    val ARITH_EXPONENT: IElementType = BashElementType("ARITH_EXPONENT")

    @JvmField
    val ARITH_GE: IElementType = BashElementType("ARITH_GE")

    @JvmField
    val ARITH_GT: IElementType = BashElementType("ARITH_GT")

    @JvmField
    val ARITH_HASH: IElementType = BashElementType("ARITH_HASH")

    @JvmField
    val ARITH_LE: IElementType = BashElementType("ARITH_LE")

    @JvmField
    val ARITH_LOGICAL_AND: IElementType = BashElementType("ARITH_LOGICAL_AND")

    @JvmField
    val ARITH_LOGICAL_OR: IElementType = BashElementType("ARITH_LOGICAL_OR")

    @JvmField
    val ARITH_LOGICAL_XOR: IElementType = BashElementType("ARITH_LOGICAL_XOR")

    @JvmField
    val ARITH_LT: IElementType = BashElementType("ARITH_LT")

    @JvmField
    val ARITH_MINUS: IElementType = BashElementType("ARITH_MINUS")

    @JvmField
    val ARITH_MINUS_MINUS: IElementType = BashElementType("ARITH_MINUS_MINUS")

    @JvmField
    val ARITH_MOD: IElementType = BashElementType("ARITH_MOD")

    @JvmField
    val ARITH_MULT: IElementType = BashElementType("ARITH_MULT")

    @JvmField
    val ARITH_NE: IElementType = BashElementType("ARITH_NE")

    @JvmField
    val ARITH_NEGATE: IElementType = BashElementType("ARITH_NEGATE")

    @JvmField
    val ARITH_NUMBER: IElementType = BashElementType("ARITH_NUMBER")

    @JvmField
    val ARITH_PLUS: IElementType = BashElementType("ARITH_PLUS")

    @JvmField
    val ARITH_PLUS_PLUS: IElementType = BashElementType("ARITH_PLUS_PLUS")

    @JvmField
    val ARITH_QUESTION_MARK: IElementType = BashElementType("ARITH_QUESTION_MARK")

    @JvmField
    val ARITH_SHIFT_LEFT: IElementType = BashElementType("ARITH_SHIFT_LEFT")

    @JvmField
    val ARITH_SHIFT_RIGHT: IElementType = BashElementType("ARITH_SHIFT_RIGHT")

    @JvmField
    val ARITH_WORD: IElementType = BashElementType("ARITH_WORD")

    @JvmField
    val ARRAY_ELEMENT: IElementType = BashElementType("ARRAY_ELEMENT")

    @JvmField
    val ARRAY_END: IElementType = BashElementType("ARRAY_END")

    @JvmField
    val ARRAY_INDEX_REFERENCE: IElementType = BashElementType("ARRAY_INDEX_REFERENCE")

    @JvmField
    val ARRAY_REFERENCE: IElementType = BashElementType("ARRAY_REFERENCE")

    @JvmField
    val ARRAY_START: IElementType = BashElementType("ARRAY_START")

    @JvmField
    val ARRAY_VALUE_REFERENCE: IElementType = BashElementType("ARRAY_VALUE_REFERENCE")

    @JvmField
    val ASSIGNED_NAME: IElementType = BashElementType("ASSIGNED_NAME")

    /**
     * ASSIGNMENT, ASSIGNMENT_ELEMENT, ASSIGNMENT_EXPRESSION, ASSIGNMENT_WORD, ASSIGNED_NAME and
     * ZSH_ASSIGNMENT_EXPRESSION are six separate objects, none an alias of another, so code that
     * handles them alike must list each. The same holds for ASSIGN_OP and APPEND_ASSIGN_OP.
     */
    @JvmField
    val ASSIGNMENT: IElementType = BashElementType("ASSIGNMENT")

    @JvmField
    val ASSIGNMENT_ELEMENT: IElementType = BashElementType("ASSIGNMENT_ELEMENT")

    @JvmField
    val ASSIGNMENT_EXPRESSION: IElementType = BashElementType("ASSIGNMENT_EXPRESSION")

    @JvmField
    val ASSIGNMENT_KEY_VALUE2: IElementType = BashElementType("ASSIGNMENT_KEY_VALUE2")

    @JvmField
    val ASSIGNMENT_LIST: IElementType = BashElementType("ASSIGNMENT_LIST")

    @JvmField
    val ASSIGNMENT_LIST_ELEMENT: IElementType = BashElementType("ASSIGNMENT_LIST_ELEMENT")

    @JvmField
    val ASSIGNMENT_LIST_VALUE: IElementType = BashElementType("ASSIGNMENT_LIST_VALUE")

    @JvmField
    val ASSIGNMENT_WORD: IElementType = BashElementType("ASSIGNMENT_WORD")

    /**
     * From ADD_EXPRESSION down to dot the entries run in character-code order of name, which is
     * why ASSIGN_OP comes after every ASSIGNMENT_ entry: both start with ASSIGN, and at the
     * seventh character M (77) sorts before the underscore (95). The one break in that order is
     * PROCESS_SUBST_START and PROCESS_SUBST_END, placed after RIGHT_PAREN. A new entry keeps the
     * order only if names are compared character by character, not read as words.
     */
    @JvmField
    val ASSIGN_OP: IElementType = BashElementType("ASSIGN_OP")

    @JvmField
    val BACKQUOTE: IElementType = BashElementType("BACKQUOTE")

    @JvmField
    val BACKQUOTE_END: IElementType = BashElementType("BACKQUOTE_END")

    @JvmField
    val BACKQUOTE_START: IElementType = BashElementType("BACKQUOTE_START")

    @JvmField
    val BACKSLASH: IElementType = BashElementType("BACKSLASH")

    @JvmField
    val BASE_EXPRESSION: IElementType = BashElementType("BASE_EXPRESSION")

    @JvmField
    val BASH_ARITHMETIC_COMMAND: IElementType = BashElementType("BASH_ARITHMETIC_COMMAND")

    @JvmField
    val BASH_COMMAND_SUBSTITUTION: IElementType = BashElementType("BASH_COMMAND_SUBSTITUTION")

    @JvmField
    val BASH_COPROC_COMMAND: IElementType = BashElementType("BASH_COPROC_COMMAND")

    @JvmField
    val BASH_FOR_COMMAND: IElementType = BashElementType("BASH_FOR_COMMAND")

    @JvmField
    val BASH_INCLUDE_COMMAND: IElementType = BashElementType("BASH_INCLUDE_COMMAND")

    @JvmField
    val BASH_LET_COMMAND: IElementType = BashElementType("BASH_LET_COMMAND")

    @JvmField
    val BASH_PSI_ELEMENT: IElementType = BashElementType("BASH_PSI_ELEMENT")

    /**
     * BASH_SIMPLE_COMMAND, SIMPLE_COMMAND, SIMPLE_NAMED_COMMAND and SIMPLE_UNNAMED_COMMAND are
     * four objects with no alias among them. Likewise each BASH_ command entry here, such as
     * BASH_FOR_COMMAND or BASH_TEST_COMMAND, differs from the entry without the prefix, so
     * hasElementType(x, FOR_COMMAND) is false for a node typed BASH_FOR_COMMAND.
     */
    @JvmField
    val BASH_SIMPLE_COMMAND: IElementType = BashElementType("BASH_SIMPLE_COMMAND")

    @JvmField
    val BASH_SUBSHELL_COMMAND: IElementType = BashElementType("BASH_SUBSHELL_COMMAND")

    @JvmField
    val BASH_TEST_COMMAND: IElementType = BashElementType("BASH_TEST_COMMAND")

    /**
     * BASH_ZSH_IF_COMMAND, ZSH_IF_COMMAND, ZSH_SHORT_IF_COMMAND and POSIX_IF_COMMAND are four
     * objects. Only POSIX_IF_COMMAND has a second name, IF_COMMAND, so a check for IF_COMMAND
     * matches none of the other three. BASH_ZSH_TRY_ALWAYS_COMMAND and ZSH_TRY_ALWAYS_COMMAND are
     * likewise two objects.
     */
    @JvmField
    val BASH_ZSH_IF_COMMAND: IElementType = BashElementType("BASH_ZSH_IF_COMMAND")

    @JvmField
    val BASH_ZSH_TRY_ALWAYS_COMMAND: IElementType = BashElementType("BASH_ZSH_TRY_ALWAYS_COMMAND")

    @JvmField
    val BATS_TEST: IElementType = BashElementType("BATS_TEST")

    @JvmField
    val BINARY_CONDITION: IElementType = BashElementType("BINARY_CONDITION")

    @JvmField
    val BITWISE_AND_EXPRESSION: IElementType = BashElementType("BITWISE_AND_EXPRESSION")

    @JvmField
    val BITWISE_EXCLUSIVE_OR_EXPRESSION: IElementType = BashElementType("BITWISE_EXCLUSIVE_OR_EXPRESSION")

    @JvmField
    val BITWISE_OR_EXPRESSION: IElementType = BashElementType("BITWISE_OR_EXPRESSION")

    @JvmField
    val BITWISE_SHIFT_EXPRESSION: IElementType = BashElementType("BITWISE_SHIFT_EXPRESSION")

    @JvmField
    val BITWISE_XOR_EXPRESSION: IElementType = BashElementType("BITWISE_XOR_EXPRESSION")

    /**
     * BLOCK is built by BashCompositeElementType, not BashElementType, yet is declared as
     * IElementType like the rest. Callers that read it through this object therefore see only the
     * IElementType surface and need a cast to reach anything more. BLOCK_PSI_ELEMENT,
     * SHELL_BLOCK_NODE, DO_BLOCK and THEN_BLOCK are separate BashElementType objects.
     */
    @JvmField
    val BLOCK: IElementType = BashCompositeElementType("BLOCK")

    @JvmField
    val BLOCK_PSI_ELEMENT: IElementType = BashElementType("BLOCK_PSI_ELEMENT")

    @JvmField
    val BODY_START_KEYWORD: IElementType = BashElementType("BODY_START_KEYWORD")

    @JvmField
    val BRACE_EXPANSION: IElementType = BashElementType("BRACE_EXPANSION")

    @JvmField
    val BRACKET_1: IElementType = BashElementType("BRACKET_1")

    @JvmField
    val BRACKET_2: IElementType = BashElementType("BRACKET_2")

    @JvmField
    val BRACKET_3: IElementType = BashElementType("BRACKET_3")

    @JvmField
    val BRACKET_CHAR_1: IElementType = BashElementType("BRACKET_CHAR_1")

    @JvmField
    val BRACKET_CHAR_2: IElementType = BashElementType("BRACKET_CHAR_2")

    @JvmField
    val BRACKET_TOKEN: IElementType = BashElementType("BRACKET_TOKEN")

    @JvmField
    val BUILTIN_COMMAND_1: IElementType = BashElementType("BUILTIN_COMMAND_1")

    @JvmField
    val BUILTIN_COMMAND_2: IElementType = BashElementType("BUILTIN_COMMAND_2")

    @JvmField
    val BUILTIN_COMMAND_3: IElementType = BashElementType("BUILTIN_COMMAND_3")

    @JvmField
    val BUILT_IN_VARIABLE_1: IElementType = BashElementType("BUILT_IN_VARIABLE_1")

    @JvmField
    val BUILT_IN_VARIABLE_2: IElementType = BashElementType("BUILT_IN_VARIABLE_2")

    @JvmField
    val CASE_CLAUSE: IElementType = BashElementType("CASE_CLAUSE")

    @JvmField
    val CASE_COMMAND: IElementType = BashElementType("CASE_COMMAND")

    @JvmField
    val CASE_END: IElementType = BashElementType("CASE_END")

    @JvmField
    val CASE_END_KEYWORD: IElementType = BashElementType("CASE_END_KEYWORD")

    @JvmField
    val CASE_PATTERN: IElementType = BashElementType("CASE_PATTERN")

    /**
     * DOUBLE_SEMICOLON near the end is assigned this object, so the two names are one type.
     * CASE_END and CASE_END_KEYWORD just above are separate objects and never match a test for
     * either name.
     */
    @JvmField
    val CASE_SEPARATOR: IElementType = BashElementType("CASE_SEPARATOR")

    @JvmField
    val CHAR_ELEMENT_1: IElementType = BashElementType("CHAR_ELEMENT_1")

    @JvmField
    val CHAR_ELEMENT_2: IElementType = BashElementType("CHAR_ELEMENT_2")

    @JvmField
    val CHAR_ELEMENT_3: IElementType = BashElementType("CHAR_ELEMENT_3")

    @JvmField
    val CLOSE_BRACE: IElementType = BashElementType("CLOSE_BRACE")

    @JvmField
    val CLOSE_BRACKET: IElementType = BashElementType("CLOSE_BRACKET")

    @JvmField
    val CLOSING_DELIMITER: IElementType = BashElementType("CLOSING_DELIMITER")

    @JvmField
    val CMD_ARG: IElementType = BashElementType("CMD_ARG")

    @JvmField
    val COLORED_1: IElementType = BashElementType("COLORED_1")

    @JvmField
    val COLORED_2: IElementType = BashElementType("COLORED_2")

    @JvmField
    val COLORED_3: IElementType = BashElementType("COLORED_3")

    @JvmField
    val COLORED_4: IElementType = BashElementType("COLORED_4")

    @JvmField
    val COLORED_5: IElementType = BashElementType("COLORED_5")

    @JvmField
    val COMMA: IElementType = BashElementType("COMMA")

    @JvmField
    val COMMAND: IElementType = BashElementType("COMMAND")

    /**
     * Names that end in a bare 2, such as COMMAND2, ASSIGNMENT_KEY_VALUE2, EQUALITY_EXPRESSION2,
     * SHELL_PARAMETER_EXPANSION2 and STRING2, each construct their own object, so each differs
     * from the entry without the 2. In character-code order the digit 2 sorts before the
     * underscore, which is why COMMAND2 sits between COMMAND and COMMAND_LIST.
     */
    @JvmField
    val COMMAND2: IElementType = BashElementType("COMMAND2")

    @JvmField
    val COMMAND_LIST: IElementType = BashElementType("COMMAND_LIST")

    @JvmField
    val COMMAND_SEPARATOR: IElementType = BashElementType("COMMAND_SEPARATOR")

    @JvmField
    val COMMAND_SUBSTITUTION: IElementType = BashElementType("COMMAND_SUBSTITUTION")

    @JvmField
    val COMMAND_SUBSTITUTION_ALTERNATE: IElementType = BashElementType("COMMAND_SUBSTITUTION_ALTERNATE")

    @JvmField
    val COMMAND_SUBSTITUTION_OLD_STYLE: IElementType = BashElementType("COMMAND_SUBSTITUTION_OLD_STYLE")

    @JvmField
    val COMMAND_SUBSTITUTION_SUBSHELL: IElementType = BashElementType("COMMAND_SUBSTITUTION_SUBSHELL")

    @JvmField
    val COMMAND_WORD: IElementType = BashElementType("COMMAND_WORD")

    @JvmField
    val COMMA_EXPRESSION: IElementType = BashElementType("COMMA_EXPRESSION")

    /**
     * COMMENT_1 and Comment near the end are both assigned this object, so three names share it,
     * while COMMENT_2 and COMMENT_3 are built separately. So hasElementType(x, COMMENT_1) is true
     * for a node typed COMMENT and false for one typed COMMENT_2, though the names read as a
     * series. isIgnorable does not look at any of these types.
     */
    @JvmField
    val COMMENT: IElementType = BashElementType("COMMENT")

    @JvmField
    val COMMENT_2: IElementType = BashElementType("COMMENT_2")

    @JvmField
    val COMMENT_3: IElementType = BashElementType("COMMENT_3")

    @JvmField
    val COMMENT_TERMINATOR: IElementType = BashElementType("COMMENT_TERMINATOR")

    @JvmField
    val COMPARISON_CONDITION: IElementType = BashElementType("COMPARISON_CONDITION")

    @JvmField
    val COMPARISON_EXPRESSION: IElementType = BashElementType("COMPARISON_EXPRESSION")

    @JvmField
    val CONDITIONAL_COMMAND: IElementType = BashElementType("CONDITIONAL_COMMAND")

    @JvmField
    val CONDITIONAL_END: IElementType = BashElementType("CONDITIONAL_END")

    @JvmField
    val CONDITIONAL_EXPRESSION: IElementType = BashElementType("CONDITIONAL_EXPRESSION")

    @JvmField
    val COND_GREATER: IElementType = BashElementType("COND_GREATER")

    @JvmField
    val COND_LEFT_PAREN: IElementType = BashElementType("COND_LEFT_PAREN")

    @JvmField
    val COND_LESS: IElementType = BashElementType("COND_LESS")

    @JvmField
    val COND_RIGHT_PAREN: IElementType = BashElementType("COND_RIGHT_PAREN")

    /**
     * The thirty-four CONSTANT_ entries are sorted as strings, not as numbers. They run
     * CONSTANT_1, then CONSTANT_10 to CONSTANT_19, CONSTANT_2, CONSTANT_20 to CONSTANT_29,
     * CONSTANT_3, CONSTANT_30 to CONSTANT_34, and finally CONSTANT_4 to CONSTANT_9. A CONSTANT_35
     * would go after CONSTANT_34 and before CONSTANT_4. None of them is aliased, and each is its
     * own object.
     */
    @JvmField
    val CONSTANT_1: IElementType = BashElementType("CONSTANT_1")

    @JvmField
    val CONSTANT_10: IElementType = BashElementType("CONSTANT_10")

    @JvmField
    val CONSTANT_11: IElementType = BashElementType("CONSTANT_11")

    @JvmField
    val CONSTANT_12: IElementType = BashElementType("CONSTANT_12")

    @JvmField
    val CONSTANT_13: IElementType = BashElementType("CONSTANT_13")

    @JvmField
    val CONSTANT_14: IElementType = BashElementType("CONSTANT_14")

    @JvmField
    val CONSTANT_15: IElementType = BashElementType("CONSTANT_15")

    @JvmField
    val CONSTANT_16: IElementType = BashElementType("CONSTANT_16")

    @JvmField
    val CONSTANT_17: IElementType = BashElementType("CONSTANT_17")

    @JvmField
    val CONSTANT_18: IElementType = BashElementType("CONSTANT_18")

    @JvmField
    val CONSTANT_19: IElementType = BashElementType("CONSTANT_19")

    @JvmField
    val CONSTANT_2: IElementType = BashElementType("CONSTANT_2")

    @JvmField
    val CONSTANT_20: IElementType = BashElementType("CONSTANT_20")

    @JvmField
    val CONSTANT_21: IElementType = BashElementType("CONSTANT_21")

    @JvmField
    val CONSTANT_22: IElementType = BashElementType("CONSTANT_22")

    @JvmField
    val CONSTANT_23: IElementType = BashElementType("CONSTANT_23")

    @JvmField
    val CONSTANT_24: IElementType = BashElementType("CONSTANT_24")

    @JvmField
    val CONSTANT_25: IElementType = BashElementType("CONSTANT_25")

    @JvmField
    val CONSTANT_26: IElementType = BashElementType("CONSTANT_26")

    @JvmField
    val CONSTANT_27: IElementType = BashElementType("CONSTANT_27")

    @JvmField
    val CONSTANT_28: IElementType = BashElementType("CONSTANT_28")

    @JvmField
    val CONSTANT_29: IElementType = BashElementType("CONSTANT_29")

    @JvmField
    val CONSTANT_3: IElementType = BashElementType("CONSTANT_3")

    @JvmField
    val CONSTANT_30: IElementType = BashElementType("CONSTANT_30")

    @JvmField
    val CONSTANT_31: IElementType = BashElementType("CONSTANT_31")

    @JvmField
    val CONSTANT_32: IElementType = BashElementType("CONSTANT_32")

    @JvmField
    val CONSTANT_33: IElementType = BashElementType("CONSTANT_33")

    @JvmField
    val CONSTANT_34: IElementType = BashElementType("CONSTANT_34")

    @JvmField
    val CONSTANT_4: IElementType = BashElementType("CONSTANT_4")

    @JvmField
    val CONSTANT_5: IElementType = BashElementType("CONSTANT_5")

    @JvmField
    val CONSTANT_6: IElementType = BashElementType("CONSTANT_6")

    @JvmField
    val CONSTANT_7: IElementType = BashElementType("CONSTANT_7")

    @JvmField
    val CONSTANT_8: IElementType = BashElementType("CONSTANT_8")

    @JvmField
    val CONSTANT_9: IElementType = BashElementType("CONSTANT_9")

    @JvmField
    val CONTROL_OPERATOR: IElementType = BashElementType("CONTROL_OPERATOR")

    @JvmField
    val COPROC_COMMAND: IElementType = BashElementType("COPROC_COMMAND")

    /**
     * The eleven DECLARATION_ entries follow the same string order, DECLARATION_1, _10, _11, then
     * _2 to _9. DECLARATION_NAME comes after DECLARATION_9 because letters sort after digits.
     * DECLARATION_KEYWORD, in the keyword block lower down, is a separate object again.
     */
    @JvmField
    val DECLARATION_1: IElementType = BashElementType("DECLARATION_1")

    @JvmField
    val DECLARATION_10: IElementType = BashElementType("DECLARATION_10")

    @JvmField
    val DECLARATION_11: IElementType = BashElementType("DECLARATION_11")

    @JvmField
    val DECLARATION_2: IElementType = BashElementType("DECLARATION_2")

    @JvmField
    val DECLARATION_3: IElementType = BashElementType("DECLARATION_3")

    @JvmField
    val DECLARATION_4: IElementType = BashElementType("DECLARATION_4")

    @JvmField
    val DECLARATION_5: IElementType = BashElementType("DECLARATION_5")

    @JvmField
    val DECLARATION_6: IElementType = BashElementType("DECLARATION_6")

    @JvmField
    val DECLARATION_7: IElementType = BashElementType("DECLARATION_7")

    @JvmField
    val DECLARATION_8: IElementType = BashElementType("DECLARATION_8")

    @JvmField
    val DECLARATION_9: IElementType = BashElementType("DECLARATION_9")

    @JvmField
    val DECLARATION_NAME: IElementType = BashElementType("DECLARATION_NAME")

    @JvmField
    val DEFAULT_VALUE: IElementType = BashElementType("DEFAULT_VALUE")

    @JvmField
    val DERIVED_WORD: IElementType = BashElementType("DERIVED_WORD")

    @JvmField
    val DER_LINE_STATEMENT_1: IElementType = BashElementType("DER_LINE_STATEMENT_1")

    @JvmField
    val DER_LINE_STATEMENT_2: IElementType = BashElementType("DER_LINE_STATEMENT_2")

    @JvmField
    val DOCUMENTATION_UTIL: IElementType = BashElementType("DOCUMENTATION_UTIL")

    @JvmField
    val DOLLAR: IElementType = BashElementType("DOLLAR")

    /**
     * DOLLAR_BRACKET is also named DOLLAR_LEFT_CURLY near the end, DOLLAR_DPARENTH is also
     * DOLLAR_LEFT_DOUBLE_PAREN, and DOLLAR_PARENTH is both DOLLAR_LEFT_PAREN and
     * SUBSTITUTION_OPEN. DOLLAR_PARENTHESIS is a different object from DOLLAR_PARENTH despite the
     * shared start, so a test for SUBSTITUTION_OPEN never matches a node typed DOLLAR_PARENTHESIS.
     */
    @JvmField
    val DOLLAR_BRACKET: IElementType = BashElementType("DOLLAR_BRACKET")

    @JvmField
    val DOLLAR_DPARENTH: IElementType = BashElementType("DOLLAR_DPARENTH")

    @JvmField
    val DOLLAR_PARENTH: IElementType = BashElementType("DOLLAR_PARENTH")

    @JvmField
    val DOLLAR_PARENTHESIS: IElementType = BashElementType("DOLLAR_PARENTHESIS")

    @JvmField
    val DOLLAR_STRING_BEGIN: IElementType = BashElementType("DOLLAR_STRING_BEGIN")

    /**
     * RIGHT_DOUBLE_BRACKET near the end is assigned this object, and LEFT_DOUBLE_BRACKET is
     * assigned EXTENDED_COND_LEFT. The two ends of a double-bracket pair can thus be tested under
     * matching names even though their own names do not pair up.
     */
    @JvmField
    val DOUBLE_BRACKET_END: IElementType = BashElementType("DOUBLE_BRACKET_END")

    @JvmField
    val DO_BLOCK: IElementType = BashElementType("DO_BLOCK")

    @JvmField
    val EITHER_FIRST_TOKEN: IElementType = BashElementType("EITHER_FIRST_TOKEN")

    @JvmField
    val EITHER_SECOND_TOKEN: IElementType = BashElementType("EITHER_SECOND_TOKEN")

    @JvmField
    val ELEMENT_PREFIX: IElementType = BashElementType("ELEMENT_PREFIX")

    /**
     * ELIF_BRANCH is a second name for this object, and ELSE_BRANCH one for ELSE_CLAUSE below.
     * ZSH_ELIF_CLAUSE and ZSH_ELSE_CLAUSE are separate objects, so a test for ELIF_BRANCH passes
     * over a node typed ZSH_ELIF_CLAUSE.
     */
    @JvmField
    val ELIF_CLAUSE: IElementType = BashElementType("ELIF_CLAUSE")

    @JvmField
    val ELSE_CLAUSE: IElementType = BashElementType("ELSE_CLAUSE")

    @JvmField
    val ENV_VAR_1: IElementType = BashElementType("ENV_VAR_1")

    @JvmField
    val ENV_VAR_2: IElementType = BashElementType("ENV_VAR_2")

    @JvmField
    val EQ: IElementType = BashElementType("EQ")

    @JvmField
    val EQUALITY_CONDITION: IElementType = BashElementType("EQUALITY_CONDITION")

    @JvmField
    val EQUALITY_EXPRESSION: IElementType = BashElementType("EQUALITY_EXPRESSION")

    @JvmField
    val EQUALITY_EXPRESSION2: IElementType = BashElementType("EQUALITY_EXPRESSION2")

    @JvmField
    val ESCAPE_SEQUENCE: IElementType = BashElementType("ESCAPE_SEQUENCE")

    @JvmField
    val EXCLUDED_REFERENCE_TOKEN: IElementType = BashElementType("EXCLUDED_REFERENCE_TOKEN")

    @JvmField
    val EXPRESSION: IElementType = BashElementType("EXPRESSION")

    @JvmField
    val EXP_EXPRESSION: IElementType = BashElementType("EXP_EXPRESSION")

    @JvmField
    val EXTENDED_COND_LEFT: IElementType = BashElementType("EXTENDED_COND_LEFT")

    @JvmField
    val FILTER_TYPE: IElementType = BashElementType("FILTER_TYPE")

    @JvmField
    val FOR_CLAUSE: IElementType = BashElementType("FOR_CLAUSE")

    @JvmField
    val FOR_CLAUSE_ARITHMETIC: IElementType = BashElementType("FOR_CLAUSE_ARITHMETIC")

    @JvmField
    val FOR_COMMAND: IElementType = BashElementType("FOR_COMMAND")

    @JvmField
    val FOR_IN_CLAUSE: IElementType = BashElementType("FOR_IN_CLAUSE")

    @JvmField
    val FUNCTION_1: IElementType = BashElementType("FUNCTION_1")

    @JvmField
    val FUNCTION_2: IElementType = BashElementType("FUNCTION_2")

    /**
     * FUNCTION_DEFINITION is built by FunctionStubElementType rather than BashElementType. It is
     * one of three entries built by another constructor, along with BLOCK and ZSH_FUNCTION_ALIAS.
     * FUNCTION_DEF near the end is assigned this same object, so it carries the same class.
     * FUNCTION_DEFINITION_INLINE_ARGUMENT_LIST and FUNCTION_INLINE_ARGUMENT_LIST are plain
     * BashElementType objects.
     */
    @JvmField
    val FUNCTION_DEFINITION: IElementType = FunctionStubElementType("FUNCTION_DEFINITION")

    @JvmField
    val FUNCTION_DEFINITION_INLINE_ARGUMENT_LIST: IElementType = BashElementType("FUNCTION_DEFINITION_INLINE_ARGUMENT_LIST")

    @JvmField
    val FUNCTION_INLINE_ARGUMENT_LIST: IElementType = BashElementType("FUNCTION_INLINE_ARGUMENT_LIST")

    @JvmField
    val FUNCTION_KEYWORD: IElementType = BashElementType("FUNCTION_KEYWORD")

    @JvmField
    val FUNCTION_NAME_1: IElementType = BashElementType("FUNCTION_NAME_1")

    @JvmField
    val FUNCTION_NAME_2: IElementType = BashElementType("FUNCTION_NAME_2")

    @JvmField
    val FUNCTION_NAME_3: IElementType = BashElementType("FUNCTION_NAME_3")

    @JvmField
    val GENERIC_COMMAND_DIRECTIVE: IElementType = BashElementType("GENERIC_COMMAND_DIRECTIVE")

    @JvmField
    val GLOB_CHARS: IElementType = BashElementType("GLOB_CHARS")

    @JvmField
    val GLOB_ELEMENT_BASE: IElementType = BashElementType("GLOB_ELEMENT_BASE")

    @JvmField
    val GLOB_EXT_NO_MATCH: IElementType = BashElementType("GLOB_EXT_NO_MATCH")

    @JvmField
    val GLOB_EXT_REPEATED: IElementType = BashElementType("GLOB_EXT_REPEATED")

    @JvmField
    val GLOB_PATTERN: IElementType = BashElementType("GLOB_PATTERN")

    @JvmField
    val GLOB_SIMPLE: IElementType = BashElementType("GLOB_SIMPLE")

    @JvmField
    val GROUP_COMMAND: IElementType = BashElementType("GROUP_COMMAND")

    @JvmField
    val HARNESS_COMMAND_NAME_1: IElementType = BashElementType("HARNESS_COMMAND_NAME_1")

    @JvmField
    val HARNESS_COMMAND_NAME_2: IElementType = BashElementType("HARNESS_COMMAND_NAME_2")

    @JvmField
    val HARNESS_COMMAND_NAME_3: IElementType = BashElementType("HARNESS_COMMAND_NAME_3")

    @JvmField
    val HEAD: IElementType = BashElementType("HEAD")

    @JvmField
    val HEREDOC_COMMAND: IElementType = BashElementType("HEREDOC_COMMAND")

    @JvmField
    val HEREDOC_DOLLAR: IElementType = BashElementType("HEREDOC_DOLLAR")

    /**
     * HEREDOC_END_MARKER just below is assigned this object, so both names are one type.
     * HEREDOC_END has to stay above that line so that the alias reads a value that is already set
     * when the object initializes.
     */
    @JvmField
    val HEREDOC_END: IElementType = BashElementType("HEREDOC_END")

    /** The end marker line of a here-document, as the lexer gives it. */
    @JvmField
    val HEREDOC_END_MARKER: IElementType = HEREDOC_END

    @JvmField
    val HEREDOC_MARKER: IElementType = BashElementType("HEREDOC_MARKER")

    @JvmField
    val HEREDOC_MARKER_1: IElementType = BashElementType("HEREDOC_MARKER_1")

    @JvmField
    val HEREDOC_MARKER_2: IElementType = BashElementType("HEREDOC_MARKER_2")

    /**
     * HEREDOC_START, declared after HEREDOC_SKIP_TABS_DOLLAR, is assigned this object, so the tag
     * type goes by two names. HEREDOC_MARKER, HEREDOC_MARKER_1 and HEREDOC_MARKER_2 above are
     * three further objects, none linked to HEREDOC_START. HEREDOC_CONTENT, with its alias
     * HEREDOC, is declared far below in its own block.
     */
    @JvmField
    val HEREDOC_MARKER_TAG: IElementType = BashElementType("HEREDOC_MARKER_TAG")

    @JvmField
    val HEREDOC_SKIP_TABS_DOLLAR: IElementType = BashElementType("HEREDOC_SKIP_TABS_DOLLAR")

    /** The start tag of a here-document (`EOT` in `<<EOT`), as the lexer gives it. */
    @JvmField
    val HEREDOC_START: IElementType = HEREDOC_MARKER_TAG

    @JvmField
    val HERE_STRING: IElementType = BashElementType("HERE_STRING")

    /**
     * The seventeen HIGHLIGHTED_ entries keep string order too: HIGHLIGHTED_1, then _10 through
     * _17, then _2 through _9. Each is its own object with no second name, so a test for one never
     * matches another.
     */
    @JvmField
    val HIGHLIGHTED_1: IElementType = BashElementType("HIGHLIGHTED_1")

    @JvmField
    val HIGHLIGHTED_10: IElementType = BashElementType("HIGHLIGHTED_10")

    @JvmField
    val HIGHLIGHTED_11: IElementType = BashElementType("HIGHLIGHTED_11")

    @JvmField
    val HIGHLIGHTED_12: IElementType = BashElementType("HIGHLIGHTED_12")

    @JvmField
    val HIGHLIGHTED_13: IElementType = BashElementType("HIGHLIGHTED_13")

    @JvmField
    val HIGHLIGHTED_14: IElementType = BashElementType("HIGHLIGHTED_14")

    @JvmField
    val HIGHLIGHTED_15: IElementType = BashElementType("HIGHLIGHTED_15")

    @JvmField
    val HIGHLIGHTED_16: IElementType = BashElementType("HIGHLIGHTED_16")

    @JvmField
    val HIGHLIGHTED_17: IElementType = BashElementType("HIGHLIGHTED_17")

    @JvmField
    val HIGHLIGHTED_2: IElementType = BashElementType("HIGHLIGHTED_2")

    @JvmField
    val HIGHLIGHTED_3: IElementType = BashElementType("HIGHLIGHTED_3")

    @JvmField
    val HIGHLIGHTED_4: IElementType = BashElementType("HIGHLIGHTED_4")

    @JvmField
    val HIGHLIGHTED_5: IElementType = BashElementType("HIGHLIGHTED_5")

    @JvmField
    val HIGHLIGHTED_6: IElementType = BashElementType("HIGHLIGHTED_6")

    @JvmField
    val HIGHLIGHTED_7: IElementType = BashElementType("HIGHLIGHTED_7")

    @JvmField
    val HIGHLIGHTED_8: IElementType = BashElementType("HIGHLIGHTED_8")

    @JvmField
    val HIGHLIGHTED_9: IElementType = BashElementType("HIGHLIGHTED_9")

    @JvmField
    val IDENTIFIER: IElementType = BashElementType("IDENTIFIER")

    @JvmField
    val INCLUDE_COMMAND: IElementType = BashElementType("INCLUDE_COMMAND")

    @JvmField
    val INDEX: IElementType = BashElementType("INDEX")

    @JvmField
    val INDEX_EXPRESSION: IElementType = BashElementType("INDEX_EXPRESSION")

    @JvmField
    val INITIAL_WORD: IElementType = BashElementType("INITIAL_WORD")

    @JvmField
    val INPUT_PROCESS_SUBSTITUTION: IElementType = BashElementType("INPUT_PROCESS_SUBSTITUTION")

    @JvmField
    val INTERPOLATED_1: IElementType = BashElementType("INTERPOLATED_1")

    @JvmField
    val INTERPOLATED_2: IElementType = BashElementType("INTERPOLATED_2")

    @JvmField
    val Id: IElementType = BashElementType("Id")

    @JvmField
    val KEYWORD: IElementType = BashElementType("KEYWORD")

    @JvmField
    val KEYWORD_1: IElementType = BashElementType("KEYWORD_1")

    @JvmField
    val KEYWORD_2: IElementType = BashElementType("KEYWORD_2")

    @JvmField
    val KEYWORD_TOKEN: IElementType = BashElementType("KEYWORD_TOKEN")

    /**
     * Four names point at this one object: LEFT_CURLY, LEFT_BRACE, FUNCTION_LEFT_CURLY and
     * GROUP_LEFT_CURLY. A test for FUNCTION_LEFT_CURLY therefore passes for any node typed
     * GROUP_LEFT_CURLY as well, and telling those apart needs the parent or neighbouring nodes.
     * OPEN_BRACE is a separate object and matches none of the four.
     */
    @JvmField
    val LEFT_CURLY: IElementType = BashElementType("LEFT_CURLY")

    @JvmField
    val LEFT_DOUBLE_PAREN: IElementType = BashElementType("LEFT_DOUBLE_PAREN")

    /**
     * SUBSHELL_OPEN is assigned this object, while its partner SUBSHELL_CLOSE is RIGHT_PAREN.
     * M_LPAREN, COND_LEFT_PAREN and PARENTHESIS_1 are separate objects, so a test for
     * SUBSHELL_OPEN matches none of them.
     */
    @JvmField
    val LEFT_PAREN: IElementType = BashElementType("LEFT_PAREN")

    /**
     * LSQUARE near the end is assigned this object and RSQUARE is assigned RIGHT_SQUARE.
     * PARAM_LEFT_SQUARE and PARAM_RIGHT_SQUARE are separate objects and match neither short name.
     */
    @JvmField
    val LEFT_SQUARE: IElementType = BashElementType("LEFT_SQUARE")

    @JvmField
    val LENGTH: IElementType = BashElementType("LENGTH")

    @JvmField
    val LET_COMMAND: IElementType = BashElementType("LET_COMMAND")

    @JvmField
    val LINE_CONT: IElementType = BashElementType("LINE_CONT")

    /**
     * LINEFEED and NEWLINE_TOKEN are both assigned this object, so three names cover one type.
     * LIST_TERMINATOR, STATEMENT_END and COMMAND_SEPARATOR are different objects, and a test
     * through any of the three newline names does not catch them.
     */
    @JvmField
    val LINE_FEED: IElementType = BashElementType("LINE_FEED")

    @JvmField
    val LIST_TERMINATOR: IElementType = BashElementType("LIST_TERMINATOR")

    @JvmField
    val LITERAL_CONDITION: IElementType = BashElementType("LITERAL_CONDITION")

    @JvmField
    val LITERAL_ELEMENT: IElementType = BashElementType("LITERAL_ELEMENT")

    @JvmField
    val LITERAL_EXPRESSION: IElementType = BashElementType("LITERAL_EXPRESSION")

    @JvmField
    val LITERAL_TOKEN: IElementType = BashElementType("LITERAL_TOKEN")

    @JvmField
    val LITERAL_WORD: IElementType = BashElementType("LITERAL_WORD")

    @JvmField
    val LOGICAL_AND_CONDITION: IElementType = BashElementType("LOGICAL_AND_CONDITION")

    @JvmField
    val LOGICAL_AND_EXPRESSION: IElementType = BashElementType("LOGICAL_AND_EXPRESSION")

    @JvmField
    val LOGICAL_BITWISE_NEGATION_EXPRESSION: IElementType = BashElementType("LOGICAL_BITWISE_NEGATION_EXPRESSION")

    @JvmField
    val LOGICAL_NEGATION_CONDITION: IElementType = BashElementType("LOGICAL_NEGATION_CONDITION")

    @JvmField
    val LOGICAL_OR_CONDITION: IElementType = BashElementType("LOGICAL_OR_CONDITION")

    @JvmField
    val LOGICAL_OR_EXPRESSION: IElementType = BashElementType("LOGICAL_OR_EXPRESSION")

    @JvmField
    val LOGICAL_XOR_EXPRESSION: IElementType = BashElementType("LOGICAL_XOR_EXPRESSION")

    @JvmField
    val MOD_LINE_STATEMENT_1: IElementType = BashElementType("MOD_LINE_STATEMENT_1")

    @JvmField
    val MOD_LINE_STATEMENT_2: IElementType = BashElementType("MOD_LINE_STATEMENT_2")

    @JvmField
    val MUL_EXPRESSION: IElementType = BashElementType("MUL_EXPRESSION")

    @JvmField
    val M_LPAREN: IElementType = BashElementType("M_LPAREN")

    @JvmField
    val M_RPAREN: IElementType = BashElementType("M_RPAREN")

    @JvmField
    val NAME_PREFIX: IElementType = BashElementType("NAME_PREFIX")

    @JvmField
    val NAME_TOKEN: IElementType = BashElementType("NAME_TOKEN")

    @JvmField
    val NODE_SEPARATOR: IElementType = BashElementType("NODE_SEPARATOR")

    @JvmField
    val NON_WORD_TOKEN_1: IElementType = BashElementType("NON_WORD_TOKEN_1")

    @JvmField
    val NON_WORD_TOKEN_10: IElementType = BashElementType("NON_WORD_TOKEN_10")

    @JvmField
    val NON_WORD_TOKEN_11: IElementType = BashElementType("NON_WORD_TOKEN_11")

    @JvmField
    val NON_WORD_TOKEN_2: IElementType = BashElementType("NON_WORD_TOKEN_2")

    @JvmField
    val NON_WORD_TOKEN_3: IElementType = BashElementType("NON_WORD_TOKEN_3")

    @JvmField
    val NON_WORD_TOKEN_4: IElementType = BashElementType("NON_WORD_TOKEN_4")

    @JvmField
    val NON_WORD_TOKEN_5: IElementType = BashElementType("NON_WORD_TOKEN_5")

    @JvmField
    val NON_WORD_TOKEN_6: IElementType = BashElementType("NON_WORD_TOKEN_6")

    @JvmField
    val NON_WORD_TOKEN_7: IElementType = BashElementType("NON_WORD_TOKEN_7")

    @JvmField
    val NON_WORD_TOKEN_8: IElementType = BashElementType("NON_WORD_TOKEN_8")

    @JvmField
    val NON_WORD_TOKEN_9: IElementType = BashElementType("NON_WORD_TOKEN_9")

    /**
     * NUMBER, NUMBER_1, NUMBER_2, NUMBER_3 and ARITH_NUMBER are five objects, none aliased, so a
     * test for NUMBER does not match a node typed ARITH_NUMBER or any of the numbered ones.
     */
    @JvmField
    val NUMBER: IElementType = BashElementType("NUMBER")

    @JvmField
    val NUMBER_1: IElementType = BashElementType("NUMBER_1")

    @JvmField
    val NUMBER_2: IElementType = BashElementType("NUMBER_2")

    @JvmField
    val NUMBER_3: IElementType = BashElementType("NUMBER_3")

    @JvmField
    val OFFSET: IElementType = BashElementType("OFFSET")

    @JvmField
    val OLD_ARITHMETIC_EXPANSION: IElementType = BashElementType("OLD_ARITHMETIC_EXPANSION")

    @JvmField
    val OPENING_DELIMITER: IElementType = BashElementType("OPENING_DELIMITER")

    @JvmField
    val OPEN_BRACE: IElementType = BashElementType("OPEN_BRACE")

    @JvmField
    val OPEN_BRACKET: IElementType = BashElementType("OPEN_BRACKET")

    @JvmField
    val OPERATOR: IElementType = BashElementType("OPERATOR")

    @JvmField
    val OPERATOR_1: IElementType = BashElementType("OPERATOR_1")

    @JvmField
    val OPERATOR_2: IElementType = BashElementType("OPERATOR_2")

    @JvmField
    val OPERATOR_TOKEN: IElementType = BashElementType("OPERATOR_TOKEN")

    @JvmField
    val OR_OR: IElementType = BashElementType("OR_OR")

    /**
     * OUTPUT_PROCESS_SUBSTITUTION has no second name, unlike INPUT_PROCESS_SUBSTITUTION.
     * PROCESS_SUBSTITUTION further down is a third separate object, so PROCESS_SUBST_START matches
     * exactly one of the three.
     */
    @JvmField
    val OUTPUT_PROCESS_SUBSTITUTION: IElementType = BashElementType("OUTPUT_PROCESS_SUBSTITUTION")

    @JvmField
    val PAIR_SEPARATOR: IElementType = BashElementType("PAIR_SEPARATOR")

    /**
     * The fifteen PARAM_ entries from here to PARAM_TRANSFORM_OPERATOR are separate objects.
     * ZSH_PARAM_TEST_OPERATOR is not an alias of PARAM_TEST_OPERATOR, so a test for one passes
     * over the other.
     */
    @JvmField
    val PARAM_ASSIGN_OPERATOR: IElementType = BashElementType("PARAM_ASSIGN_OPERATOR")

    @JvmField
    val PARAM_CASE_OPERATOR: IElementType = BashElementType("PARAM_CASE_OPERATOR")

    @JvmField
    val PARAM_EXPANSION_END: IElementType = BashElementType("PARAM_EXPANSION_END")

    @JvmField
    val PARAM_INDIRECTION_OPERATOR: IElementType = BashElementType("PARAM_INDIRECTION_OPERATOR")

    @JvmField
    val PARAM_LEFT_SQUARE: IElementType = BashElementType("PARAM_LEFT_SQUARE")

    @JvmField
    val PARAM_PREFIX_OPERATOR: IElementType = BashElementType("PARAM_PREFIX_OPERATOR")

    @JvmField
    val PARAM_REMOVE_PATTERN_OPERATOR: IElementType = BashElementType("PARAM_REMOVE_PATTERN_OPERATOR")

    @JvmField
    val PARAM_REPLACE_OPERATOR: IElementType = BashElementType("PARAM_REPLACE_OPERATOR")

    @JvmField
    val PARAM_REPLACE_SEPARATOR: IElementType = BashElementType("PARAM_REPLACE_SEPARATOR")

    @JvmField
    val PARAM_RIGHT_SQUARE: IElementType = BashElementType("PARAM_RIGHT_SQUARE")

    @JvmField
    val PARAM_SLICE_COLON: IElementType = BashElementType("PARAM_SLICE_COLON")

    @JvmField
    val PARAM_STAR_OPERATOR: IElementType = BashElementType("PARAM_STAR_OPERATOR")

    @JvmField
    val PARAM_SUBSTRING_OPERATOR: IElementType = BashElementType("PARAM_SUBSTRING_OPERATOR")

    @JvmField
    val PARAM_TEST_OPERATOR: IElementType = BashElementType("PARAM_TEST_OPERATOR")

    @JvmField
    val PARAM_TRANSFORM_OPERATOR: IElementType = BashElementType("PARAM_TRANSFORM_OPERATOR")

    @JvmField
    val PARENTHESES_CONDITION: IElementType = BashElementType("PARENTHESES_CONDITION")

    @JvmField
    val PARENTHESES_EXPRESSION: IElementType = BashElementType("PARENTHESES_EXPRESSION")

    @JvmField
    val PARENTHESIS_1: IElementType = BashElementType("PARENTHESIS_1")

    @JvmField
    val PARENTHESIS_2: IElementType = BashElementType("PARENTHESIS_2")

    @JvmField
    val PATH_TOKEN: IElementType = BashElementType("PATH_TOKEN")

    @JvmField
    val PATTERN: IElementType = BashElementType("PATTERN")

    @JvmField
    val PATTERN_CHAR_CLASS: IElementType = BashElementType("PATTERN_CHAR_CLASS")

    @JvmField
    val PATTERN_CHAR_COLLATION: IElementType = BashElementType("PATTERN_CHAR_COLLATION")

    @JvmField
    val PATTERN_CHAR_ELEMENT: IElementType = BashElementType("PATTERN_CHAR_ELEMENT")

    @JvmField
    val PATTERN_CHAR_EQUIVALENCE: IElementType = BashElementType("PATTERN_CHAR_EQUIVALENCE")

    @JvmField
    val PATTERN_CHAR_LIST: IElementType = BashElementType("PATTERN_CHAR_LIST")

    @JvmField
    val PATTERN_CHAR_RANGE: IElementType = BashElementType("PATTERN_CHAR_RANGE")

    @JvmField
    val PIPE: IElementType = BashElementType("PIPE")

    /**
     * PIPELINE near the end names this object, whereas PIPE and PIPE_AMP are separate, so
     * hasElementType(x, PIPELINE) is false for a node typed PIPE.
     */
    @JvmField
    val PIPELINE_COMMAND: IElementType = BashElementType("PIPELINE_COMMAND")

    @JvmField
    val PIPE_AMP: IElementType = BashElementType("PIPE_AMP")

    @JvmField
    val PLACEHOLDER_OWNER: IElementType = BashElementType("PLACEHOLDER_OWNER")

    @JvmField
    val PLUS: IElementType = BashElementType("PLUS")

    @JvmField
    val POSITIONAL_PARAMETER: IElementType = BashElementType("POSITIONAL_PARAMETER")

    /**
     * IF_COMMAND, UNTIL_COMMAND and WHILE_COMMAND near the end are assigned POSIX_IF_COMMAND,
     * POSIX_UNTIL_COMMAND and POSIX_WHILE_COMMAND. ZSH_UNTIL_COMMAND and ZSH_WHILE_COMMAND are
     * separate objects, so a test for WHILE_COMMAND skips a node typed ZSH_WHILE_COMMAND.
     */
    @JvmField
    val POSIX_IF_COMMAND: IElementType = BashElementType("POSIX_IF_COMMAND")

    @JvmField
    val POSIX_UNTIL_COMMAND: IElementType = BashElementType("POSIX_UNTIL_COMMAND")

    @JvmField
    val POSIX_WHILE_COMMAND: IElementType = BashElementType("POSIX_WHILE_COMMAND")

    @JvmField
    val POST_EXPRESSION: IElementType = BashElementType("POST_EXPRESSION")

    @JvmField
    val PRE_EXPRESSION: IElementType = BashElementType("PRE_EXPRESSION")

    @JvmField
    val PRIMARY_WORD: IElementType = BashElementType("PRIMARY_WORD")

    @JvmField
    val PROCESS_SUBSTITUTION: IElementType = BashElementType("PROCESS_SUBSTITUTION")

    @JvmField
    val QUESTION_MARK: IElementType = BashElementType("QUESTION_MARK")

    /**
     * SINGLE_QUOTE near the end is assigned this object, so the two names are one type.
     * STRING_TOKEN, STRING_CONTENT and SHELL_STRING are separate objects and never match a test
     * for SINGLE_QUOTE.
     */
    @JvmField
    val RAW_STRING: IElementType = BashElementType("RAW_STRING")

    @JvmField
    val REDIRECTION: IElementType = BashElementType("REDIRECTION")

    @JvmField
    val REDIRECT_1: IElementType = BashElementType("REDIRECT_1")

    @JvmField
    val REDIRECT_2: IElementType = BashElementType("REDIRECT_2")

    @JvmField
    val REDIRECT_AMP_APPEND: IElementType = BashElementType("REDIRECT_AMP_APPEND")

    @JvmField
    val REDIRECT_AMP_GREATER: IElementType = BashElementType("REDIRECT_AMP_GREATER")

    @JvmField
    val REDIRECT_APPEND: IElementType = BashElementType("REDIRECT_APPEND")

    @JvmField
    val REDIRECT_CLOBBER: IElementType = BashElementType("REDIRECT_CLOBBER")

    @JvmField
    val REDIRECT_GREATER: IElementType = BashElementType("REDIRECT_GREATER")

    @JvmField
    val REDIRECT_GREATER_AMP: IElementType = BashElementType("REDIRECT_GREATER_AMP")

    @JvmField
    val REDIRECT_LESS: IElementType = BashElementType("REDIRECT_LESS")

    @JvmField
    val REDIRECT_LESS_AMP: IElementType = BashElementType("REDIRECT_LESS_AMP")

    @JvmField
    val REDIRECT_LESS_GREATER: IElementType = BashElementType("REDIRECT_LESS_GREATER")

    @JvmField
    val REFERENCE_SOURCE: IElementType = BashElementType("REFERENCE_SOURCE")

    @JvmField
    val REFERENCE_START_TOKEN: IElementType = BashElementType("REFERENCE_START_TOKEN")

    @JvmField
    val REGEX_1: IElementType = BashElementType("REGEX_1")

    @JvmField
    val REGEX_2: IElementType = BashElementType("REGEX_2")

    @JvmField
    val REGEX_BASIC: IElementType = BashElementType("REGEX_BASIC")

    @JvmField
    val REGEX_CONDITION: IElementType = BashElementType("REGEX_CONDITION")

    @JvmField
    val REGEX_ELEMENT: IElementType = BashElementType("REGEX_ELEMENT")

    @JvmField
    val REGEX_ELEMENT_BASE: IElementType = BashElementType("REGEX_ELEMENT_BASE")

    @JvmField
    val REGEX_GROUP: IElementType = BashElementType("REGEX_GROUP")

    @JvmField
    val REGEX_SET: IElementType = BashElementType("REGEX_SET")

    @JvmField
    val REGEX_SIMPLE: IElementType = BashElementType("REGEX_SIMPLE")

    @JvmField
    val RESERVED_WORD_1: IElementType = BashElementType("RESERVED_WORD_1")

    @JvmField
    val RESERVED_WORD_2: IElementType = BashElementType("RESERVED_WORD_2")

    @JvmField
    val RESERVED_WORD_3: IElementType = BashElementType("RESERVED_WORD_3")

    @JvmField
    val RESERVED_WORD_4: IElementType = BashElementType("RESERVED_WORD_4")

    @JvmField
    val RESERVED_WORD_5: IElementType = BashElementType("RESERVED_WORD_5")

    @JvmField
    val RESOLVE_RESULT: IElementType = BashElementType("RESOLVE_RESULT")

    @JvmField
    val RIGHT_CURLY: IElementType = BashElementType("RIGHT_CURLY")

    /**
     * RIGHT_PAREN goes by four names: itself, PROCESS_SUBST_END just below, SUBSHELL_CLOSE and
     * SUBSTITUTION_CLOSE. So hasElementType(x, SUBSHELL_CLOSE) is true for any node typed
     * PROCESS_SUBST_END or SUBSTITUTION_CLOSE, since they are the same type. Code that must tell
     * them apart has to look at surrounding nodes. SUBSHELL_END, M_RPAREN and COND_RIGHT_PAREN are
     * separate objects.
     */
    @JvmField
    val RIGHT_PAREN: IElementType = BashElementType("RIGHT_PAREN")

    /** The two ends of an input process substitution (`<(` … `)`), as the lexer gives them. */
    @JvmField
    val PROCESS_SUBST_START: IElementType = INPUT_PROCESS_SUBSTITUTION

    /**
     * Both PROCESS_SUBST_ names sit here, out of character order, after RIGHT_PAREN. The end name
     * copies RIGHT_PAREN, so it has to stay below that line, and moving the pair to the P entries
     * would put it above RIGHT_PAREN.
     */
    @JvmField
    val PROCESS_SUBST_END: IElementType = RIGHT_PAREN

    @JvmField
    val RIGHT_SQUARE: IElementType = BashElementType("RIGHT_SQUARE")

    @JvmField
    val ROOT_WORD: IElementType = BashElementType("ROOT_WORD")

    /**
     * The eleven RUN_COMMAND_ entries follow string order, _1, _10, _11, then _2 to _9, as do the
     * eleven NON_WORD_TOKEN_ entries, and each is a separate object.
     */
    @JvmField
    val RUN_COMMAND_1: IElementType = BashElementType("RUN_COMMAND_1")

    @JvmField
    val RUN_COMMAND_10: IElementType = BashElementType("RUN_COMMAND_10")

    @JvmField
    val RUN_COMMAND_11: IElementType = BashElementType("RUN_COMMAND_11")

    @JvmField
    val RUN_COMMAND_2: IElementType = BashElementType("RUN_COMMAND_2")

    @JvmField
    val RUN_COMMAND_3: IElementType = BashElementType("RUN_COMMAND_3")

    @JvmField
    val RUN_COMMAND_4: IElementType = BashElementType("RUN_COMMAND_4")

    @JvmField
    val RUN_COMMAND_5: IElementType = BashElementType("RUN_COMMAND_5")

    @JvmField
    val RUN_COMMAND_6: IElementType = BashElementType("RUN_COMMAND_6")

    @JvmField
    val RUN_COMMAND_7: IElementType = BashElementType("RUN_COMMAND_7")

    @JvmField
    val RUN_COMMAND_8: IElementType = BashElementType("RUN_COMMAND_8")

    @JvmField
    val RUN_COMMAND_9: IElementType = BashElementType("RUN_COMMAND_9")

    @JvmField
    val SECONDARY_WORD_1: IElementType = BashElementType("SECONDARY_WORD_1")

    @JvmField
    val SECONDARY_WORD_2: IElementType = BashElementType("SECONDARY_WORD_2")

    @JvmField
    val SELECT_COMMAND: IElementType = BashElementType("SELECT_COMMAND")

    @JvmField
    val SEMICOLON: IElementType = BashElementType("SEMICOLON")

    @JvmField
    val SEPARATOR: IElementType = BashElementType("SEPARATOR")

    @JvmField
    val SHEBANG: IElementType = BashElementType("SHEBANG")

    @JvmField
    val SHELL_ARRAY_REFERENCE_INDEX: IElementType = BashElementType("SHELL_ARRAY_REFERENCE_INDEX")

    /**
     * SHELL_BACKTICK_SUBSTITUTION, COMMAND_SUBSTITUTION_OLD_STYLE, BACKQUOTE, BACKQUOTE_START and
     * BACKQUOTE_END are five separate objects, none aliased, so no one name here tests for all of
     * them.
     */
    @JvmField
    val SHELL_BACKTICK_SUBSTITUTION: IElementType = BashElementType("SHELL_BACKTICK_SUBSTITUTION")

    @JvmField
    val SHELL_BLOCK_NODE: IElementType = BashElementType("SHELL_BLOCK_NODE")

    @JvmField
    val SHELL_BRACKET_TEST: IElementType = BashElementType("SHELL_BRACKET_TEST")

    @JvmField
    val SHELL_CASE_ITEM: IElementType = BashElementType("SHELL_CASE_ITEM")

    @JvmField
    val SHELL_COMMAND_LIST: IElementType = BashElementType("SHELL_COMMAND_LIST")

    @JvmField
    val SHELL_EXPANSION_BASE: IElementType = BashElementType("SHELL_EXPANSION_BASE")

    @JvmField
    val SHELL_GLOB_BRACKET: IElementType = BashElementType("SHELL_GLOB_BRACKET")

    @JvmField
    val SHELL_GLOB_SEQUENCE: IElementType = BashElementType("SHELL_GLOB_SEQUENCE")

    /**
     * PARAMETER_EXPANSION near the end is assigned this object. SHELL_PARAMETER_EXPANSION2 and
     * SHELL_EXPANSION_BASE are separate, so a test for PARAMETER_EXPANSION passes over a node
     * typed SHELL_PARAMETER_EXPANSION2.
     */
    @JvmField
    val SHELL_PARAMETER_EXPANSION: IElementType = BashElementType("SHELL_PARAMETER_EXPANSION")

    @JvmField
    val SHELL_PARAMETER_EXPANSION2: IElementType = BashElementType("SHELL_PARAMETER_EXPANSION2")

    @JvmField
    val SHELL_PATTERN_REPEAT: IElementType = BashElementType("SHELL_PATTERN_REPEAT")

    @JvmField
    val SHELL_PATTERN_SEQUENCE: IElementType = BashElementType("SHELL_PATTERN_SEQUENCE")

    @JvmField
    val SHELL_REGEX_ALTERNATIVE: IElementType = BashElementType("SHELL_REGEX_ALTERNATIVE")

    @JvmField
    val SHELL_SELECT_ITEM: IElementType = BashElementType("SHELL_SELECT_ITEM")

    /**
     * STRING near the end is assigned this object, so STRING and SHELL_STRING are one type.
     * STRING2, the STRING_1 to STRING_5 entries, STRING_ELEMENT and STRING_TOKEN are all separate
     * objects.
     */
    @JvmField
    val SHELL_STRING: IElementType = BashElementType("SHELL_STRING")

    @JvmField
    val SHELL_SUBSTITUTION_SIMPLE: IElementType = BashElementType("SHELL_SUBSTITUTION_SIMPLE")

    @JvmField
    val SHELL_TERNARY_EXPRESSION: IElementType = BashElementType("SHELL_TERNARY_EXPRESSION")

    @JvmField
    val SHELL_TEST_EXPRESSION: IElementType = BashElementType("SHELL_TEST_EXPRESSION")

    @JvmField
    val SIMPLE_COMMAND: IElementType = BashElementType("SIMPLE_COMMAND")

    @JvmField
    val SIMPLE_COMMAND_ELEMENT: IElementType = BashElementType("SIMPLE_COMMAND_ELEMENT")

    @JvmField
    val SIMPLE_NAMED_COMMAND: IElementType = BashElementType("SIMPLE_NAMED_COMMAND")

    @JvmField
    val SIMPLE_UNNAMED_COMMAND: IElementType = BashElementType("SIMPLE_UNNAMED_COMMAND")

    @JvmField
    val SINGLE_LINE_FUNCTION_1: IElementType = BashElementType("SINGLE_LINE_FUNCTION_1")

    @JvmField
    val SINGLE_LINE_FUNCTION_2: IElementType = BashElementType("SINGLE_LINE_FUNCTION_2")

    @JvmField
    val SINGLE_LINE_FUNCTION_3: IElementType = BashElementType("SINGLE_LINE_FUNCTION_3")

    @JvmField
    val SPECIAL_PARAMETER: IElementType = BashElementType("SPECIAL_PARAMETER")

    @JvmField
    val STAR: IElementType = BashElementType("STAR")

    @JvmField
    val STATEMENT_END: IElementType = BashElementType("STATEMENT_END")

    @JvmField
    val STRING2: IElementType = BashElementType("STRING2")

    @JvmField
    val STRING_1: IElementType = BashElementType("STRING_1")

    @JvmField
    val STRING_2: IElementType = BashElementType("STRING_2")

    @JvmField
    val STRING_3: IElementType = BashElementType("STRING_3")

    @JvmField
    val STRING_4: IElementType = BashElementType("STRING_4")

    @JvmField
    val STRING_5: IElementType = BashElementType("STRING_5")

    /**
     * STRING_START is assigned this object, so the two names are one type. DOLLAR_STRING_BEGIN and
     * ANSI_STRING_START are separate objects and do not match a test for STRING_START.
     */
    @JvmField
    val STRING_BEGIN: IElementType = BashElementType("STRING_BEGIN")

    @JvmField
    val STRING_CONTENT: IElementType = BashElementType("STRING_CONTENT")

    @JvmField
    val STRING_ELEMENT: IElementType = BashElementType("STRING_ELEMENT")

    @JvmField
    val STRING_TOKEN: IElementType = BashElementType("STRING_TOKEN")

    /**
     * SUBSHELL near the end is assigned this object. BASH_SUBSHELL_COMMAND and
     * COMMAND_SUBSTITUTION_SUBSHELL are separate, so hasElementType(x, SUBSHELL) is false for
     * nodes of either.
     */
    @JvmField
    val SUBSHELL_COMMAND: IElementType = BashElementType("SUBSHELL_COMMAND")

    @JvmField
    val SUBSHELL_END: IElementType = BashElementType("SUBSHELL_END")

    @JvmField
    val SUBSHELL_EXPANSION: IElementType = BashElementType("SUBSHELL_EXPANSION")

    @JvmField
    val SUBSHELL_START: IElementType = BashElementType("SUBSHELL_START")

    @JvmField
    val SUBSTITUTION: IElementType = BashElementType("SUBSTITUTION")

    @JvmField
    val TAIL: IElementType = BashElementType("TAIL")

    @JvmField
    val TERMINATOR_TOKEN: IElementType = BashElementType("TERMINATOR_TOKEN")

    @JvmField
    val TEST_COMMAND: IElementType = BashElementType("TEST_COMMAND")

    @JvmField
    val TEXT: IElementType = BashElementType("TEXT")

    @JvmField
    val THEN_BLOCK: IElementType = BashElementType("THEN_BLOCK")

    @JvmField
    val THEN_CLAUSE: IElementType = BashElementType("THEN_CLAUSE")

    @JvmField
    val TIME_COMMAND: IElementType = BashElementType("TIME_COMMAND")

    @JvmField
    val TOKEN: IElementType = BashElementType("TOKEN")

    @JvmField
    val TRAILING: IElementType = BashElementType("TRAILING")

    @JvmField
    val TRAILING_CONTENT: IElementType = BashElementType("TRAILING_CONTENT")

    @JvmField
    val TRAILING_CONTENT_MARKER: IElementType = BashElementType("TRAILING_CONTENT_MARKER")

    @JvmField
    val TRAILING_TERMINATOR: IElementType = BashElementType("TRAILING_TERMINATOR")

    @JvmField
    val UNARY_CONDITION: IElementType = BashElementType("UNARY_CONDITION")

    @JvmField
    val UNARY_CONDITION_GENERIC: IElementType = BashElementType("UNARY_CONDITION_GENERIC")

    @JvmField
    val UNARY_CONDITION_VARIABLE: IElementType = BashElementType("UNARY_CONDITION_VARIABLE")

    @JvmField
    val UNARY_EXPRESSION: IElementType = BashElementType("UNARY_EXPRESSION")

    @JvmField
    val VALUE_RANGE: IElementType = BashElementType("VALUE_RANGE")

    /**
     * The thirty-four VARIABLE_ entries run in string order: VARIABLE_1, _10 to _19, _2, _20 to
     * _29, _3, _30 to _34, then _4 to _9. VARIABLE_DEFINITION, VARIABLE_NAME and VARIABLE_START
     * come after them because letters sort after digits. VAR_ARRAY_VALUE_REFERENCE comes last
     * because the underscore sorts after I.
     */
    @JvmField
    val VARIABLE: IElementType = BashElementType("VARIABLE")

    @JvmField
    val VARIABLE_1: IElementType = BashElementType("VARIABLE_1")

    @JvmField
    val VARIABLE_10: IElementType = BashElementType("VARIABLE_10")

    @JvmField
    val VARIABLE_11: IElementType = BashElementType("VARIABLE_11")

    @JvmField
    val VARIABLE_12: IElementType = BashElementType("VARIABLE_12")

    @JvmField
    val VARIABLE_13: IElementType = BashElementType("VARIABLE_13")

    @JvmField
    val VARIABLE_14: IElementType = BashElementType("VARIABLE_14")

    @JvmField
    val VARIABLE_15: IElementType = BashElementType("VARIABLE_15")

    @JvmField
    val VARIABLE_16: IElementType = BashElementType("VARIABLE_16")

    @JvmField
    val VARIABLE_17: IElementType = BashElementType("VARIABLE_17")

    @JvmField
    val VARIABLE_18: IElementType = BashElementType("VARIABLE_18")

    @JvmField
    val VARIABLE_19: IElementType = BashElementType("VARIABLE_19")

    @JvmField
    val VARIABLE_2: IElementType = BashElementType("VARIABLE_2")

    @JvmField
    val VARIABLE_20: IElementType = BashElementType("VARIABLE_20")

    @JvmField
    val VARIABLE_21: IElementType = BashElementType("VARIABLE_21")

    @JvmField
    val VARIABLE_22: IElementType = BashElementType("VARIABLE_22")

    @JvmField
    val VARIABLE_23: IElementType = BashElementType("VARIABLE_23")

    @JvmField
    val VARIABLE_24: IElementType = BashElementType("VARIABLE_24")

    @JvmField
    val VARIABLE_25: IElementType = BashElementType("VARIABLE_25")

    @JvmField
    val VARIABLE_26: IElementType = BashElementType("VARIABLE_26")

    @JvmField
    val VARIABLE_27: IElementType = BashElementType("VARIABLE_27")

    @JvmField
    val VARIABLE_28: IElementType = BashElementType("VARIABLE_28")

    @JvmField
    val VARIABLE_29: IElementType = BashElementType("VARIABLE_29")

    @JvmField
    val VARIABLE_3: IElementType = BashElementType("VARIABLE_3")

    @JvmField
    val VARIABLE_30: IElementType = BashElementType("VARIABLE_30")

    @JvmField
    val VARIABLE_31: IElementType = BashElementType("VARIABLE_31")

    @JvmField
    val VARIABLE_32: IElementType = BashElementType("VARIABLE_32")

    @JvmField
    val VARIABLE_33: IElementType = BashElementType("VARIABLE_33")

    @JvmField
    val VARIABLE_34: IElementType = BashElementType("VARIABLE_34")

    @JvmField
    val VARIABLE_4: IElementType = BashElementType("VARIABLE_4")

    @JvmField
    val VARIABLE_5: IElementType = BashElementType("VARIABLE_5")

    @JvmField
    val VARIABLE_6: IElementType = BashElementType("VARIABLE_6")

    @JvmField
    val VARIABLE_7: IElementType = BashElementType("VARIABLE_7")

    @JvmField
    val VARIABLE_8: IElementType = BashElementType("VARIABLE_8")

    @JvmField
    val VARIABLE_9: IElementType = BashElementType("VARIABLE_9")

    @JvmField
    val VARIABLE_DEFINITION: IElementType = BashElementType("VARIABLE_DEFINITION")

    @JvmField
    val VARIABLE_NAME: IElementType = BashElementType("VARIABLE_NAME")

    @JvmField
    val VARIABLE_START: IElementType = BashElementType("VARIABLE_START")

    @JvmField
    val VAR_ARRAY_VALUE_REFERENCE: IElementType = BashElementType("VAR_ARRAY_VALUE_REFERENCE")

    @JvmField
    val WORD: IElementType = BashElementType("WORD")

    @JvmField
    val WORD_BREAK: IElementType = BashElementType("WORD_BREAK")

    @JvmField
    val WORD_LIST_KEYWORD: IElementType = BashElementType("WORD_LIST_KEYWORD")

    @JvmField
    val WORD_SEPARATOR: IElementType = BashElementType("WORD_SEPARATOR")

    @JvmField
    val WORD_TOKEN: IElementType = BashElementType("WORD_TOKEN")

    @JvmField
    val ZSH_ASSIGNMENT_EXPRESSION: IElementType = BashElementType("ZSH_ASSIGNMENT_EXPRESSION")

    @JvmField
    val ZSH_CHAR_TO_VALUE_EXPRESSION: IElementType = BashElementType("ZSH_CHAR_TO_VALUE_EXPRESSION")

    @JvmField
    val ZSH_CHAR_TO_VALUE_PREFIX: IElementType = BashElementType("ZSH_CHAR_TO_VALUE_PREFIX")

    @JvmField
    val ZSH_COLON_MODIFIER: IElementType = BashElementType("ZSH_COLON_MODIFIER")

    @JvmField
    val ZSH_COLON_MODIFIERS: IElementType = BashElementType("ZSH_COLON_MODIFIERS")

    @JvmField
    val ZSH_CURLY_BLOCK: IElementType = BashElementType("ZSH_CURLY_BLOCK")

    @JvmField
    val ZSH_ELIF_CLAUSE: IElementType = BashElementType("ZSH_ELIF_CLAUSE")

    @JvmField
    val ZSH_ELSE_CLAUSE: IElementType = BashElementType("ZSH_ELSE_CLAUSE")

    @JvmField
    val ZSH_FOREACH_BODY_BLOCK: IElementType = BashElementType("ZSH_FOREACH_BODY_BLOCK")

    @JvmField
    val ZSH_FOREACH_BODY_COMMAND_LIST: IElementType = BashElementType("ZSH_FOREACH_BODY_COMMAND_LIST")

    /**
     * FOREACH_COMMAND near the end is assigned this object, while FOREACH_KEYWORD in the keyword
     * block is a separate object. A test for FOREACH_COMMAND therefore never matches a node typed
     * FOREACH_KEYWORD. ZSH_FOREACH_BODY_BLOCK and ZSH_FOREACH_BODY_COMMAND_LIST are separate too.
     */
    @JvmField
    val ZSH_FOREACH_COMMAND: IElementType = BashElementType("ZSH_FOREACH_COMMAND")

    @JvmField
    val ZSH_FOR_COMMAND_VALUES: IElementType = BashElementType("ZSH_FOR_COMMAND_VALUES")

    /**
     * Built by ZshFunctionAliasStubElementType, the third entry built by a constructor other than
     * BashElementType. It has no second name, so only ZSH_FUNCTION_ALIAS refers to it.
     */
    @JvmField
    val ZSH_FUNCTION_ALIAS: IElementType = ZshFunctionAliasStubElementType("ZSH_FUNCTION_ALIAS")

    @JvmField
    val ZSH_IF_COMMAND: IElementType = BashElementType("ZSH_IF_COMMAND")

    @JvmField
    val ZSH_KEYWORD: IElementType = BashElementType("ZSH_KEYWORD")

    @JvmField
    val ZSH_MATH_EXPRESSION: IElementType = BashElementType("ZSH_MATH_EXPRESSION")

    @JvmField
    val ZSH_MODIFIER: IElementType = BashElementType("ZSH_MODIFIER")

    @JvmField
    val ZSH_MODIFIER_COLON: IElementType = BashElementType("ZSH_MODIFIER_COLON")

    @JvmField
    val ZSH_MODIFIER_DELIMITER: IElementType = BashElementType("ZSH_MODIFIER_DELIMITER")

    @JvmField
    val ZSH_MODIFIER_WITH_ARGUMENT: IElementType = BashElementType("ZSH_MODIFIER_WITH_ARGUMENT")

    @JvmField
    val ZSH_PARAM_ARRAY_OPERATOR: IElementType = BashElementType("ZSH_PARAM_ARRAY_OPERATOR")

    @JvmField
    val ZSH_PARAM_EXPANSION_FLAGS: IElementType = BashElementType("ZSH_PARAM_EXPANSION_FLAGS")

    @JvmField
    val ZSH_PARAM_EXPANSION_FLAG_COMPLEX: IElementType = BashElementType("ZSH_PARAM_EXPANSION_FLAG_COMPLEX")

    @JvmField
    val ZSH_PARAM_EXPANSION_FLAG_SIMPLE: IElementType = BashElementType("ZSH_PARAM_EXPANSION_FLAG_SIMPLE")

    @JvmField
    val ZSH_PARAM_EXPANSION_MODIFIERS: IElementType = BashElementType("ZSH_PARAM_EXPANSION_MODIFIERS")

    @JvmField
    val ZSH_PARAM_FLAG: IElementType = BashElementType("ZSH_PARAM_FLAG")

    @JvmField
    val ZSH_PARAM_FLAGS_END: IElementType = BashElementType("ZSH_PARAM_FLAGS_END")

    @JvmField
    val ZSH_PARAM_FLAGS_START: IElementType = BashElementType("ZSH_PARAM_FLAGS_START")

    @JvmField
    val ZSH_PARAM_MODIFIER: IElementType = BashElementType("ZSH_PARAM_MODIFIER")

    @JvmField
    val ZSH_PARAM_SIMPLE_FLAG: IElementType = BashElementType("ZSH_PARAM_SIMPLE_FLAG")

    @JvmField
    val ZSH_PARAM_TEST_OPERATOR: IElementType = BashElementType("ZSH_PARAM_TEST_OPERATOR")

    /**
     * REPEAT_COMMAND near the end is assigned this object, and ZSH_REPEAT_MODIFIER and
     * REPEAT_KEYWORD are separate objects that a test for it does not match.
     */
    @JvmField
    val ZSH_REPEAT_COMMAND: IElementType = BashElementType("ZSH_REPEAT_COMMAND")

    @JvmField
    val ZSH_REPEAT_MODIFIER: IElementType = BashElementType("ZSH_REPEAT_MODIFIER")

    @JvmField
    val ZSH_SHORT_IF_COMMAND: IElementType = BashElementType("ZSH_SHORT_IF_COMMAND")

    @JvmField
    val ZSH_TRY_ALWAYS_COMMAND: IElementType = BashElementType("ZSH_TRY_ALWAYS_COMMAND")

    @JvmField
    val ZSH_UNTIL_COMMAND: IElementType = BashElementType("ZSH_UNTIL_COMMAND")

    @JvmField
    val ZSH_WHILE_COMMAND: IElementType = BashElementType("ZSH_WHILE_COMMAND")

    /**
     * dot is the only all-lower-case name in the sorted run. It comes last because lower-case
     * letters sort after every upper-case letter and after the underscore. Id sorts after
     * INTERPOLATED_2 for the same reason.
     */
    @JvmField
    val dot: IElementType = BashElementType("dot")

    // reserved words, read by the lexer from CommandMappings
    @JvmField
    val IF_KEYWORD: IElementType = BashElementType("IF_KEYWORD")

    /**
     * The keyword entries from IF_KEYWORD to BATS_TEST_KEYWORD are each constructed anew, so none
     * is the same object as a sorted entry with a like name. IF_KEYWORD differs from
     * POSIX_IF_COMMAND, CASE_KEYWORD from CASE_COMMAND and CASE_END_KEYWORD, and LET_KEYWORD from
     * LET_COMMAND and BASH_LET_COMMAND. They sit after dot, outside the sorted run, and are not in
     * character order.
     */
    @JvmField
    val THEN_KEYWORD: IElementType = BashElementType("THEN_KEYWORD")

    @JvmField
    val ELIF_KEYWORD: IElementType = BashElementType("ELIF_KEYWORD")

    @JvmField
    val ELSE_KEYWORD: IElementType = BashElementType("ELSE_KEYWORD")

    @JvmField
    val FI_KEYWORD: IElementType = BashElementType("FI_KEYWORD")

    @JvmField
    val FOR_KEYWORD: IElementType = BashElementType("FOR_KEYWORD")

    @JvmField
    val SELECT_KEYWORD: IElementType = BashElementType("SELECT_KEYWORD")

    @JvmField
    val WHILE_KEYWORD: IElementType = BashElementType("WHILE_KEYWORD")

    @JvmField
    val UNTIL_KEYWORD: IElementType = BashElementType("UNTIL_KEYWORD")

    @JvmField
    val DONE_KEYWORD: IElementType = BashElementType("DONE_KEYWORD")

    @JvmField
    val CASE_KEYWORD: IElementType = BashElementType("CASE_KEYWORD")

    @JvmField
    val TIME_KEYWORD: IElementType = BashElementType("TIME_KEYWORD")

    @JvmField
    val COPROC_KEYWORD: IElementType = BashElementType("COPROC_KEYWORD")

    /**
     * BANG sits in the keyword block but is built like the rest, as its own object. ARITH_NEGATE
     * and LOGICAL_NEGATION_CONDITION are different objects, so a test for BANG matches neither.
     */
    @JvmField
    val BANG: IElementType = BashElementType("BANG")

    @JvmField
    val LET_KEYWORD: IElementType = BashElementType("LET_KEYWORD")

    /**
     * DECLARATION_KEYWORD is separate from DECLARATION_NAME and from the numbered DECLARATION_
     * entries. Likewise TIME_KEYWORD differs from TIME_COMMAND, and COPROC_KEYWORD from
     * COPROC_COMMAND and BASH_COPROC_COMMAND.
     */
    @JvmField
    val DECLARATION_KEYWORD: IElementType = BashElementType("DECLARATION_KEYWORD")

    @JvmField
    val FOREACH_KEYWORD: IElementType = BashElementType("FOREACH_KEYWORD")

    @JvmField
    val REPEAT_KEYWORD: IElementType = BashElementType("REPEAT_KEYWORD")

    /**
     * BATS_TEST_KEYWORD and BATS_TEST are two objects, so a test for one passes over a node of the
     * other. This is the last keyword entry before HEREDOC_CONTENT, which must precede its alias
     * HEREDOC below.
     */
    @JvmField
    val BATS_TEST_KEYWORD: IElementType = BashElementType("BATS_TEST_KEYWORD")

    // heredoc content, the type HeredocInfo gives the lexer
    @JvmField
    val HEREDOC_CONTENT: IElementType = BashElementType("HEREDOC_CONTENT")

    // other names of the tokens above
    @JvmField
    val LINEFEED: IElementType = LINE_FEED

    /**
     * Each entry from LINEFEED to Comment assigns an object that already exists, so this block
     * adds no new types. Whitespace takes the platform's TokenType.WHITE_SPACE, and every other
     * entry takes one declared higher in the object, already set by the time these lines run.
     * Several names can thus meet at one object, as LEFT_CURLY does under four.
     */
    @JvmField
    val LSQUARE: IElementType = LEFT_SQUARE

    @JvmField
    val RSQUARE: IElementType = RIGHT_SQUARE

    @JvmField
    val STRING_START: IElementType = STRING_BEGIN

    @JvmField
    val STRING_END: IElementType = Id

    @JvmField
    val DOLLAR_LEFT_CURLY: IElementType = DOLLAR_BRACKET

    @JvmField
    val DOLLAR_LEFT_PAREN: IElementType = DOLLAR_PARENTH

    @JvmField
    val DOLLAR_LEFT_DOUBLE_PAREN: IElementType = DOLLAR_DPARENTH

    @JvmField
    val DOLLAR_LEFT_SQUARE: IElementType = DOLLAR_PARENTHESIS

    @JvmField
    val ARITH_RIGHT_DOUBLE_PAREN: IElementType = ARITH_DOUBLE_PAREN_RIGHT

    /**
     * RIGHT_DOUBLE_PAREN and ARITH_RIGHT_DOUBLE_PAREN just above both take
     * ARITH_DOUBLE_PAREN_RIGHT, so the unprefixed name matches exactly the same nodes as the
     * arithmetic one.
     */
    @JvmField
    val RIGHT_DOUBLE_PAREN: IElementType = ARITH_DOUBLE_PAREN_RIGHT

    @JvmField
    val LEFT_DOUBLE_BRACKET: IElementType = EXTENDED_COND_LEFT

    @JvmField
    val RIGHT_DOUBLE_BRACKET: IElementType = DOUBLE_BRACKET_END

    @JvmField
    val AMPERSAND: IElementType = AMP

    @JvmField
    val DOUBLE_SEMICOLON: IElementType = CASE_SEPARATOR

    @JvmField
    val LEFT_BRACE: IElementType = LEFT_CURLY

    @JvmField
    val RIGHT_BRACE: IElementType = RIGHT_CURLY

    @JvmField
    val PIPELINE: IElementType = PIPELINE_COMMAND

    @JvmField
    val NEWLINE_TOKEN: IElementType = LINE_FEED

    @JvmField
    val FUNCTION_LEFT_CURLY: IElementType = LEFT_CURLY

    @JvmField
    val GROUP_LEFT_CURLY: IElementType = LEFT_CURLY

    @JvmField
    val ELIF_BRANCH: IElementType = ELIF_CLAUSE

    @JvmField
    val ELSE_BRANCH: IElementType = ELSE_CLAUSE

    @JvmField
    val FOREACH_COMMAND: IElementType = ZSH_FOREACH_COMMAND

    @JvmField
    val REPEAT_COMMAND: IElementType = ZSH_REPEAT_COMMAND

    @JvmField
    val ARITH_COMMAND: IElementType = ARITHMETIC_COMMAND

    /**
     * FUNCTION_DEF is FUNCTION_DEFINITION itself, so code that checks the runtime class of the
     * object sees FunctionStubElementType under both names.
     */
    @JvmField
    val FUNCTION_DEF: IElementType = FUNCTION_DEFINITION

    @JvmField
    val SUBSHELL_OPEN: IElementType = LEFT_PAREN

    @JvmField
    val SUBSHELL_CLOSE: IElementType = RIGHT_PAREN

    /**
     * SUBSTITUTION_OPEN is DOLLAR_PARENTH and SUBSTITUTION_CLOSE is RIGHT_PAREN. The close name is
     * thus shared with SUBSHELL_CLOSE and PROCESS_SUBST_END, while the three open names are three
     * different objects.
     */
    @JvmField
    val SUBSTITUTION_OPEN: IElementType = DOLLAR_PARENTH

    @JvmField
    val SUBSTITUTION_CLOSE: IElementType = RIGHT_PAREN

    @JvmField
    val SINGLE_QUOTE: IElementType = RAW_STRING

    @JvmField
    val PARAMETER_EXPANSION: IElementType = SHELL_PARAMETER_EXPANSION

    @JvmField
    val SUBSHELL: IElementType = SUBSHELL_COMMAND

    @JvmField
    val STRING: IElementType = SHELL_STRING

    @JvmField
    val UNTIL_COMMAND: IElementType = POSIX_UNTIL_COMMAND

    @JvmField
    val IF_COMMAND: IElementType = POSIX_IF_COMMAND

    @JvmField
    val WHILE_COMMAND: IElementType = POSIX_WHILE_COMMAND

    /**
     * HEREDOC takes HEREDOC_CONTENT from the block above, so the content type has two names.
     * HEREDOC_COMMAND, HEREDOC_END and HEREDOC_MARKER are other objects.
     */
    @JvmField
    val HEREDOC: IElementType = HEREDOC_CONTENT

    @JvmField
    val COMMENT_1: IElementType = COMMENT

    /**
     * Whitespace reuses the platform's TokenType.WHITE_SPACE instead of building its own type.
     * hasElementType(x, Whitespace) is therefore true for a node carrying that shared platform
     * type, from whichever lexer produced it. isIgnorable does not use this constant and checks
     * the PSI class instead.
     */
    @JvmField
    val Whitespace: IElementType = TokenType.WHITE_SPACE

    /**
     * Comment is a third name for COMMENT, beside COMMENT_1. Unlike Whitespace it is a
     * BashElementType, not a platform type, so it matches only nodes typed COMMENT.
     */
    @JvmField
    val Comment: IElementType = COMMENT

    @JvmStatic
    fun hasElementType(element: PsiElement?, type: IElementType): Boolean = element?.node?.elementType === type

    /**
     * Asks the element's AST node for a direct child of the given type and reports whether one was
     * found. ASTNode.findChildByType looks only one level down, so a match nested deeper gives
     * false. The element must have a node, since node is read here without a null check, unlike in
     * hasElementType.
     */
    @JvmStatic
    fun containsElementType(element: PsiElement, type: IElementType): Boolean = element.node.findChildByType(type) != null

    /**
     * True only for PSI whose class implements PsiWhiteSpace or PsiComment, and false for null,
     * since both is-checks fail on null. It reads no element type, so a node typed COMMENT counts
     * only if its PSI implements PsiComment, and a node typed COMMENT_2 counts whenever its PSI
     * does.
     */
    @JvmStatic
    fun isIgnorable(element: PsiElement?): Boolean = element is PsiWhiteSpace || element is PsiComment
}
