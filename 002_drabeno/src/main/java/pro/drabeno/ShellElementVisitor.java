/*
 * Gives each shell syntax node kind its own visit hook and chains the hooks from specific to
 * general, so a subclass can override at whatever level it needs. Each default forwards its
 * argument to a broader hook. For example, visitAddExpression goes to visitBinaryExpression, then
 * visitExpression, visitExpressionEx, visitCompositeElement and finally the platform's
 * visitElement. The class keeps no state. Overriding a broad hook catches every kind that reaches
 * it, unless a subclass also overrides a narrower hook on that path without calling super.
 */
package pro.drabeno;

import com.intellij.psi.PsiElementVisitor;

public class ShellElementVisitor extends PsiElementVisitor {
    /**
     * Each forward compiles only because the argument's type extends the target's parameter type,
     * so changing an interface's supertypes can break these calls.
     */
    public void visitAddExpression(AddOwner addOwner) {
        visitBinaryExpression(addOwner);
    }

    /**
     * Arithmetic commands take the command path: visitCommand, visitellDirectiveOwner,
     * visitCompositeElement, visitElement.
     */
    public void visitArithmeticCommand(ChildrenHolder arithmeticCommand) {
        visitCommand(arithmeticCommand);
    }

    /**
     * Every hook whose name ends in Condition forwards to visitCondition, so one override there
     * covers all condition kinds.
     */
    public void visitArithmeticCondition(ArithmeticCondition arithmeticCondition) {
        visitCondition(arithmeticCondition);
    }

    /**
     * Also reached from visitOldArithmeticExpansion, so an override here covers both arithmetic
     * expansion forms.
     */
    public void visitArithmeticExpansion(ShellNode shellNode) {
        visitCompositeElement(shellNode);
    }

    public void visitArrayIndexReference(ShellNodeHolder shellNodeHolder) {
        visitCompositeElement(shellNodeHolder);
    }

    public void visitArrayReference(ContainerElement containerElement) {
        visitCompositeElement(containerElement);
    }

    public void visitArrayValueReference(PsiElementProvider psiElementProvider) {
        visitCompositeElement(psiElementProvider);
    }

    /**
     * Assignments go through visitSimpleCommandElement, not visitCommand, so command-level
     * overrides do not see them.
     */
    public void visitAssignment(ShellAssignmentElement assignmentElement) {
        visitSimpleCommandElement(assignmentElement);
    }

    /**
     * Assignment expressions are treated as binary expressions and follow that chain down to
     * visitElement.
     */
    public void visitAssignmentExpression(NamedElement namedElement) {
        visitBinaryExpression(namedElement);
    }

    public void visitAssignmentKeyValue(AssignmentKeyValue assignmentKeyValue) {
        visitCompositeElement(assignmentKeyValue);
    }

    public void visitAssignmentList(NodeListHolder nodeListHolder) {
        visitCompositeElement(nodeListHolder);
    }

    public void visitBinaryCondition(FunctionElement functionElement) {
        visitCondition(functionElement);
    }

    /**
     * Shared by the binary operator hooks; some expression hooks, such as those for logical xor,
     * unary, literal and parentheses expressions, bypass it and go straight to visitExpression.
     */
    public void visitBinaryExpression(BashTreeNode bashTreeNode) {
        visitExpression(bashTreeNode);
    }

    public void visitBitwiseAndExpression(BitwiseAndOwner bitwiseAndOwner) {
        visitBinaryExpression(bitwiseAndOwner);
    }

    public void visitBitwiseExclusiveOrExpression(ShellExtension shellExtension) {
        visitBinaryExpression(shellExtension);
    }

    public void visitBitwiseOrExpression(BashPsiElement bashPsiElement) {
        visitBinaryExpression(bashPsiElement);
    }

    public void visitBitwiseShiftExpression(ShiftOperation shiftOperation) {
        visitBinaryExpression(shiftOperation);
    }

    /**
     * Blocks go through visitCompoundCommand, not visitCommand, so a visitCommand override does
     * not see them.
     */
    public void visitBlock(AssignedNameElement assignedNameElement) {
        visitCompoundCommand(assignedNameElement);
    }

    public void visitCaseClause(VariableElement variableElement) {
        visitCompositeElement(variableElement);
    }

    /**
     * Case commands follow the command path, while their clauses use visitCaseClause, which goes
     * straight to visitCompositeElement.
     */
    public void visitCaseCommand(ShellHeredocElement shellHeredocElement) {
        visitCommand(shellHeredocElement);
    }

    public void visitCommaExpression(CommaOwner commaOwner) {
        visitBinaryExpression(commaOwner);
    }

    /**
     * Every command kind funnels here and then through visitellDirectiveOwner; overriding this
     * catches function definitions, loops, if commands and simple commands unless their own hooks
     * are overridden without calling super.
     */
    public void visitCommand(ChildrenHolder childrenHolder) {
        visitellDirectiveOwner(childrenHolder);
    }

    public void visitCommandList(ShellStatement shellStatement) {
        visitCompositeElement(shellStatement);
    }

    public void visitCommandLocalAssignment(CommandLocalAssignment commandLocalAssignment) {
        visitCompositeElement(commandLocalAssignment);
    }

    public void visitCommandSubstitutionCommand(CommandSubstitutionCommand commandSubstitutionCommand) {
        visitCommand(commandSubstitutionCommand);
    }

    public void visitComparisonCondition(PipelineElement pipelineElement) {
        visitCondition(pipelineElement);
    }

    public void visitComparisonExpression(CodeStyleProvider codeStyleProvider) {
        visitBinaryExpression(codeStyleProvider);
    }

    /**
     * Conditions go to visitCompositeElement directly and never pass through the expression chain.
     */
    public void visitCondition(BashMarkerBase bashMarkerBase) {
        visitCompositeElement(bashMarkerBase);
    }

    public void visitConditionalCommand(ShellEditorFeatures shellEditorFeatures) {
        visitCommand(shellEditorFeatures);
    }

    public void visitConditionalExpression(ConditionalOwner conditionalOwner) {
        visitBinaryExpression(conditionalOwner);
    }

    public void visitCoprocCommand(CoprocCommandElement shellBlockHolder) {
        visitCommand(shellBlockHolder);
    }

    public void visitDoBlock(BashCommand bashCommand) {
        visitCompositeElement(bashCommand);
    }

    public void visitElifClause(ElementModel elementModel) {
        visitCompositeElement(elementModel);
    }

    public void visitElseClause(ItemListHolder itemListHolder) {
        visitCompositeElement(itemListHolder);
    }

    public void visitEqualityCondition(ParameterElement parameterElement) {
        visitCondition(parameterElement);
    }

    public void visitEqualityExpression(EqualityExpression equalityExpression) {
        visitBinaryExpression(equalityExpression);
    }

    public void visitExpExpression(ExpOperation expOperation) {
        visitBinaryExpression(expOperation);
    }

    /**
     * Expressions pass through visitExpressionEx before visitCompositeElement, so
     * visitExpressionEx sees every node routed here.
     */
    public void visitExpression(ExpressionNode bashNode) {
        visitExpressionEx(bashNode);
    }

    public void visitForClause(BashWordList bashWordList) {
        visitCompositeElement(bashWordList);
    }

    public void visitForCommand(BashContainer bashContainer) {
        visitCommand(bashContainer);
    }

    /**
     * The two visitors in this codebase that override this hook do not call super, so the command
     * chain does not run for the definitions they handle.
     */
    public void visitFunctionDefinition(ShellNamedElement shellNamedElement) {
        visitCommand(shellNamedElement);
    }

    public void visitFunctionDefinitionInlineArgumentList(ScriptStructure scriptStructure) {
        visitCompositeElement(scriptStructure);
    }

    public void visitGenericCommandDirective(NamedValueHolder namedValueHolder) {
        visitCompositeElement(namedValueHolder);
    }

    public void visitGlobChars(GlobChars globChars) {
        visitCompositeElement(globChars);
    }

    /**
     * Extended globs count as glob patterns; a no-match glob reaches here, but a repeated one goes
     * straight to visitCompositeElement.
     */
    public void visitGlobExt(ChildListHolder childListHolder) {
        visitGlobPattern(childListHolder);
    }

    /**
     * Trace: visitGlobExt, visitGlobPattern, visitSimpleCommandElement, visitCompositeElement,
     * visitElement.
     */
    public void visitGlobExtNoMatch(GlobExtNoMatch globExtNoMatch) {
        visitGlobExt(globExtNoMatch);
    }

    public void visitGlobExtRepeated(BashElementMarker bashElementMarker) {
        visitCompositeElement(bashElementMarker);
    }

    /**
     * Glob patterns count as simple command elements, so an override of visitSimpleCommandElement
     * also sees simple, extended and no-match globs.
     */
    public void visitGlobPattern(BashNode2 bashNode2) {
        visitSimpleCommandElement(bashNode2);
    }

    public void visitGlobSimple(BashNodeMarker bashNodeMarker) {
        visitGlobPattern(bashNodeMarker);
    }

    /**
     * Heredocs reach visitCompositeElement through visitLanguageInjectionHost, their only
     * intermediate hook.
     */
    public void visitHeredoc(ShellCompoundElement shellCompoundElement) {
        visitLanguageInjectionHost(shellCompoundElement);
    }

    /**
     * Shared by POSIX, zsh and zsh short if commands, which all forward here before visitCommand.
     */
    public void visitIfCommand(ShellVariableElement shellVariableElement) {
        visitCommand(shellVariableElement);
    }

    public void visitIncludeCommand(ShellCommandElement shellCommandElement) {
        visitCommand(shellCommandElement);
    }

    public void visitIndexExpression(PsiContainer psiContainer) {
        visitExpression(psiContainer);
    }

    public void visitLetCommand(ScopedContext scopedContext) {
        visitCommand(scopedContext);
    }

    public void visitListTerminator(BashRedirection bashRedirection) {
        visitCompositeElement(bashRedirection);
    }

    /**
     * Literals, including strings forwarded from visitString, go to visitSimpleCommandElement.
     */
    public void visitLiteral(NamedDeclaration namedDeclaration) {
        visitSimpleCommandElement(namedDeclaration);
    }

    public void visitLiteralCondition(BashElementMarker2 bashElementMarker2) {
        visitCondition(bashElementMarker2);
    }

    public void visitLiteralExpression(BashVariableReference bashVariableReference) {
        visitExpression(bashVariableReference);
    }

    public void visitLogicalAndCondition(LogicalAndCondition logicalAndCondition) {
        visitCondition(logicalAndCondition);
    }

    public void visitLogicalAndExpression(BashMarkerInterface bashMarkerInterface) {
        visitBinaryExpression(bashMarkerInterface);
    }

    public void visitLogicalBitwiseNegationExpression(NegationOwner negationOwner) {
        visitExpression(negationOwner);
    }

    public void visitLogicalNegationCondition(NodeWrapper nodeWrapper) {
        visitCondition(nodeWrapper);
    }

    public void visitLogicalOrCondition(LogicalOrCondition logicalOrCondition) {
        visitCondition(logicalOrCondition);
    }

    public void visitLogicalOrExpression(BashRootMarker bashRootMarker) {
        visitBinaryExpression(bashRootMarker);
    }

    /**
     * Unlike logical and or logical or, logical xor skips visitBinaryExpression and goes directly
     * to visitExpression.
     */
    public void visitLogicalXorExpression(ContainerNode2 containerNode2) {
        visitExpression(containerNode2);
    }

    public void visitMulExpression(ShellListMarker shellListMarker) {
        visitBinaryExpression(shellListMarker);
    }

    /**
     * Trace: visitArithmeticExpansion, visitCompositeElement, visitElement; it never reaches
     * visitCommand.
     */
    public void visitOldArithmeticExpansion(ShellElementMarker shellElementMarker) {
        visitArithmeticExpansion(shellElementMarker);
    }

    public void visitParenthesesCondition(WrappableSource wrappableSource) {
        visitCondition(wrappableSource);
    }

    public void visitParenthesesExpression(BashChildBlock bashChildBlock) {
        visitExpression(bashChildBlock);
    }

    public void visitPatternCharClass(ShellModel shellModel) {
        visitCompositeElement(shellModel);
    }

    public void visitPatternCharCollation(Command command) {
        visitCompositeElement(command);
    }

    public void visitPatternCharEquivalence(ExpansionNode expansionNode) {
        visitCompositeElement(expansionNode);
    }

    public void visitPatternCharRange(BashContainer2 bashContainer2) {
        visitCompositeElement(bashContainer2);
    }

    public void visitPipeline(BashListContainer bashListContainer) {
        visitCompositeElement(bashListContainer);
    }

    /**
     * Trace: visitIfCommand, visitCommand, visitellDirectiveOwner, visitCompositeElement,
     * visitElement.
     */
    public void visitPosixIfCommand(PosixIfCommand posixIfCommand) {
        visitIfCommand(posixIfCommand);
    }

    public void visitPosixUntilCommand(ShellVariableOwner shellVariableOwner) {
        visitUntilCommand(shellVariableOwner);
    }

    public void visitPosixWhileCommand(IndexEntry indexEntry) {
        visitWhileCommand(indexEntry);
    }

    public void visitPostExpression(BashCompositeMarker bashCompositeMarker) {
        visitExpression(bashCompositeMarker);
    }

    public void visitPreExpression(ShellServiceInterface shellServiceInterface) {
        visitExpression(shellServiceInterface);
    }

    /**
     * Process substitution is handled as a redirection, so a visitRedirection override sees it as
     * well.
     */
    public void visitProcessSubstitution(FileGroupHolder fileGroupHolder) {
        visitRedirection(fileGroupHolder);
    }

    public void visitRedirection(ShellContextHolder shellContextHolder) {
        visitCompositeElement(shellContextHolder);
    }

    /**
     * Basic regexes go through visitRegexSimple and then visitRegexPattern, which groups, sets and
     * simple regexes also share.
     */
    public void visitRegexBasic(RegexBasic regexBasic) {
        visitRegexSimple(regexBasic);
    }

    public void visitRegexCondition(RegexOwner regexOwner) {
        visitCondition(regexOwner);
    }

    public void visitRegexGroup(ShellWrapperNode shellWrapperNode) {
        visitRegexPattern(shellWrapperNode);
    }

    public void visitRegexPattern(NodeBase nodeBase) {
        visitCompositeElement(nodeBase);
    }

    public void visitRegexSet(ContentSource contentSource) {
        visitRegexPattern(contentSource);
    }

    public void visitRegexSimple(RegexSimple regexSimple) {
        visitRegexPattern(regexSimple);
    }

    public void visitSelectCommand(SourceNode sourceNode) {
        visitCommand(sourceNode);
    }

    /**
     * Parameter expansions go to visitPsiVariableDeclaration, whose default skips
     * visitCompositeElement, so overrides of that hook never see them.
     */
    public void visitShellParameterExpansion(ShellParameterExpansion shellParameterExpansion) {
        visitPsiVariableDeclaration(shellParameterExpansion);
    }

    /**
     * Shared by named and unnamed simple commands before they join the general command path.
     */
    public void visitSimpleCommand(ChildrenHolder bashStatement) {
        visitCommand(bashStatement);
    }

    public void visitSimpleCommandElement(ShellElementMarker2 shellElementMarker2) {
        visitCompositeElement(shellElementMarker2);
    }

    public void visitSimpleNamedCommand(ShellModelView shellModelView) {
        visitSimpleCommand(shellModelView);
    }

    public void visitSimpleUnnamedCommand(ElementListOwner elementListOwner) {
        visitSimpleCommand(elementListOwner);
    }

    public void visitString(ShellScriptElements shellScriptElements) {
        visitLiteral(shellScriptElements);
    }

    public void visitSubshellCommand(ShellSegmentProvider shellSegmentProvider) {
        visitCommand(shellSegmentProvider);
    }

    /**
     * Subshell expansions count as commands, just like subshell commands.
     */
    public void visitSubshellExpansion(ShellElement shellElement) {
        visitCommand(shellElement);
    }

    public void visitTestCommand(ChildrenHolder testCommand) {
        visitCommand(testCommand);
    }

    public void visitThenClause(BashFragmentsHolder bashFragmentsHolder) {
        visitCompositeElement(bashFragmentsHolder);
    }

    public void visitUnaryCondition(CommandListElement commandListElement) {
        visitCondition(commandListElement);
    }

    public void visitUnaryExpression(UnaryOwner unaryOwner) {
        visitExpression(unaryOwner);
    }

    /**
     * Shared by POSIX and zsh until commands.
     */
    public void visitUntilCommand(ShellPipelineElement shellPipelineElement) {
        visitCommand(shellPipelineElement);
    }

    public void visitVarArrayValueReference(ShellContextProvider shellContextProvider) {
        visitSimpleCommandElement(shellContextProvider);
    }

    /**
     * Shared by POSIX and zsh while commands.
     */
    public void visitWhileCommand(BashNodeMarker2 bashNodeMarker2) {
        visitCommand(bashNodeMarker2);
    }

    public void visitZshAssignmentExpression(ZshAssignmentExpression zshAssignmentExpression) {
        visitExpression(zshAssignmentExpression);
    }

    public void visitZshCharToValueExpression(TextReferenceOwner textReferenceOwner) {
        visitExpression(textReferenceOwner);
    }

    public void visitZshColonModifier(HeredocElement heredocElement) {
        visitCompositeElement(heredocElement);
    }

    public void visitZshColonModifiers(ZshParamModifier zshParamModifier) {
        visitCompositeElement(zshParamModifier);
    }

    public void visitZshElifClause(ZshElifClause zshElifClause) {
        visitCompositeElement(zshElifClause);
    }

    public void visitZshElseClause(AssignmentOwner assignmentOwner) {
        visitCompositeElement(assignmentOwner);
    }

    public void visitZshForeachCommand(ScopeHolder2 scopeHolder2) {
        visitCommand(scopeHolder2);
    }

    /**
     * A zsh function alias goes to visitFunctionDefinitionProperties, not visitFunctionDefinition,
     * so function-definition overrides do not see aliases.
     */
    public void visitZshFunctionAlias(BashNamedElement namedShellElement) {
        visitFunctionDefinitionProperties(namedShellElement);
    }

    public void visitZshIfCommand(ShellZshIfCommand zshIfCommand) {
        visitIfCommand(zshIfCommand);
    }

    public void visitZshParamExpansionFlag(NamedShellItem namedShellItem) {
        visitCompositeElement(namedShellItem);
    }

    /**
     * Complex and simple zsh expansion flags both forward to visitZshParamExpansionFlag.
     */
    public void visitZshParamExpansionFlagComplex(NamedShellItem shellWordElement) {
        visitZshParamExpansionFlag(shellWordElement);
    }

    public void visitZshParamExpansionFlagSimple(ShellElementMarker3 shellElementMarker3) {
        visitZshParamExpansionFlag(shellElementMarker3);
    }

    public void visitZshParamExpansionFlags(ShellParameterName shellParameterName) {
        visitCompositeElement(shellParameterName);
    }

    public void visitZshParamExpansionModifiers(ShellTestExpression shellTestExpression) {
        visitCompositeElement(shellTestExpression);
    }

    public void visitZshRepeatCommand(BashRootHolder bashRootHolder) {
        visitCommand(bashRootHolder);
    }

    public void visitZshShortIfCommand(FileEntry fileEntry) {
        visitIfCommand(fileEntry);
    }

    public void visitZshTryAlwaysCommand(OperationPair operationPair) {
        visitCommand(operationPair);
    }

    public void visitZshUntilCommand(ZshUntilCommand zshUntilCommand) {
        visitUntilCommand(zshUntilCommand);
    }

    public void visitZshWhileCommand(ReferenceCollector referenceCollector) {
        visitWhileCommand(referenceCollector);
    }

    /**
     * Goes straight to the platform's visitElement, bypassing visitCompositeElement.
     */
    public void visitPsiVariableDeclaration(ShellNamedDeclaration bashNamedElement2) {
        visitElement(bashNamedElement2);
    }

    /**
     * In this class, only visitBlock forwards here.
     */
    public void visitCompoundCommand(Annotated annotated) {
        visitCompositeElement(annotated);
    }

    /**
     * Reached only through visitExpression.
     */
    public void visitExpressionEx(ExpressionEx expressionEx) {
        visitCompositeElement(expressionEx);
    }

    /**
     * In this class, only visitZshFunctionAlias forwards here.
     */
    public void visitFunctionDefinitionProperties(BashNamedElement bashNamedElement) {
        visitCompositeElement(bashNamedElement);
    }

    /**
     * In this class, only visitHeredoc forwards here.
     */
    public void visitLanguageInjectionHost(BashInjectionHost bashInjectionHost) {
        visitCompositeElement(bashInjectionHost);
    }

    /**
     * Sits between visitCommand and visitCompositeElement; visitCommand is the only hook here that
     * forwards to it.
     */
    public void visitellDirectiveOwner(BashCommentLike bashCommentLike) {
        visitCompositeElement(bashCommentLike);
    }

    /**
     * Final shared hook before the platform's visitElement; every hook in this class reaches it
     * except visitPsiVariableDeclaration and visitShellParameterExpansion.
     */
    public void visitCompositeElement(BashElement bashElement) {
        visitElement(bashElement);
    }
}
