/*
 * Base visitor for the shell PSI tree, built as a chain of fallbacks: each visit method forwards
 * to one broader method, and the chain ends at visitCompositeElement, which calls the inherited
 * visitElement. A subclass overrides the most specific method it cares about, or a broad one to
 * catch all its narrower callers. An override that does not call super cuts the chain for that
 * node. Node classes pick the entry method through their accept; for example,
 * CommandSubstitutionSubshell calls visitCommandSubstitutionSubshell.
 */
package pro.drabeno;

import com.intellij.psi.PsiElementVisitor;

public class ShellVisitor extends PsiElementVisitor {
    /**
     * Arithmetic add nodes pass through visitBinaryExpression, visitExpression, visitExpressionEx
     * and visitCompositeElement to visitElement, so overriding any of those also sees additions.
     */
    public void visitAddExpression(BashOptionsMarker addExpression) {
        visitBinaryExpression(addExpression);
    }

    /**
     * Arithmetic commands are treated as commands, and the chain runs visitCommand,
     * visitellDirectiveOwner, visitCompositeElement, then visitElement.
     */
    public void visitArithmeticCommand(ArithmeticCommand2 arithmeticCommand2) {
        visitCommand(arithmeticCommand2);
    }

    /**
     * Arithmetic conditions take the condition branch, so overriding visitCondition catches them
     * along with the other condition kinds that forward to it.
     */
    public void visitArithmeticCondition(ArithmeticCondition arithmeticCondition) {
        visitCondition(arithmeticCondition);
    }

    /**
     * Arithmetic expansion is grouped with the substitutions rather than the expressions, so it
     * reaches visitSubstitutedElement and never visitExpression.
     */
    public void visitArithmeticExpansion(ArithmeticExpansion arithmeticExpansion) {
        visitSubstitutedElement(arithmeticExpansion);
    }

    public void visitArrayIndexReference(ArrayIndexReference arrayIndexReference) {
        visitCompositeElement(arrayIndexReference);
    }

    public void visitArrayReference(BashElementAccessors bashReferenceHolder) {
        visitCompositeElement(bashReferenceHolder);
    }

    public void visitArrayValueReference(CommandHolder compositeElement) {
        visitCompositeElement(compositeElement);
    }

    /**
     * Assignments are handled as simple command elements, whereas visitAssignmentExpression goes
     * through visitBinaryExpression.
     */
    public void visitAssignment(ShellBlockElement simpleCommandElement) {
        visitSimpleCommandElement(simpleCommandElement);
    }

    public void visitAssignmentExpression(BashMarker2 binaryExpression) {
        visitBinaryExpression(binaryExpression);
    }

    public void visitAssignmentList(BashArrayContainer compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitAssignmentListItem(BashTokenMarker bashTokenMarker) {
        visitCompositeElement(bashTokenMarker);
    }

    /**
     * Key-value items and plain value items both pass through visitAssignmentListItem before
     * visitCompositeElement.
     */
    public void visitAssignmentListKeyValue(ShellCommandHolder assignmentListKeyValue) {
        visitAssignmentListItem(assignmentListKeyValue);
    }

    public void visitAssignmentListValue(AssignmentListValue2 assignmentListItem) {
        visitAssignmentListItem(assignmentListItem);
    }

    public void visitBinaryCondition(BinaryCondition2 binaryCondition2) {
        visitCondition(binaryCondition2);
    }

    /**
     * Receives the add, multiply, exponent, shift, comma, comparison, equality, conditional,
     * assignment, logical and bitwise expression visits and hands them to visitExpression.
     * visitZshLogicalXorExpression skips this step and goes to visitExpression directly.
     */
    public void visitBinaryExpression(ShellCompositeNode compositeElement) {
        visitExpression(compositeElement);
    }

    public void visitBitwiseAndExpression(BitwiseAndExpressionImpl bitwiseAndExpression) {
        visitBinaryExpression(bitwiseAndExpression);
    }

    public void visitBitwiseExclusiveOrExpression(BitwiseExclusiveOrExpression bitwiseExclusiveOrExpression) {
        visitBinaryExpression(bitwiseExclusiveOrExpression);
    }

    public void visitBitwiseOrExpression(ShellMarkerNode bitwiseOrExpression) {
        visitBinaryExpression(bitwiseOrExpression);
    }

    public void visitBitwiseShiftExpression(BitwiseShiftExpression2 bitwiseShiftExpression) {
        visitBinaryExpression(bitwiseShiftExpression);
    }

    /**
     * Blocks go through visitCompoundCommand rather than visitCommand, so a visitCommand override
     * does not see them.
     */
    public void visitBlock(BashElementPair blockCommand) {
        visitCompoundCommand(blockCommand);
    }

    public void visitCaseClause(CaseClause compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitCaseCommand(ScriptContainer caseCommand) {
        visitCommand(caseCommand);
    }

    public void visitCaseCommandWord(BashSyntaxMarker2 compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitCommaExpression(ShellSpecialMarker commaExpression) {
        visitBinaryExpression(commaExpression);
    }

    /**
     * Central step for the command visits (simple, if, loop, case, test, subshell, coproc, let,
     * include, function definition and the Zsh forms); it continues to visitellDirectiveOwner,
     * then visitCompositeElement.
     */
    public void visitCommand(SymbolsOwner command) {
        visitellDirectiveOwner(command);
    }

    public void visitCommandList(ShellBlockHolder commandList) {
        visitCompositeElement(commandList);
    }

    public void visitCommandLocalAssignment(CommandLocalAssignment commandLocalAssignment) {
        visitCompositeElement(commandLocalAssignment);
    }

    /**
     * Shared target of the alternate, old-style and subshell substitution visits; from here it
     * continues to visitSubstitutedElement.
     */
    public void visitCommandSubstitution(CommandSubstitution commandSubstitution) {
        visitSubstitutedElement(commandSubstitution);
    }

    public void visitCommandSubstitutionAlternate(CommandSubstitutionAlternate2 commandSubstitutionAlternate2) {
        visitCommandSubstitution(commandSubstitutionAlternate2);
    }

    public void visitCommandSubstitutionOldStyle(CommandSubstitutionOldStyle2 commandSubstitutionOldStyle2) {
        visitCommandSubstitution(commandSubstitutionOldStyle2);
    }

    /**
     * Called from CommandSubstitutionSubshell.accept; the full trace is
     * visitCommandSubstitutionSubshell, visitCommandSubstitution, visitSubstitutedElement,
     * visitCompositeElement, visitElement.
     */
    public void visitCommandSubstitutionSubshell(BashRangedPsiElement bashRangedPsiElement) {
        visitCommandSubstitution(bashRangedPsiElement);
    }

    public void visitComparisonCondition(ArithmeticElement arithmeticElement) {
        visitCondition(arithmeticElement);
    }

    public void visitComparisonExpression(ComparisonExpression comparisonExpression) {
        visitBinaryExpression(comparisonExpression);
    }

    /**
     * Root of the condition branch: the arithmetic, binary, comparison, equality, literal,
     * logical, parentheses, regex and unary conditions all end here before visitCompositeElement.
     */
    public void visitCondition(BashSyntaxElement bashSyntaxElement) {
        visitCompositeElement(bashSyntaxElement);
    }

    public void visitConditionalCommand(ConditionalCommand2 conditionalCommand) {
        visitCommand(conditionalCommand);
    }

    public void visitConditionalExpression(ConditionalExpression2 conditionalExpression) {
        visitBinaryExpression(conditionalExpression);
    }

    public void visitCoprocCommand(CoprocCommand2 coprocCommand2) {
        visitCommand(coprocCommand2);
    }

    public void visitDoBlock(DoBlock compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitElifClause(ElifClause compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitElseClause(ElseClause compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitEqualityCondition(ShellScopeElement equalityCondition) {
        visitCondition(equalityCondition);
    }

    public void visitEqualityExpression(ShellMarkerInterface equalityExpression) {
        visitBinaryExpression(equalityExpression);
    }

    public void visitExpExpression(ExpExpressionImpl expExpression) {
        visitBinaryExpression(expExpression);
    }

    /**
     * Unlike the other branches, expressions take one extra step, through visitExpressionEx,
     * before they reach visitCompositeElement.
     */
    public void visitExpression(ExpressionEx expression) {
        visitExpressionEx(expression);
    }

    /**
     * Both the arithmetic and the in-list for-clause visits reach this method, so one override
     * here covers either form.
     */
    public void visitForClause(ResolveScoped compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitForClauseArithmetic(BashItemsHolder compositeElement) {
        visitForClause(compositeElement);
    }

    public void visitForClauseIn(ForClauseVisitable compositeElement) {
        visitForClause(compositeElement);
    }

    public void visitForCommand(ArgumentElement forCommand) {
        visitCommand(forCommand);
    }

    /**
     * FunctionDefinitionVisitor overrides this without calling super, so under that visitor
     * function definitions stop here and never reach visitCommand.
     */
    public void visitFunctionDefinition(ShellNamedStubElement functionLike) {
        visitCommand(functionLike);
    }

    public void visitFunctionDefinitionInlineArgumentList(BashElementContainer compositeElement) {
        visitCompositeElement(compositeElement);
    }

    /**
     * Called by GenericCommandDirective.acceptDirectiveVisitor; it goes straight to
     * visitCompositeElement rather than through visitCommand.
     */
    public void visitGenericCommandDirective(ShellPsiProvider genericCommandDirective) {
        visitCompositeElement(genericCommandDirective);
    }

    public void visitGlobChars(ShellNodeContainer globChars) {
        visitCompositeElement(globChars);
    }

    /**
     * In the glob chain, visitGlobExtNoMatch goes to visitGlobExt, then visitGlobPattern,
     * visitSimpleCommandElement and visitCompositeElement. visitGlobExtRepeated does not join this
     * chain and goes directly to visitCompositeElement.
     */
    public void visitGlobExt(NestedElementContainer globExt) {
        visitGlobPattern(globExt);
    }

    public void visitGlobExtNoMatch(GlobNoMatchElement globExtNoMatch) {
        visitGlobExt(globExtNoMatch);
    }

    public void visitGlobExtRepeated(GlobRepeatElement compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitGlobPattern(BashRefProvider globPattern) {
        visitSimpleCommandElement(globPattern);
    }

    public void visitGlobSimple(DrabeNoMarker globSimple) {
        visitGlobPattern(globSimple);
    }

    /**
     * Heredocs pass through visitLanguageInjectionHost, so an override there sees them before
     * visitCompositeElement.
     */
    public void visitHeredoc(ShellFragment heredoc) {
        visitLanguageInjectionHost(heredoc);
    }

    /**
     * Shared by the POSIX, Zsh and short Zsh if visits, which then continue to visitCommand.
     */
    public void visitIfCommand(CompoundElement ifCommand) {
        visitCommand(ifCommand);
    }

    public void visitIncludeCommand(ShellFileContext includeCommand) {
        visitCommand(includeCommand);
    }

    public void visitIndexExpression(ShellPsiNode indexExpression) {
        visitExpression(indexExpression);
    }

    public void visitLetCommand(LetCommand letCommand) {
        visitCommand(letCommand);
    }

    /**
     * Strings arrive here through visitString, so a literal override also receives strings.
     */
    public void visitLiteral(WordElement literal) {
        visitSimpleCommandElement(literal);
    }

    public void visitLiteralCondition(BashPsiElement2 literalCondition) {
        visitCondition(literalCondition);
    }

    public void visitLiteralExpression(ShellPsiWrapper literalExpression) {
        visitExpression(literalExpression);
    }

    public void visitLogicalAndCondition(LogicalAndCondition logicalAndCondition) {
        visitCondition(logicalAndCondition);
    }

    public void visitLogicalAndExpression(BashMarker logicalAndExpression) {
        visitBinaryExpression(logicalAndExpression);
    }

    public void visitLogicalBitwiseNegationExpression(NegationOwner logicalBitwiseNegationExpression) {
        visitExpression(logicalBitwiseNegationExpression);
    }

    public void visitLogicalNegationCondition(LogicalNegationCondition bashPsiElement) {
        visitCondition(bashPsiElement);
    }

    public void visitLogicalOrCondition(LogicalOrCondition logicalOrCondition) {
        visitCondition(logicalOrCondition);
    }

    public void visitLogicalOrExpression(ShellLiteralMarker logicalOrExpression) {
        visitBinaryExpression(logicalOrExpression);
    }

    public void visitMulExpression(MulExpressionImpl mulExpression) {
        visitBinaryExpression(mulExpression);
    }

    public void visitOldArithmeticExpansion(OldArithmeticExpansion oldArithmeticExpansion) {
        visitArithmeticExpansion(oldArithmeticExpansion);
    }

    public void visitParenthesesCondition(WrappableSource parenthesesCondition) {
        visitCondition(parenthesesCondition);
    }

    public void visitParenthesesExpression(ParenthesesExpressionElement parenthesesExpression) {
        visitExpression(parenthesesExpression);
    }

    public void visitPatternCharClass(ShellDeclarationHolder compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitPatternCharCollation(ShellScopeHolder compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitPatternCharEquivalence(RedirectionContainer compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitPatternCharRange(ShellScopeContainer compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitPipeline(ShellElementContainer compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitPosixIfCommand(PosixIfCommand posixIfCommand) {
        visitIfCommand(posixIfCommand);
    }

    public void visitPosixUntilCommand(BashStatementHolder posixUntilCommand) {
        visitUntilCommand(posixUntilCommand);
    }

    public void visitPosixWhileCommand(FunctionLike posixWhileCommand) {
        visitWhileCommand(posixWhileCommand);
    }

    public void visitPostExpression(PostExpression postExpression) {
        visitExpression(postExpression);
    }

    public void visitPreExpression(ShellServiceInterface preExpression) {
        visitExpression(preExpression);
    }

    /**
     * Process substitution is routed to visitRedirection, not to visitSubstitutedElement as the
     * command substitutions are.
     */
    public void visitProcessSubstitution(ExpandableElement processSubstitution) {
        visitRedirection(processSubstitution);
    }

    /**
     * Reached from visitProcessSubstitution; it forwards directly to visitCompositeElement.
     */
    public void visitRedirection(BacktickElement backtickElement) {
        visitCompositeElement(backtickElement);
    }

    public void visitRegexBasic(BashElementSet regexBasic) {
        visitRegexSimple(regexBasic);
    }

    public void visitRegexCondition(BashWrapperNode regexCondition) {
        visitCondition(regexCondition);
    }

    public void visitRegexGroup(BashDelegatingNode regexGroup) {
        visitRegexPattern(regexGroup);
    }

    /**
     * Root of the regex branch. Group, set and simple patterns reach it directly, while
     * visitRegexBasic reaches it by way of visitRegexSimple.
     */
    public void visitRegexPattern(RegexPattern regexPattern) {
        visitCompositeElement(regexPattern);
    }

    public void visitRegexSet(ShellScope regexSet) {
        visitRegexPattern(regexSet);
    }

    public void visitRegexSimple(RegexSimpleElement regexSimpleElement) {
        visitRegexPattern(regexSimpleElement);
    }

    public void visitSelectCommand(ShellFunctionCallElement selectCommand) {
        visitCommand(selectCommand);
    }

    /**
     * Parameter expansion joins arithmetic expansion and command substitution at
     * visitSubstitutedElement.
     */
    public void visitShellParameterExpansion(NamedShellElement2 shellParameterExpansion) {
        visitSubstitutedElement(shellParameterExpansion);
    }

    /**
     * The named and unnamed simple-command visits meet here, and SimpleCommand.accept enters at
     * this method directly. The chain then goes on to visitCommand.
     */
    public void visitSimpleCommand(CommandElement simpleCommand) {
        visitCommand(simpleCommand);
    }

    /**
     * Collects assignments, glob patterns, literals and array value references before
     * visitCompositeElement.
     */
    public void visitSimpleCommandElement(BashStatement simpleCommandElement) {
        visitCompositeElement(simpleCommandElement);
    }

    public void visitSimpleNamedCommand(StatementContainer simpleNamedCommand) {
        visitSimpleCommand(simpleNamedCommand);
    }

    public void visitSimpleUnnamedCommand(SimpleUnnamedCommand simpleUnnamedCommand) {
        visitSimpleCommand(simpleUnnamedCommand);
    }

    public void visitString(ShellElementHolder string) {
        visitLiteral(string);
    }

    public void visitSubshellCommand(SubshellCommand subshellCommand) {
        visitCommand(subshellCommand);
    }

    public void visitTestCommand(BashPsiNode testCommand) {
        visitCommand(testCommand);
    }

    public void visitThenClause(ShellElementContainer2 compositeElement) {
        visitCompositeElement(compositeElement);
    }

    /**
     * Generic and variable unary conditions pass through here before visitCondition.
     */
    public void visitUnaryCondition(BashPsiElementMarker unaryCondition) {
        visitCondition(unaryCondition);
    }

    public void visitUnaryConditionGeneric(BashPsiVisitorMarker unaryConditionGeneric) {
        visitUnaryCondition(unaryConditionGeneric);
    }

    public void visitUnaryConditionVar(ToggleableElement unaryConditionVar) {
        visitUnaryCondition(unaryConditionVar);
    }

    public void visitUnaryExpression(ShellTypedElement unaryExpression) {
        visitExpression(unaryExpression);
    }

    /**
     * The POSIX and Zsh until visits reach this method and then visitCommand; visitWhileCommand
     * plays the same role for while loops.
     */
    public void visitUntilCommand(ItemSource untilCommand) {
        visitCommand(untilCommand);
    }

    public void visitVarArrayValueReference(VarArrayReferenceElement compositeElement) {
        visitSimpleCommandElement(compositeElement);
    }

    public void visitWhileCommand(BashCompositeElement2 whileCommand) {
        visitCommand(whileCommand);
    }

    public void visitZshAssignmentExpression(ZshAssignmentExpressionElement zshAssignmentExpression) {
        visitExpression(zshAssignmentExpression);
    }

    public void visitZshCharToValueExpression(BashNode zshCharToValueExpression) {
        visitExpression(zshCharToValueExpression);
    }

    public void visitZshColonModifier(ZshColonModifier zshColonModifier) {
        visitCompositeElement(zshColonModifier);
    }

    public void visitZshColonModifiers(BashSyntaxMarker compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitZshElifClause(ShellChildrenHolder compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitZshElseClause(ZshElseClauseElement compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitZshForCommandValues(ShellVariablesHolder compositeElement) {
        visitCompositeElement(compositeElement);
    }

    /**
     * Block and command-list foreach bodies meet here before visitCompositeElement, while the
     * foreach command itself goes through visitCommand instead.
     */
    public void visitZshForeachBody(ElementSource compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitZshForeachBodyBlock(SingleItemProvider zshForeachBodyBlock) {
        visitZshForeachBody(zshForeachBodyBlock);
    }

    public void visitZshForeachBodyCommandList(ConfigurableItem zshForeachBodyCommandList) {
        visitZshForeachBody(zshForeachBodyCommandList);
    }

    public void visitZshForeachCommand(BashCompositeElement zshForeachCommand) {
        visitCommand(zshForeachCommand);
    }

    /**
     * A Zsh function alias is routed to visitFunctionDefinitionProperties, not to
     * visitFunctionDefinition, so a visitFunctionDefinition override does not see it.
     */
    public void visitZshFunctionAlias(ZshFunctionAlias zshFunctionAlias) {
        visitFunctionDefinitionProperties(zshFunctionAlias);
    }

    public void visitZshIfCommand(ZshIfCommand zshIfCommand) {
        visitIfCommand(zshIfCommand);
    }

    public void visitZshLogicalXorExpression(ZshLogicalXorExpression zshLogicalXorExpression) {
        visitExpression(zshLogicalXorExpression);
    }

    /**
     * Complex and simple expansion flags both pass through here, while the flags and modifiers
     * containers go directly to visitCompositeElement.
     */
    public void visitZshParamExpansionFlag(NamedValue namedValue) {
        visitCompositeElement(namedValue);
    }

    public void visitZshParamExpansionFlagComplex(ShellPlaceholderMarker zshParamExpansionFlagComplex) {
        visitZshParamExpansionFlag(zshParamExpansionFlagComplex);
    }

    public void visitZshParamExpansionFlagSimple(ZshParamExpansionFlagSimple zshParamExpansionFlagSimple) {
        visitZshParamExpansionFlag(zshParamExpansionFlagSimple);
    }

    public void visitZshParamExpansionFlags(ShellParameterName compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitZshParamExpansionModifiers(BashDescriptorProvider compositeElement) {
        visitCompositeElement(compositeElement);
    }

    /**
     * Takes the same parameter type as visitCommand and simply forwards to it.
     */
    public void visitZshRepeatCommand(SymbolsOwner zshRepeatCommand) {
        visitCommand(zshRepeatCommand);
    }

    public void visitZshShortIfCommand(ElementWithDeclaration zshShortIfCommand) {
        visitIfCommand(zshShortIfCommand);
    }

    public void visitZshTryAlwaysCommand(ZshTryAlwaysCommand zshTryAlwaysCommand) {
        visitCommand(zshTryAlwaysCommand);
    }

    public void visitZshUntilCommand(ItemListProvider zshUntilCommand) {
        visitUntilCommand(zshUntilCommand);
    }

    public void visitZshWhileCommand(BashStatementContainer zshWhileCommand) {
        visitWhileCommand(zshWhileCommand);
    }

    /**
     * visitBlock is its only caller in this class.
     */
    public void visitCompoundCommand(Annotated compositeElement) {
        visitCompositeElement(compositeElement);
    }

    public void visitExpressionEx(ExpressionEx compositeElement) {
        visitCompositeElement(compositeElement);
    }

    /**
     * visitZshFunctionAlias is its only caller in this class.
     */
    public void visitFunctionDefinitionProperties(NamedShellElement functionDefinitionProperties) {
        visitCompositeElement(functionDefinitionProperties);
    }

    public void visitLanguageInjectionHost(BashInjectionHost languageInjectionHost) {
        visitCompositeElement(languageInjectionHost);
    }

    /**
     * Receives the command substitution, arithmetic expansion and parameter expansion visits.
     */
    public void visitSubstitutedElement(CommandSubstitution3 substitutedElement) {
        visitCompositeElement(substitutedElement);
    }

    /**
     * Sits between visitCommand, its only caller in this class, and visitCompositeElement.
     */
    public void visitellDirectiveOwner(ShellNamedElementLike shellDirectiveOwner) {
        visitCompositeElement(shellDirectiveOwner);
    }

    /**
     * End of every chain in this class; it hands the element to the inherited visitElement, so
     * overriding visitElement sees every shell node that no earlier override intercepted.
     */
    public void visitCompositeElement(BashElement element) {
        visitElement(element);
    }
}
