/*
 * Turns a parsed AST node into the PSI object that wraps it, chosen by the node's shell element
 * type. createPsiElement checks that type by reference against ShellTokenTypes constants in one
 * fixed if-else chain. On the first match it returns a new wrapper built around the same node.
 * Nothing is shared or cached between calls, so each successful call makes a fresh object. A type
 * with no branch ends in an AssertionError, never a null result. A new element type therefore
 * needs its own branch before the final throw, or creating PSI for it fails.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/**
 * Has only the static createPsiElement and a constant message prefix, so no instance state exists.
 * The class is not final and keeps the implicit public constructor, yet creating an instance adds
 * nothing, because the method never reads instance fields. The mapping does not always follow the
 * constant's name. LOGICAL_XOR_EXPRESSION yields ZshLogicalXorExpressionImpl, BASH_PSI_ELEMENT
 * yields BashCommandPsiElement, and RESOLVE_RESULT yields ResolveResult2. Read the chain itself
 * rather than guessing the wrapper class from the type name.
 */
public class PsiElementFactory {

    /**
     * The node must not be null, because getElementType is called on it at once and a null node
     * fails there with a NullPointerException. The method returns a non-null object or throws,
     * since every branch returns a new instance and the fall-through throws. The returned wrapper
     * holds the very node passed in, so the node and its PSI refer to each other. Matching uses
     * ==, so the node has to carry the exact constant object from ShellTokenTypes. An element type
     * that is merely equal, but a different object, matches no branch and ends in the
     * AssertionError.
     */
    public static PsiElement createPsiElement(final ASTNode node) {

        // The tests run top to bottom, and the first one that holds returns, so no later test is
        // evaluated. For example, a node whose type is ShellTokenTypes.FOR_COMMAND fails every
        // earlier comparison, reaches the FOR_COMMAND test and gets new ForCommand(node).
        // getElementType is called again for each comparison, so a type near the end of the chain
        // costs many more calls than one near the top. If two constants ever referred to the same
        // object, the earlier branch would always win and the later one could never be reached.
        if      (node.getElementType() == ShellTokenTypes.ADD_EXPRESSION)   { return new AddExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.ARITHMETIC_COMMAND)   { return new ArithmeticCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ARITHMETIC_EXPANSION)   { return new ArithmeticExpansion(node); }
        else if (node.getElementType() == ShellTokenTypes.ARRAY_ELEMENT)   { return new ArrayElement(node); }
        else if (node.getElementType() == ShellTokenTypes.ARRAY_INDEX_REFERENCE)   { return new ArrayIndexReference2(node); }
        else if (node.getElementType() == ShellTokenTypes.ARRAY_REFERENCE)   { return new ArrayReference(node); }
        else if (node.getElementType() == ShellTokenTypes.ARRAY_VALUE_REFERENCE)   { return new ArrayValueReference(node); }
        else if (node.getElementType() == ShellTokenTypes.ASSIGNMENT_ELEMENT)   { return new AssignmentElement(node); }
        else if (node.getElementType() == ShellTokenTypes.ASSIGNMENT_EXPRESSION)   { return new AssignmentExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.ASSIGNMENT_LIST)   { return new AssignmentList(node); }
        else if (node.getElementType() == ShellTokenTypes.ASSIGNMENT_LIST_ELEMENT)   { return new AssignmentListElement(node); }
        else if (node.getElementType() == ShellTokenTypes.ASSIGNMENT_LIST_VALUE)   { return new AssignmentListValue(node); }
        else if (node.getElementType() == ShellTokenTypes.BINARY_CONDITION)   { return new BinaryCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.BITWISE_AND_EXPRESSION)   { return new BitwiseAndExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.BITWISE_EXCLUSIVE_OR_EXPRESSION)   { return new BitwiseExclusiveOrExpression2(node); }
        else if (node.getElementType() == ShellTokenTypes.BITWISE_OR_EXPRESSION)   { return new BitwiseOrExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.BITWISE_SHIFT_EXPRESSION)   { return new BitwiseShiftExpression2(node); }
        else if (node.getElementType() == ShellTokenTypes.BRACE_EXPANSION)   { return new BraceExpansion(node); }
        else if (node.getElementType() == ShellTokenTypes.CASE_CLAUSE)   { return new CaseClause(node); }
        else if (node.getElementType() == ShellTokenTypes.CASE_COMMAND)   { return new CaseCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.CASE_PATTERN)   { return new CasePattern(node); }
        else if (node.getElementType() == ShellTokenTypes.BASH_PSI_ELEMENT)   { return new BashCommandPsiElement(node); }
        else if (node.getElementType() == ShellTokenTypes.COMMAND_LIST)   { return new CommandList(node); }
        else if (node.getElementType() == ShellTokenTypes.COMMAND_SUBSTITUTION)   { return new CommandSubstitution2(node); }
        else if (node.getElementType() == ShellTokenTypes.COMMAND_SUBSTITUTION_ALTERNATE)   { return new CommandSubstitutionAlternate(node); }
        else if (node.getElementType() == ShellTokenTypes.COMMAND_SUBSTITUTION_OLD_STYLE)   { return new CommandSubstitutionOldStyle(node); }
        else if (node.getElementType() == ShellTokenTypes.COMMAND_SUBSTITUTION_SUBSHELL)   { return new CommandSubstitutionSubshell(node); }
        else if (node.getElementType() == ShellTokenTypes.COMMA_EXPRESSION)   { return new CommaExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.COMPARISON_CONDITION)   { return new ComparisonCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.COMPARISON_EXPRESSION)   { return new ComparisonExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.CONDITIONAL_COMMAND)   { return new ConditionalCommand2(node); }
        else if (node.getElementType() == ShellTokenTypes.CONDITIONAL_EXPRESSION)   { return new ConditionalExpression2(node); }
        else if (node.getElementType() == ShellTokenTypes.COPROC_COMMAND)   { return new CoprocCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.RESOLVE_RESULT)   { return new ResolveResult2(node); }
        else if (node.getElementType() == ShellTokenTypes.ELIF_CLAUSE)   { return new ElifClause(node); }
        else if (node.getElementType() == ShellTokenTypes.ELSE_CLAUSE) { return new ElseClause(node); }
        else if (node.getElementType() == ShellTokenTypes.EQUALITY_CONDITION)   { return new EqualityCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.EQUALITY_EXPRESSION)   { return new EqualityExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.EXPRESSION)   { return new Expression2(node); }
        else if (node.getElementType() == ShellTokenTypes.EXP_EXPRESSION)   { return new ExpExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.FOR_CLAUSE_ARITHMETIC)   { return new ForClauseArithmetic(node); }
        else if (node.getElementType() == ShellTokenTypes.FOR_IN_CLAUSE)   { return new ForInClause(node); }
        else if (node.getElementType() == ShellTokenTypes.FOR_COMMAND)   { return new ForCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.FUNCTION_DEFINITION)   { return new FunctionDefinition(node); }
        else if (node.getElementType() == ShellTokenTypes.FUNCTION_INLINE_ARGUMENT_LIST)   { return new FunctionInlineArgumentList(node); }
        else if (node.getElementType() == ShellTokenTypes.GENERIC_COMMAND_DIRECTIVE)   { return new GenericCommandDirective(node); }
        else if (node.getElementType() == ShellTokenTypes.GLOB_CHARS)   { return new GlobChars(node); }
        else if (node.getElementType() == ShellTokenTypes.GLOB_ELEMENT_BASE)   { return new GlobElementBase(node); }
        else if (node.getElementType() == ShellTokenTypes.GLOB_EXT_NO_MATCH)   { return new GlobExtNoMatch(node); }
        else if (node.getElementType() == ShellTokenTypes.GLOB_EXT_REPEATED)   { return new GlobExtRepeated(node); }
        else if (node.getElementType() == ShellTokenTypes.REFERENCE_SOURCE)   { return new ReferenceSource(node); }
        else if (node.getElementType() == ShellTokenTypes.GROUP_COMMAND)   { return new GroupCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.HEREDOC_COMMAND)   { return new HeredocCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.INCLUDE_COMMAND)   { return new IncludeCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.INDEX_EXPRESSION)   { return new IndexExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.LET_COMMAND)   { return new LetCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.LITERAL_WORD)   { return new LiteralWord(node); }
        else if (node.getElementType() == ShellTokenTypes.LITERAL_CONDITION)   { return new LiteralCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.LITERAL_EXPRESSION)   { return new LiteralExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_AND_CONDITION)   { return new LogicalAndCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_AND_EXPRESSION)   { return new LogicalAndExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_BITWISE_NEGATION_EXPRESSION)   { return new LogicalBitwiseNegationExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_NEGATION_CONDITION)   { return new LogicalNegationCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_OR_CONDITION)   { return new LogicalOrCondition(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_OR_EXPRESSION)   { return new LogicalOrExpression(node); }
        else if (node.getElementType() == ShellTokenTypes.LOGICAL_XOR_EXPRESSION)   { return new ZshLogicalXorExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.MUL_EXPRESSION)   { return new MulExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.OLD_ARITHMETIC_EXPANSION)   { return new OldArithmeticExpansion(node); }
        else if (node.getElementType() == ShellTokenTypes.PARENTHESES_CONDITION)   { return new ParenthesesConditionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.PARENTHESES_EXPRESSION)   { return new ParenthesesExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.PATTERN_CHAR_CLASS)   { return new PatternCharClass(node); }
        else if (node.getElementType() == ShellTokenTypes.PATTERN_CHAR_ELEMENT)   { return new PatternCharElement(node); }
        else if (node.getElementType() == ShellTokenTypes.PATTERN_CHAR_LIST)   { return new PatternCharList(node); }
        else if (node.getElementType() == ShellTokenTypes.PATTERN_CHAR_RANGE)   { return new PatternCharRange(node); }
        else if (node.getElementType() == ShellTokenTypes.PIPELINE_COMMAND)   { return new PipelineCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.POSIX_IF_COMMAND)   { return new PosixIfCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.POSIX_UNTIL_COMMAND)   { return new PosixUntilCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.POSIX_WHILE_COMMAND)   { return new PosixWhileCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.POST_EXPRESSION)   { return new PostExpression(node); }
        else if (node.getElementType() == ShellTokenTypes.PRE_EXPRESSION)   { return new PreExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.PROCESS_SUBSTITUTION)   { return new ProcessSubstitution(node); }
        else if (node.getElementType() == ShellTokenTypes.SHELL_EXPANSION_BASE)   { return new ShellExpansionBase(node); }
        else if (node.getElementType() == ShellTokenTypes.REGEX_BASIC)   { return new RegexBasic(node); }
        else if (node.getElementType() == ShellTokenTypes.REGEX_CONDITION)   { return new RegexConditionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.REGEX_ELEMENT)   { return new RegexElement(node); }
        else if (node.getElementType() == ShellTokenTypes.REGEX_ELEMENT_BASE)   { return new RegexElementBase(node); }
        else if (node.getElementType() == ShellTokenTypes.REGEX_SET)   { return new RegexSet(node); }
        else if (node.getElementType() == ShellTokenTypes.REGEX_SIMPLE)   { return new RegexSimple(node); }
        else if (node.getElementType() == ShellTokenTypes.SELECT_COMMAND)   { return new SelectCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.SHELL_PARAMETER_EXPANSION)   { return new ShellParameterExpansion2(node); }
        else if (node.getElementType() == ShellTokenTypes.SIMPLE_COMMAND_ELEMENT)   { return new SimpleCommandElement(node); }
        else if (node.getElementType() == ShellTokenTypes.SIMPLE_NAMED_COMMAND)   { return new SimpleNamedCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.SIMPLE_UNNAMED_COMMAND)   { return new SimpleUnnamedCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.SHELL_STRING)   { return new ShellString(node); }
        else if (node.getElementType() == ShellTokenTypes.SUBSHELL_COMMAND)   { return new SubshellCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.TEST_COMMAND)   { return new TestCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.TIME_COMMAND)   { return new TimeCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.UNARY_CONDITION_GENERIC)   { return new UnaryConditionGeneric(node); }
        else if (node.getElementType() == ShellTokenTypes.UNARY_CONDITION_VARIABLE)   { return new UnaryConditionVariable(node); }
        else if (node.getElementType() == ShellTokenTypes.UNARY_EXPRESSION)   { return new UnaryExpression(node); }
        else if (node.getElementType() == ShellTokenTypes.VAR_ARRAY_VALUE_REFERENCE)   { return new VarArrayValueReference(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_ASSIGNMENT_EXPRESSION)   { return new ZshAssignmentExpressionImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_CHAR_TO_VALUE_EXPRESSION)   { return new ZshCharToValueExpression(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_COLON_MODIFIER)   { return new ZshColonModifier(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_CURLY_BLOCK)   { return new ZshCurlyBlock(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_ELIF_CLAUSE)   { return new ZshElifClause(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_ELSE_CLAUSE) { return new ZshElseClause(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_FOREACH_BODY_BLOCK)   { return new ZshForeachBodyBlock(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_FOREACH_BODY_COMMAND_LIST) { return new ZshForeachBodyCommandList(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_FOREACH_COMMAND) { return new ZshForeachCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_FOR_COMMAND_VALUES)   { return new ZshForCommandValues(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_FUNCTION_ALIAS)   { return new ZshFunctionAliasImpl(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_IF_COMMAND)   { return new ZshIfCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_MATH_EXPRESSION)   { return new ZshMathExpression(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_PARAM_EXPANSION_FLAGS)   { return new ZshParamExpansionFlags(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_PARAM_EXPANSION_FLAG_COMPLEX)   { return new ZshParamExpansionFlagComplex(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_PARAM_EXPANSION_FLAG_SIMPLE)   { return new ZshParamExpansionFlagSimple(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_PARAM_EXPANSION_MODIFIERS)   { return new ZshParamExpansionModifiers(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_REPEAT_COMMAND)   { return new ZshRepeatCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_SHORT_IF_COMMAND)   { return new ZshShortIfCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_TRY_ALWAYS_COMMAND) { return new ZshTryAlwaysCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_UNTIL_COMMAND)   { return new ZshUntilCommand(node); }
        else if (node.getElementType() == ShellTokenTypes.ZSH_WHILE_COMMAND)   { return new ZshWhileCommand(node); }

        // Reached only when no branch matched. The message joins the constant prefix with the
        // element type's string form, so the failing type shows up in the error. AssertionError is
        // an Error, not an Exception, so handlers that catch only Exception let it pass up to the
        // caller.
        throw new AssertionError(unknownTypeMessage + node.getElementType());
    }

    /**
     * The field is a compile-time String constant, so the compiler inlines it where it is used.
     * Its use in the throw above is therefore valid even though the field is declared after the
     * method.
     */
    private static final String unknownTypeMessage = "";
}
