/*
 * Builds the IntelliJ formatter's spacing rules for Bash code, and re-indents the line that holds
 * an editor offset. The class has one shared instance with no state of its own. Its data lives in
 * static TokenSets of element types, which createSpacingBuilder uses as the children and parents
 * of rules, and which the public getters hand to other formatter code. createSpacingBuilder reads
 * a FormatSettings object, starts a BashSpacingBuilder and passes it through a long series of
 * SpacingDsl calls; each call completes the rule left open at the end of a chain and returns the
 * builder for the next chain. The private static helpers go to SpacingDsl.forEachParent, which
 * adds rules for each element type of a set.
 */
package pro.drabeno.shell;

import com.intellij.formatting.SpacingBuilder;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import pro.drabeno.BashElementTypes;
import pro.drabeno.BashTokenSets;
import pro.drabeno.TokenSetUtil;

public final class BashSpacingRules {

    /**
     * Created before every set below, because Java runs static initialisers in textual order. The
     * empty constructor reads nothing. The getters called during static setup (getFunctionSet,
     * getStatementSet, getQuoteSet) return sets declared above the fields that call them, so those
     * sets are already filled in. Moving such a set below its caller would make the getter return
     * null while the class loads.
     */
    public static final BashSpacingRules INSTANCE = new BashSpacingRules();

    private BashSpacingRules() {
    }

    /**
     * Parents in which (( or $(( and )) take no space. literalAllSet adds ARITHMETIC_PARENTHESES
     * and LET_COMMAND as parents where arithmetic parentheses take no space.
     */
    private static final TokenSet literalSet =
            TokenSet.create(BashElementTypes.ARITHMETIC_COMMAND, BashElementTypes.ARITHMETIC_EXPANSION);
    /**
     * Read only by the rule that removes space around ARITHMETIC_PARENTHESES, so nested arithmetic
     * parentheses are also joined inside a LET_COMMAND.
     */
    private static final TokenSet literalAllSet =
            TokenSetUtil.union(literalSet, TokenSet.create(BashElementTypes.ARITHMETIC_PARENTHESES, BashElementTypes.LET_COMMAND));
    /**
     * Arithmetic node types plus the special and function token sets. The set feeds nonSpaceSet,
     * so any two of these that sit next to each other inside a command parent get the one-space
     * rule of betweenGroupSpacing.
     */
    private static final TokenSet commandStartSet =
            TokenSetUtil.union(
                    TokenSetUtil.union(BashTokenSets.SPECIAL_TOKENS, BashTokenSets.FUNCTION_TOKENS),
                    TokenSet.create(
                            BashElementTypes.COMMA_EXPRESSION,
                            BashElementTypes.TERNARY_EXPRESSION,
                            BashElementTypes.ARITHMETIC_OPERAND,
                            BashElementTypes.NEGATION_EXPRESSION,
                            BashElementTypes.ARITHMETIC_PARENTHESES,
                            BashElementTypes.POSTFIX_EXPRESSION,
                            BashElementTypes.UNARY_EXPRESSION,
                            BashElementTypes.ASSIGNMENT_EXPRESSION,
                            BashElementTypes.ARITHMETIC_NUMBER,
                            BashElementTypes.ARITHMETIC_VARIABLE
                    )
            );
    private static final TokenSet assignmentSet =
            TokenSet.create(BashElementTypes.WHILE_LOOP, BashElementTypes.WHILE_BLOCK_LOOP);
    private static final TokenSet pairSet =
            TokenSet.create(BashElementTypes.UNTIL_LOOP, BashElementTypes.UNTIL_BLOCK_LOOP);
    /**
     * Holds FOR_LOOP, SELECT_LOOP, both while types (assignmentSet) and both until types
     * (pairSet). It is the parent set in which a DO_BLOCK gets the loop-body spacing, while
     * assignmentSet and pairSet are also used alone for the keyword rules.
     */
    private static final TokenSet operatorSet =
            TokenSetUtil.union(
                    TokenSetUtil.union(
                            TokenSet.create(BashElementTypes.FOR_LOOP, BashElementTypes.SELECT_LOOP),
                            assignmentSet
                    ),
                    pairSet
            );
    /**
     * Parents in which a GROUP_COMMAND child gets exactly one space before it, for example the gap
     * in front of the braces of a select loop.
     */
    private static final TokenSet expressionEndSet =
            TokenSet.create(
                    BashElementTypes.COMPOUND_STATEMENT,
                    BashElementTypes.SHORT_FOR_LOOP,
                    BashElementTypes.WHILE_BLOCK_LOOP,
                    BashElementTypes.UNTIL_BLOCK_LOOP,
                    BashElementTypes.SELECT_LOOP
            );
    /**
     * Function keyword types. The first rule chain leaves their after-spacing open inside
     * FUNCTION_DEFINITION, so it takes the defaults of that chain's SpacingDsl call.
     */
    private static final TokenSet arrayOpenSet =
            TokenSet.create(BashElementTypes.FUNCTION_KEYWORD, BashElementTypes.FUNCTION_PREFIX_KEYWORD);
    /**
     * COMMENT and SHEBANG. Whatever follows them is pushed to a new line. This rule is registered
     * before the one-space-before-COMMENT rule, so a comment directly after another comment still
     * starts its own line instead of sharing one.
     */
    private static final TokenSet parenSet =
            TokenSet.create(BashElementTypes.COMMENT, BashElementTypes.SHEBANG);
    private static final TokenSet keywordSet =
            TokenSet.create(BashElementTypes.CONDITION_GROUP_AND, BashElementTypes.CONDITION_GROUP_OR);
    private static final TokenSet blockSet =
            TokenSet.create(BashElementTypes.REDIRECT, BashElementTypes.PROCESS_SUBSTITUTION);
    /**
     * Command node types. They are shared by spacingLeftSet, where they act as parents for spacing
     * between arguments, and by pipeSet.
     */
    private static final TokenSet braceSet =
            TokenSet.create(
                    BashElementTypes.SIMPLE_COMMAND,
                    BashElementTypes.DECLARE_COMMAND,
                    BashElementTypes.EVAL_COMMAND,
                    BashElementTypes.COPROC_COMMAND,
                    BashElementTypes.LET_COMMAND
            );
    /**
     * Each type here becomes the parent of one betweenGroupSpacing rule. This covers compound,
     * background and timed commands together with the command types of braceSet.
     */
    private static final TokenSet spacingLeftSet =
            TokenSetUtil.union(
                    TokenSet.create(
                            BashElementTypes.BACKGROUND_COMMAND,
                            BashElementTypes.GROUP_COMMAND,
                            BashElementTypes.SUBSHELL,
                            BashElementTypes.CONDITIONAL_COMMAND,
                            BashElementTypes.TIMED_COMMAND,
                            BashElementTypes.LET_COMMAND,
                            BashElementTypes.COPROC_COMMAND
                    ),
                    braceSet
            );
    /**
     * Word-like node types. The rules in this class use them only between names of a
     * FUNCTION_NAME_LIST; getWordSet also hands them out.
     */
    private static final TokenSet wordSet =
            TokenSet.create(
                    BashElementTypes.WORD,
                    BashElementTypes.STRING,
                    BashElementTypes.VARIABLE,
                    BashElementTypes.PARAMETER_EXPANSION,
                    BashElementTypes.COMMAND_SUBSTITUTION,
                    BashElementTypes.ARITHMETIC_EXPANSION,
                    BashElementTypes.SINGLE_QUOTED_STRING,
                    BashElementTypes.ANSI_C_STRING
            );
    /**
     * Both sides of the betweenGroupSpacing rule: words, expansions, substitutions, group and
     * conditional commands, REDIRECT and PROCESS_SUBSTITUTION (via blockSet), plus the arithmetic
     * types of commandStartSet.
     */
    private static final TokenSet nonSpaceSet =
            TokenSetUtil.union(
                    TokenSetUtil.union(
                            TokenSet.create(
                                    BashElementTypes.ASSIGNMENT,
                                    BashElementTypes.STRING,
                                    BashElementTypes.COMPOSED_WORD,
                                    BashElementTypes.ARRAY_ASSIGNMENT,
                                    BashElementTypes.GROUP_COMMAND,
                                    BashElementTypes.HEREDOC_MARKER,
                                    BashElementTypes.SUBSHELL,
                                    BashElementTypes.COMMAND_SUBSTITUTION,
                                    BashElementTypes.PARAMETER_EXPANSION,
                                    BashElementTypes.VARIABLE,
                                    BashElementTypes.ARITHMETIC_OPERAND,
                                    BashElementTypes.CONDITIONAL_COMMAND,
                                    BashElementTypes.BRACE_EXPANSION
                            ),
                            blockSet
                    ),
                    commandStartSet
            );
    private static final TokenSet heredocSet =
            TokenSet.create(BashElementTypes.HEREDOC);
    private static final TokenSet separatorSet =
            TokenSet.create(
                    BashElementTypes.DOLLAR_LEFT_PAREN,
                    BashElementTypes.LEFT_PAREN,
                    BashElementTypes.RIGHT_PAREN,
                    BashElementTypes.DOLLAR_DOUBLE_LEFT_PAREN,
                    BashElementTypes.DOUBLE_LEFT_PAREN,
                    BashElementTypes.DOUBLE_RIGHT_PAREN,
                    BashElementTypes.DOLLAR_LEFT_CURLY,
                    BashElementTypes.LEFT_CURLY,
                    BashElementTypes.RIGHT_CURLY,
                    BashElementTypes.LEFT_DOUBLE_BRACKET,
                    BashElementTypes.RIGHT_DOUBLE_BRACKET,
                    BashElementTypes.LEFT_BRACKET,
                    BashElementTypes.RIGHT_BRACKET,
                    BashElementTypes.BACKTICK_START,
                    BashElementTypes.BACKTICK_END,
                    BashElementTypes.SHORT_FOR_START,
                    BashElementTypes.WORD_PREFIX
            );
    /**
     * Command lists, pipelines and the command types of braceSet. compoundSet joins this set with
     * argumentSet.
     */
    private static final TokenSet pipeSet =
            TokenSetUtil.union(
                    TokenSet.create(BashElementTypes.COMMAND_LIST, BashElementTypes.PIPELINE),
                    braceSet
            );
    /**
     * Bracketed and block node types, from subshells and substitutions to then, elif, else and
     * case clauses. It is exposed on its own and as part of compoundSet.
     */
    private static final TokenSet argumentSet =
            TokenSet.create(
                    BashElementTypes.GROUP_COMMAND,
                    BashElementTypes.DO_BLOCK,
                    BashElementTypes.SUBSHELL,
                    BashElementTypes.COMMAND_SUBSTITUTION,
                    BashElementTypes.VALUE_SUBSTITUTION,
                    BashElementTypes.BACKTICK_SUBSTITUTION,
                    BashElementTypes.PROCESS_SUBSTITUTION,
                    BashElementTypes.CONDITIONAL_COMMAND,
                    BashElementTypes.PARENTHESIZED_LIST,
                    BashElementTypes.ARITHMETIC_COMMAND,
                    BashElementTypes.ARITHMETIC_EXPANSION,
                    BashElementTypes.THEN_BLOCK,
                    BashElementTypes.ELIF_CLAUSE,
                    BashElementTypes.ELSE_CLAUSE,
                    BashElementTypes.CASE_CLAUSE,
                    BashElementTypes.PARENTHESIZED_CONDITION,
                    BashElementTypes.WORD_LIST_GROUP,
                    BashElementTypes.PREFIXED_WORD
            );
    private static final TokenSet dollarSet =
            TokenSet.create(BashElementTypes.PARENTHESIZED_LIST);
    private static final TokenSet compoundSet =
            TokenSetUtil.union(pipeSet, argumentSet);
    private static final TokenSet redirectSet =
            TokenSet.create(
                    BashElementTypes.COMMAND_LIST,
                    BashElementTypes.THEN_BLOCK,
                    BashElementTypes.ELIF_CLAUSE,
                    BashElementTypes.ELSE_CLAUSE
            );
    /**
     * The if-statement parent types. Rules use them for the space after if, for the placement of
     * elif and else clauses, and for the space before fi.
     */
    private static final TokenSet functionSet =
            TokenSet.create(
                    BashElementTypes.IF_STATEMENT,
                    BashElementTypes.IF_CLAUSE,
                    BashElementTypes.IF_CONDITION,
                    BashElementTypes.IF_COMPOUND_CONDITION
            );
    /**
     * Elif node types. Rules use them both as children placed inside an if (through
     * applyFunctionBeforeSpacing) and as parents of the space after the elif keyword.
     */
    private static final TokenSet bracketSet =
            TokenSet.create(BashElementTypes.ELIF_CLAUSE, BashElementTypes.ELIF_CONDITION);
    private static final TokenSet parameterSet =
            TokenSet.create(BashElementTypes.ELSE_CLAUSE, BashElementTypes.ELSE_BLOCK);
    /**
     * The if and elif parents together, so a THEN_BLOCK gets the same before-then spacing whether
     * it follows an if condition or an elif condition.
     */
    private static final TokenSet groupingSet =
            TokenSet.orSet(INSTANCE.getFunctionSet(), bracketSet);
    /**
     * BANG and TIME_KEYWORD. Inside a PIPELINE nothing may come before them, and one space follows
     * them by default.
     */
    private static final TokenSet openBracketSet =
            TokenSet.create(BashElementTypes.BANG, BashElementTypes.TIME_KEYWORD);
    private static final TokenSet statementSet =
            TokenSet.create(BashElementTypes.PIPE, BashElementTypes.PIPE_AMPERSAND);
    private static final TokenSet closeBracketSet =
            TokenSet.create(BashElementTypes.LIST_AND, BashElementTypes.LIST_OR);
    private static final TokenSet quoteSet =
            TokenSet.create(BashElementTypes.AMPERSAND, BashElementTypes.LIST_SEPARATOR);
    private static final TokenSet quoteAndStatementSet =
            TokenSet.orSet(INSTANCE.getStatementSet(), INSTANCE.getQuoteSet());
    /**
     * The dup-out and dup-in redirect tokens. They also appear in commentLikeSet, but the rule
     * that joins a WORD to them is registered first, so only their other side takes the
     * redirect-spacing setting.
     */
    private static final TokenSet exprTermSet =
            TokenSet.create(BashElementTypes.REDIRECT_DUP_OUT, BashElementTypes.REDIRECT_DUP_IN);
    private static final TokenSet semicolonSet =
            TokenSet.create(BashElementTypes.PROCESS_SUBSTITUTION);
    /**
     * File-descriptor redirect tokens. The rules join them to both neighbours inside a REDIRECT or
     * PROCESS_SUBSTITUTION.
     */
    private static final TokenSet lambdaSet =
            TokenSet.create(BashElementTypes.REDIRECT_FD, BashElementTypes.REDIRECT_FD_CLOSE);
    /**
     * Redirect operator tokens. Spacing around them inside REDIRECT and PROCESS_SUBSTITUTION comes
     * from getSpacesAroundRedirects.
     */
    private static final TokenSet commentLikeSet =
            TokenSet.create(
                    BashElementTypes.REDIRECT_OUT,
                    BashElementTypes.REDIRECT_IN,
                    BashElementTypes.REDIRECT_APPEND,
                    BashElementTypes.REDIRECT_IN_OUT,
                    BashElementTypes.REDIRECT_CLOBBER,
                    BashElementTypes.REDIRECT_DUP_OUT,
                    BashElementTypes.REDIRECT_ALL_OUT,
                    BashElementTypes.REDIRECT_ALL_APPEND,
                    BashElementTypes.HERE_STRING_OPERATOR,
                    BashElementTypes.REDIRECT_DUP_IN
            );
    /**
     * Parents in which a closing RIGHT_PAREN gets zero spaces before it, matching the zero spaces
     * after the opening paren of a subshell or command substitution.
     */
    private static final TokenSet stringSet =
            TokenSet.create(BashElementTypes.SUBSHELL, BashElementTypes.COMMAND_SUBSTITUTION);
    /**
     * The two double-paren openers. Inside the parents of literalSet nothing may follow them, so a
     * command written as "((  x ))" is formatted to "((x))".
     */
    private static final TokenSet pipeOpSet =
            TokenSet.create(BashElementTypes.DOUBLE_LEFT_PAREN, BashElementTypes.DOLLAR_DOUBLE_LEFT_PAREN);
    private static final TokenSet keyValueSet =
            TokenSet.create(
                    BashElementTypes.GROUP_COMMAND,
                    BashElementTypes.DO_BLOCK,
                    BashElementTypes.COMMAND_LIST
            );
    private static final TokenSet closingSet =
            TokenSet.create(BashElementTypes.IF_CONDITION, BashElementTypes.IF_COMPOUND_CONDITION);
    /**
     * Bracketed commands that get one default space after them inside if and elif conditions,
     * before the following semicolon or then.
     */
    private static final TokenSet tokenGroupSet =
            TokenSet.create(
                    BashElementTypes.CONDITIONAL_COMMAND,
                    BashElementTypes.ARITHMETIC_COMMAND,
                    BashElementTypes.SUBSHELL
            );
    private static final TokenSet newlineSet =
            TokenSet.create(BashElementTypes.WORD);

    /**
     * Produces a fresh builder on each call, built from the given settings. Every chain below ends
     * with a selector that has no spacing yet, and the SpacingDsl call wrapping the chain
     * completes it. For example, the first chain leaves afterInside(arrayOpenSet,
     * FUNCTION_DEFINITION) open, and spacesWithDefaults with 1, 0, 2 and null completes it.
     */
    public final SpacingBuilder createSpacingBuilder(FormatSettings settings) {
        // Read once into locals and reused by every spacing call that keeps line breaks or blank
        // lines.
        boolean keepLineBreaks = settings.getCommonSettings().KEEP_LINE_BREAKS;
        int keepBlankLinesInCode = settings.getCommonSettings().KEEP_BLANK_LINES_IN_CODE;
        int keepBlankLinesInDeclarations = settings.getCommonSettings().KEEP_BLANK_LINES_IN_DECLARATIONS;

        // Rules are registered in order; the first matching rule wins.
        SpacingBuilder spacingBuilder = SpacingDsl.spacesWithDefaults(new BashSpacingBuilder(settings)
                .after(parenSet).lineBreakInCode()
                .before(BashElementTypes.COMMENT).spaces(1)
                .afterInside(arrayOpenSet, BashElementTypes.FUNCTION_DEFINITION), 1, 0, 2, null);
        // A function header whose name is a plain WORD gets the same before-parentheses setting as
        // one whose name is a FUNCTION_NAME (see the rule further down).
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .betweenInside(BashElementTypes.WORD, BashElementTypes.LEFT_PAREN, BashElementTypes.FUNCTION_DEFINITION),
                settings.getSpacesBeforeFunctionParentheses(), 0, 2, null);
        // Covers only empty parentheses, because the pair is LEFT_PAREN directly followed by
        // RIGHT_PAREN.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .betweenInside(BashElementTypes.LEFT_PAREN, BashElementTypes.RIGHT_PAREN, BashElementTypes.FUNCTION_DEFINITION),
                settings.getSpacesWithinEmptyFunctionParentheses(), 0, 2, null);
        // The before-body rule is registered ahead of the after-RIGHT_PAREN rule, so in "f() {"
        // the body spacing wins: one space, or at least getFunctionBodyMinLineFeeds line feeds.
        // With a value of 1, the brace moves to its own line. The after-paren setting applies only
        // when the next element is not a compound body.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashTokenSets.COMPOUND_BODIES, BashElementTypes.FUNCTION_DEFINITION)
                .spacing(1, 1, settings.getFunctionBodyMinLineFeeds(), keepLineBreaks, keepBlankLinesInDeclarations)
                .afterInside(BashElementTypes.RIGHT_PAREN, BashElementTypes.FUNCTION_DEFINITION)
                .spaces(settings.getSpacesAfterFunctionParentheses())
                .betweenInside(BashElementTypes.WORD, BashElementTypes.FUNCTION_NAME, BashElementTypes.FUNCTION_DEFINITION),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .betweenInside(BashElementTypes.FUNCTION_NAME, BashElementTypes.LEFT_PAREN, BashElementTypes.FUNCTION_DEFINITION),
                settings.getSpacesBeforeFunctionParentheses(), 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .betweenInside(BashElementTypes.FUNCTION_NAME, BashElementTypes.FUNCTION_NAME, BashElementTypes.FUNCTION_DEFINITION),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashElementTypes.FUNCTION_NAME_LIST, BashElementTypes.FUNCTION_DEFINITION), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(blockSet, BashElementTypes.FUNCTION_DEFINITION), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .betweenInside(wordSet, wordSet, BashElementTypes.FUNCTION_NAME_LIST), 1, 0, 2, null);
        // The after-RIGHT_PAREN rule is registered earlier, so this one-space default only reaches
        // a COMMAND_LIST that does not directly follow the closing parenthesis.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.COMMAND_LIST, BashElementTypes.FUNCTION_DEFINITION), 1, 0, 2, null);
        // A group command's opening brace is followed by one space, or by the configured minimum
        // line feeds; the closing brace works the same way and keeps blank lines per
        // KEEP_BLANK_LINES_BEFORE_RBRACE. Spacing around TEST_OPERATOR is left open for the chain
        // defaults.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.LEFT_CURLY, BashElementTypes.GROUP_COMMAND)
                .spacing(1, 1, settings.getGroupStartMinLineFeeds(), keepLineBreaks, keepBlankLinesInCode)
                .beforeInside(BashElementTypes.RIGHT_CURLY, BashElementTypes.GROUP_COMMAND)
                .spacing(1, 1, settings.getGroupEndMinLineFeeds(), keepLineBreaks,
                        settings.getCommonSettings().KEEP_BLANK_LINES_BEFORE_RBRACE)
                .beforeInside(BashElementTypes.GROUP_COMMAND, expressionEndSet)
                .spaces(1)
                .aroundInside(BashElementTypes.TEST_OPERATOR, BashElementTypes.TEST_EXPRESSION), 1, 0, 2, null);
        // The body of any loop type in operatorSet follows the loop-body line-feed setting. The do
        // and done keywords always get a line break on their inner side. The closing
        // SpacingDsl.spaces call supplies the space after the if keyword.
        spacingBuilder = SpacingDsl.spaces(spacingBuilder
                .beforeInside(BashElementTypes.DO_BLOCK, operatorSet)
                .spacing(1, 1, settings.getLoopBodyMinLineFeeds(), keepLineBreaks, keepBlankLinesInCode)
                .afterInside(BashElementTypes.DO_KEYWORD, BashElementTypes.DO_BLOCK)
                .lineBreakInCode()
                .beforeInside(BashElementTypes.DONE_KEYWORD, BashElementTypes.DO_BLOCK)
                .lineBreakInCode()
                .afterInside(BashElementTypes.IF_KEYWORD, functionSet), settings.getSpacesAfterIfKeyword());
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.SEMICOLON, BashElementTypes.IF_CLAUSE),
                settings.getSpacesBeforeIfSemicolon(), 0, 2, null);
        // Uses groupingSet, so a THEN_BLOCK gets getSpacesBeforeThen inside an if or an elif.
        spacingBuilder = SpacingDsl.spaces(spacingBuilder
                .beforeInside(BashElementTypes.THEN_BLOCK, groupingSet), settings.getSpacesBeforeThen());
        spacingBuilder = SpacingDsl.spaces(spacingBuilder
                .afterInside(BashElementTypes.THEN_KEYWORD, BashElementTypes.THEN_BLOCK), settings.getSpacesAfterThen());
        // each element type of the set is used as the parent of the rule built by the function
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder, bracketSet,
                (builder, type) -> applyFunctionBeforeSpacing(settings, builder, type));
        spacingBuilder = SpacingDsl.spaces(spacingBuilder
                .afterInside(BashElementTypes.ELIF_KEYWORD, bracketSet), settings.getSpacesAfterElif());
        // Same pattern for else: ELSE_CLAUSE and ELSE_BLOCK inside an if take getSpacesBeforeElse.
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder, parameterSet,
                (builder, type) -> applyFunctionBeforeSpacingAlt(settings, builder, type));
        spacingBuilder = SpacingDsl.spaces(spacingBuilder
                .afterInside(BashElementTypes.ELSE_KEYWORD, parameterSet), settings.getSpacesAfterElse());
        spacingBuilder = SpacingDsl.spaces(spacingBuilder
                .beforeInside(BashElementTypes.FI_KEYWORD, functionSet), settings.getSpacesBeforeFi());
        // One default space after a bracketed command inside if conditions; the next line does the
        // same inside an elif condition.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(tokenGroupSet, closingSet), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(tokenGroupSet, BashElementTypes.ELIF_CONDITION), 1, 0, 2, null);
        // Adds one rule per type of spacingLeftSet, so arguments of a simple command, declare, let
        // and the other listed parents are separated by the betweenGroupSpacing defaults.
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder, spacingLeftSet, BashSpacingRules::betweenGroupSpacing);
        // Adjacent command lists are split onto separate lines. The space before a list semicolon
        // comes from the settings, left open at the end of this chain.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .between(BashElementTypes.COMMAND_LIST, BashElementTypes.COMMAND_LIST)
                .lineBreakInCode()
                .beforeInside(BashElementTypes.SEMICOLON, BashElementTypes.COMMAND_LIST),
                settings.getSpacesBeforeListSemicolon(), 0, 2, null);
        // Both a space count and a line-feed count come from settings. With the line-feed setting
        // above zero, each command after a semicolon starts a new line.
        spacingBuilder = SpacingDsl.spacesWithLineFeeds(spacingBuilder
                .afterInside(BashElementTypes.SEMICOLON, BashElementTypes.COMMAND_LIST),
                settings.getSpacesAfterListSemicolon(), settings.getLineFeedsAfterListSemicolon());
        // First registers one space around LIST_AND and LIST_OR in a command list. The helper then
        // adds one space before a PROCESS_SUBSTITUTION that sits inside a REDIRECT or another
        // PROCESS_SUBSTITUTION.
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder
                .aroundInside(closeBracketSet, BashElementTypes.COMMAND_LIST)
                .spaces(1), blockSet, BashSpacingRules::spaceBeforeDeclaration);
        // These three per-parent passes run in this order for REDIRECT and PROCESS_SUBSTITUTION.
        // Joining a WORD to a dup token and joining fd tokens come before the settings-driven
        // spacing around redirect operators, so the earlier zero-space rules take priority for
        // those pairs.
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder, blockSet, BashSpacingRules::noneBetweenWordAndType);
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder, blockSet, BashSpacingRules::noneAroundHeredoc);
        spacingBuilder = SpacingDsl.forEachParent(spacingBuilder, blockSet,
                (builder, type) -> aroundHeredocSpacing(settings, builder, type));
        // Nothing may come before BANG or TIME_KEYWORD in a pipeline, and the space after them is
        // left open for the defaults. Because this comes before the WORD rule on the next
        // statement, a WORD right after BANG follows this rule.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(openBracketSet, BashElementTypes.PIPELINE)
                .none()
                .afterInside(openBracketSet, BashElementTypes.PIPELINE), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashElementTypes.WORD, BashElementTypes.PIPELINE), 1, 0, 2, null);
        // One space around the pipe operators. The space before LIST_AND inside a pipeline is left
        // open for the chain defaults.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(statementSet, BashElementTypes.PIPELINE)
                .spaces(1)
                .beforeInside(BashElementTypes.LIST_AND, BashElementTypes.PIPELINE), 1, 0, 2, null);
        // Backtick, subshell and command-substitution delimiters get zero spaces on their inner
        // side. The pair made of DOLLAR_LEFT_CURLY and a PIPE in a VALUE_SUBSTITUTION is completed
        // with zero spaces. Registering it here, ahead of the next chain, lets it win over the
        // one-space rule after DOLLAR_LEFT_CURLY.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(quoteSet, BashElementTypes.COMMAND_LIST)
                .spaces(1)
                .afterInside(BashElementTypes.BACKTICK_START, BashElementTypes.BACKTICK_SUBSTITUTION)
                .spaces(0, true)
                .beforeInside(BashElementTypes.BACKTICK_END, BashElementTypes.BACKTICK_SUBSTITUTION)
                .spaces(0, true)
                .afterInside(BashElementTypes.LEFT_PAREN, BashElementTypes.SUBSHELL)
                .spaces(0, true)
                .afterInside(BashElementTypes.DOLLAR_LEFT_PAREN, BashElementTypes.COMMAND_SUBSTITUTION)
                .spaces(0, true)
                .beforeInside(BashElementTypes.RIGHT_PAREN, stringSet)
                .spaces(0, true)
                .betweenInside(BashElementTypes.DOLLAR_LEFT_CURLY, BashElementTypes.PIPE, BashElementTypes.VALUE_SUBSTITUTION),
                0, 0, 2, null);
        // In a VALUE_SUBSTITUTION with a pipe, the opener and the pipe are joined (previous
        // chain), and one space follows the pipe and precedes the closing brace. Without a pipe,
        // one space follows the opener. Process-substitution delimiters get zero inner spaces. The
        // for and in keywords get one space each, and words of an IN_CLAUSE get the defaults.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.DOLLAR_LEFT_CURLY, BashElementTypes.VALUE_SUBSTITUTION)
                .spaces(1, true)
                .afterInside(BashElementTypes.PIPE, BashElementTypes.VALUE_SUBSTITUTION)
                .spaces(1, true)
                .beforeInside(BashElementTypes.RIGHT_CURLY, BashElementTypes.VALUE_SUBSTITUTION)
                .spaces(1, true)
                .afterInside(BashElementTypes.PROCESS_SUBSTITUTION_IN, BashElementTypes.PROCESS_SUBSTITUTION)
                .spaces(0, true)
                .afterInside(BashElementTypes.PROCESS_SUBSTITUTION_OUT, BashElementTypes.PROCESS_SUBSTITUTION)
                .spaces(0, true)
                .beforeInside(BashElementTypes.RIGHT_PAREN, BashElementTypes.PROCESS_SUBSTITUTION)
                .spaces(0, true)
                .afterInside(BashElementTypes.FOR_KEYWORD, BashElementTypes.FOR_LOOP)
                .spaces(1)
                .aroundInside(BashElementTypes.IN_KEYWORD, BashElementTypes.IN_CLAUSE)
                .spaces(1)
                .betweenInside(BashElementTypes.LIST_WORD, BashElementTypes.LIST_WORD, BashElementTypes.IN_CLAUSE),
                1, 0, 2, null);
        // The semicolon ending an IN_CLAUSE takes getSpacesBeforeSemicolon, the same setting the
        // SHORT_FOR_CLAUSE and WORD_LIST_GROUP rules use.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.COMBINED_WORD, BashElementTypes.IN_CLAUSE)
                .spaces(1)
                .beforeInside(BashElementTypes.SEMICOLON, BashElementTypes.IN_CLAUSE),
                settings.getSpacesBeforeSemicolon(), 0, 2, null);
        // In an arithmetic for header, the double parens get one inner space, a semicolon gets
        // zero spaces before it (this chain's default 0), and the next statement gives one space
        // after it. So the header is formatted as "(( i=0; i<3; i++ ))", with operator spacing
        // handled by the expression rules.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(keyValueSet, BashElementTypes.FOR_LOOP)
                .spaces(1)
                .afterInside(BashElementTypes.DOUBLE_LEFT_PAREN, BashElementTypes.ARITHMETIC_FOR_HEADER)
                .spaces(1)
                .beforeInside(BashElementTypes.DOUBLE_RIGHT_PAREN, BashElementTypes.ARITHMETIC_FOR_HEADER)
                .spaces(1)
                .beforeInside(BashElementTypes.SEMICOLON, BashElementTypes.ARITHMETIC_FOR_HEADER), 0, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.SEMICOLON, BashElementTypes.ARITHMETIC_FOR_HEADER), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .betweenInside(BashElementTypes.LIST_WORD, BashElementTypes.LIST_WORD, BashElementTypes.FOR_LOOP),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.SHORT_FOR_START, BashElementTypes.SHORT_FOR_LOOP)
                .spaces(1)
                .betweenInside(BashElementTypes.LIST_WORD, BashElementTypes.LIST_WORD, BashElementTypes.SHORT_FOR_LOOP),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.SHORT_FOR_CLAUSE, BashElementTypes.SHORT_FOR_LOOP),
                settings.getSpacesBeforeSemicolon(), 0, 2, null);
        // A WORD_PREFIX is separated from what comes before it by one space and joined to what
        // follows. The rule for a WORD_LIST_GROUP directly before a semicolon is registered before
        // the generic after-WORD_LIST_GROUP rule in the next chain, so in that spot the semicolon
        // setting wins over the one space.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.SEMICOLON, BashElementTypes.SHORT_FOR_CLAUSE)
                .spaces(1)
                .beforeInside(BashElementTypes.WORD_PREFIX, BashElementTypes.PREFIXED_WORD)
                .spaces(1)
                .afterInside(BashElementTypes.WORD_PREFIX, BashElementTypes.PREFIXED_WORD)
                .none()
                .between(BashElementTypes.WORD_LIST_GROUP, BashElementTypes.SEMICOLON)
                .spaces(settings.getSpacesBeforeSemicolon())
                .before(BashElementTypes.WORD_LIST_GROUP), 1, 0, 2, null);
        // Inside a WORD_LIST_GROUP, the parentheses hug their contents and combined words are one
        // space apart. The space after the while keyword is left open for the defaults.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .after(BashElementTypes.WORD_LIST_GROUP)
                .spaces(1)
                .afterInside(BashElementTypes.LEFT_PAREN, BashElementTypes.WORD_LIST_GROUP)
                .spaces(0)
                .beforeInside(BashElementTypes.RIGHT_PAREN, BashElementTypes.WORD_LIST_GROUP)
                .spaces(0)
                .betweenInside(BashElementTypes.COMBINED_WORD, BashElementTypes.COMBINED_WORD, BashElementTypes.WORD_LIST_GROUP)
                .spaces(1)
                .afterInside(BashElementTypes.WHILE_KEYWORD, assignmentSet), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.UNTIL_KEYWORD, pairSet), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashElementTypes.CASE_SUBJECT, BashElementTypes.CASE_STATEMENT), 1, 0, 2, null);
        // Case layout: one space after case and in, around the pipes of a pattern, before a
        // terminator, and before a clause body. Before esac, lineBreakOrForceSpace gives a line
        // break when isCaseEndOnNewLine is true and one forced space otherwise. The space after
        // the opening double bracket of a conditional is left open.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.CASE_KEYWORD, BashElementTypes.CASE_STATEMENT)
                .spaces(1)
                .afterInside(BashElementTypes.IN_KEYWORD, BashElementTypes.CASE_STATEMENT)
                .spaces(1)
                .aroundInside(BashElementTypes.PIPE, BashElementTypes.CASE_CLAUSE)
                .spaces(1)
                .before(BashElementTypes.CASE_TERMINATOR)
                .spaces(1, true)
                .betweenInside(BashElementTypes.CASE_CLAUSE, BashElementTypes.CASE_CLAUSE, BashElementTypes.CASE_STATEMENT)
                .spaces(1)
                .beforeInside(BashElementTypes.ESAC_KEYWORD, BashElementTypes.CASE_STATEMENT)
                .lineBreakOrForceSpace(settings.isCaseEndOnNewLine(), true)
                .beforeInside(BashElementTypes.COMMAND_LIST, BashElementTypes.CASE_CLAUSE)
                .spaces(1, true)
                .afterInside(BashElementTypes.LEFT_DOUBLE_BRACKET, BashElementTypes.CONDITIONAL_COMMAND), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.RIGHT_DOUBLE_BRACKET, BashElementTypes.CONDITIONAL_COMMAND), 1, 0, 2, null);
        // Single brackets of a conditional command get one inner space on each side; the space
        // after a command prefix keyword is left open for the defaults.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.LEFT_BRACKET, BashElementTypes.CONDITIONAL_COMMAND)
                .spaces(1, true)
                .beforeInside(BashElementTypes.RIGHT_BRACKET, BashElementTypes.CONDITIONAL_COMMAND)
                .spaces(1, true)
                .afterInside(BashElementTypes.COMMAND_PREFIX_KEYWORD, BashElementTypes.PREFIXED_COMMAND), 1, 0, 2, null);
        // Matches any pair in which a PARENTHESIZED_LIST is one side. The two rules below handle
        // the pairs inside it, with the opening and closing paren, which this rule does not touch.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .around(BashElementTypes.PARENTHESIZED_LIST), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.LEFT_PAREN, BashElementTypes.PARENTHESIZED_LIST),
                settings.getSpacesWithinParentheses(), 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.RIGHT_PAREN, BashElementTypes.PARENTHESIZED_LIST),
                settings.getSpacesWithinParentheses(), 0, 2, null);

        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.NEGATION,
                        TokenSet.create(BashElementTypes.NEGATED_PIPELINE, BashElementTypes.NEGATED_CONDITION)),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashElementTypes.STRING_COMPARE_OPERATOR, BashElementTypes.STRING_COMPARE_EXPRESSION),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashTokenSets.TEST_BINARY_OPERATORS, BashElementTypes.TEST_BINARY_EXPRESSION), 1, 0, 2, null);
        // Condition operators get exactly one space. Line breaks next to them are kept, but no
        // blank lines are. The regex-match operator's spacing is left open for the defaults.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashTokenSets.CONDITION_OPERATORS, BashTokenSets.CONDITION_EXPRESSIONS)
                .spacing(1, 1, 0, true, 0)
                .aroundInside(BashElementTypes.REGEX_MATCH_OPERATOR, BashElementTypes.REGEX_MATCH_EXPRESSION),
                1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashTokenSets.PATTERN_OPERATORS, BashElementTypes.PATTERN_MATCH_EXPRESSION), 1, 0, 2, null);
        // The arithmetic openers and the closing double paren get no inner space in the parents of
        // literalSet. ARITHMETIC_PARENTHESES are joined to their neighbours and contents. The
        // space around CONDITION_AND in a logical condition is left open for one space.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(pipeOpSet, literalSet)
                .none()
                .beforeInside(BashElementTypes.DOUBLE_RIGHT_PAREN, literalSet)
                .none()
                .aroundInside(BashElementTypes.ARITHMETIC_PARENTHESES, literalAllSet)
                .none()
                .afterInside(BashElementTypes.LEFT_PAREN, BashElementTypes.ARITHMETIC_PARENTHESES)
                .none()
                .beforeInside(BashElementTypes.RIGHT_PAREN, BashElementTypes.ARITHMETIC_PARENTHESES)
                .none()
                .aroundInside(BashElementTypes.CONDITION_AND, BashElementTypes.LOGICAL_CONDITION), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashElementTypes.CONDITION_OR, BashElementTypes.LOGICAL_CONDITION), 1, 0, 2, null);
        // A comma in a comma expression gets no space before and one space after, so "a , b"
        // becomes "a, b".
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.COMMA, BashElementTypes.COMMA_EXPRESSION)
                .none()
                .afterInside(BashElementTypes.COMMA, BashElementTypes.COMMA_EXPRESSION), 1, 0, 2, null);
        // Prefix, unary and negation operators are joined to their operand, so "- x" becomes "-x".
        // The negation operator rule is completed by this chain's zero default.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashTokenSets.PREFIX_OPERATORS, BashElementTypes.PREFIX_EXPRESSION)
                .none()
                .afterInside(BashTokenSets.UNARY_OPERATORS, BashElementTypes.UNARY_EXPRESSION)
                .none()
                .afterInside(BashTokenSets.NEGATION_OPERATORS, BashElementTypes.NEGATION_EXPRESSION), 0, 0, 2, null);
        // Postfix operators are joined to the operand before them, so "i ++" becomes "i++". The
        // space around special operators is left open for one space.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashTokenSets.POSTFIX_OPERATORS, BashElementTypes.POSTFIX_EXPRESSION)
                .none()
                .aroundInside(BashTokenSets.SPECIAL_OPERATORS, BashTokenSets.SPECIAL_TOKENS), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashTokenSets.FUNCTION_OPERATORS, BashTokenSets.FUNCTION_TOKENS), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .aroundInside(BashTokenSets.ASSIGNMENT_OPERATORS, BashElementTypes.ASSIGNMENT_EXPRESSION), 1, 0, 2, null);
        // Parentheses of a parenthesized condition hug their contents. Around the group and/or
        // keywords, parentDependentLFSpacing gives one space, or a line feed when the enclosing
        // condition already spans several lines. Arithmetic operands in literal or parenthesized
        // arithmetic get no space. Pattern-alternative pipes are completed with zero spaces.
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.LEFT_PAREN, BashElementTypes.PARENTHESIZED_CONDITION)
                .spaces(0)
                .beforeInside(BashElementTypes.RIGHT_PAREN, BashElementTypes.PARENTHESIZED_CONDITION)
                .spaces(0)
                .aroundInside(keywordSet, BashElementTypes.PARENTHESIZED_CONDITION)
                .parentDependentLFSpacing(1, 1, keepLineBreaks, keepBlankLinesInCode)
                .aroundInside(BashElementTypes.ARITHMETIC_OPERAND,
                        TokenSetUtil.union(literalSet, TokenSet.create(BashElementTypes.ARITHMETIC_PARENTHESES)))
                .none()
                .aroundInside(BashElementTypes.PIPE, BashElementTypes.PATTERN_ALTERNATIVES), 0, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.COPROC_KEYWORD, BashElementTypes.COPROC_COMMAND), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashTokenSets.COMPOUND_BODIES, BashElementTypes.COPROC_COMMAND), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .afterInside(BashElementTypes.SELECT_KEYWORD, BashElementTypes.SELECT_LOOP), 1, 0, 2, null);
        spacingBuilder = SpacingDsl.spacesWithDefaults(spacingBuilder
                .beforeInside(BashElementTypes.GROUP_COMMAND, BashElementTypes.SELECT_LOOP), 1, 0, 2, null);

        // The last rule, so any earlier rule matching a WORD–WORD pair inside a COMBINED_WORD
        // takes priority. none() completes it, so no SpacingDsl wrapper is needed.
        return spacingBuilder
                .betweenInside(BashElementTypes.WORD, BashElementTypes.WORD, BashElementTypes.COMBINED_WORD)
                .none();
    }

    /**
     * Re-indents the whole line that contains offset: the offset is first turned into a line
     * number and then into that line's start offset. Without a project, nothing is done.
     */
    public final void adjustLineIndent(Editor editor, int offset) {
        Project project = editor.getProject();
        if (project == null) {
            return;
        }
        Project currentProject = project;
        Document document = editor.getDocument();
        // Commits pending document text to the PSI tree first, so that CodeStyleManager indents
        // according to the current text rather than a stale tree.
        PsiDocumentManager.getInstance(currentProject).commitDocument(document);
        CodeStyleManager.getInstance(currentProject)
                .adjustLineIndent(document, document.getLineStartOffset(document.getLineNumber(offset)));
    }

    /**
     * The getters return the shared static sets themselves, the same instance on every call. Three
     * of them are also called during static setup to build groupingSet and quoteAndStatementSet.
     */
    public final TokenSet getBraceSet() {
        return braceSet;
    }

    public final TokenSet getSpacingLeftSet() {
        return spacingLeftSet;
    }

    public final TokenSet getWordSet() {
        return wordSet;
    }

    public final TokenSet getNonSpaceSet() {
        return nonSpaceSet;
    }

    public final TokenSet getHeredocSet() {
        return heredocSet;
    }

    public final TokenSet getSeparatorSet() {
        return separatorSet;
    }

    public final TokenSet getPipeSet() {
        return pipeSet;
    }

    public final TokenSet getArgumentSet() {
        return argumentSet;
    }

    public final TokenSet getDollarSet() {
        return dollarSet;
    }

    public final TokenSet getCompoundSet() {
        return compoundSet;
    }

    public final TokenSet getRedirectSet() {
        return redirectSet;
    }

    public final TokenSet getFunctionSet() {
        return functionSet;
    }

    public final TokenSet getStatementSet() {
        return statementSet;
    }

    public final TokenSet getQuoteSet() {
        return quoteSet;
    }

    public final TokenSet getQuoteAndStatementSet() {
        return quoteAndStatementSet;
    }

    /**
     * Builds one rule: before the given type, inside any if parent of functionSet, use
     * getSpacesBeforeElif. forEachParent calls it for each elif type.
     */
    private static SpacingBuilder applyFunctionBeforeSpacing(
            FormatSettings settings,
            SpacingBuilder builder,
            IElementType type
    ) {
        return SpacingDsl.spaces(builder.beforeInside(type, functionSet), settings.getSpacesBeforeElif());
    }

    /**
     * Same shape as applyFunctionBeforeSpacing, but it uses getSpacesBeforeElse and is called for
     * each else type.
     */
    private static SpacingBuilder applyFunctionBeforeSpacingAlt(
            FormatSettings settings,
            SpacingBuilder builder,
            IElementType type
    ) {
        return SpacingDsl.spaces(builder.beforeInside(type, functionSet), settings.getSpacesBeforeElse());
    }

    /**
     * Any two nonSpaceSet elements that sit side by side inside the given parent get the default
     * spacing of one, for example two words of a simple command.
     */
    private static SpacingBuilder betweenGroupSpacing(SpacingBuilder builder, IElementType type) {
        return SpacingDsl.spacesWithDefaults(builder.betweenInside(nonSpaceSet, nonSpaceSet, type), 1, 0, 2, null);
    }

    /**
     * Inside the given parent, one space goes before a PROCESS_SUBSTITUTION.
     */
    private static SpacingBuilder spaceBeforeDeclaration(SpacingBuilder builder, IElementType type) {
        return builder.beforeInside(semicolonSet, type).spaces(1);
    }

    /**
     * Inside the given parent, a WORD directly followed by a dup-out or dup-in redirect token is
     * joined to it with no space.
     */
    private static SpacingBuilder noneBetweenWordAndType(SpacingBuilder builder, IElementType type) {
        return builder.betweenInside(newlineSet, exprTermSet, type).none();
    }

    /**
     * Inside the given parent, fd redirect tokens are joined to both neighbours.
     */
    private static SpacingBuilder noneAroundHeredoc(SpacingBuilder builder, IElementType type) {
        return builder.aroundInside(lambdaSet, type).none();
    }

    /**
     * Redirect operators inside the given parent take getSpacesAroundRedirects on each side,
     * unless an earlier rule matched that pair first.
     */
    private static SpacingBuilder aroundHeredocSpacing(
            FormatSettings settings,
            SpacingBuilder builder,
            IElementType type
    ) {
        return SpacingDsl.spacesWithDefaults(builder.aroundInside(commentLikeSet, type),
                settings.getSpacesAroundRedirects(), 0, 2, null);
    }
}
