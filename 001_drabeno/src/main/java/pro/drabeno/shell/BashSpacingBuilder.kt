/*
 * Decides spacing between Bash formatter blocks from an ordered list of predicate and spacing
 * pairs that the constructor fills in. getSpacing tests each predicate against the three blocks it
 * receives and returns the spacing of the first one that matches. If none match, it falls back to
 * the inherited SpacingBuilder rules. The predicates look at the element types of BlockWrapper
 * nodes, and at their tree parents and siblings. Because the first match wins, the order of the
 * addRule calls in init sets their priority.
 */
package pro.drabeno.shell

import com.intellij.formatting.Block
import com.intellij.formatting.Spacing
import com.intellij.formatting.SpacingBuilder
import com.intellij.lang.tree.util.parents
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet
import pro.drabeno.BashElementTypes
import pro.drabeno.LanguageKeys
import pro.drabeno.prevNonWhitespaceSibling

class BashSpacingBuilder(
    val settings: FormatSettings,
) : SpacingBuilder(settings.codeStyleSettings(), settings.language()) {
    private data class SpacingRule(
        val condition: RuleCondition,
        val spacing: Spacing,
    )

    private val rules: MutableList<SpacingRule> = mutableListOf()

    init {
        /**
         * Arguments are minSpaces, maxSpaces, minLineFeeds, keepLineBreaks and keepBlankLines, so
         * none means exactly zero spaces and single means exactly one space.
         */
        val none = Spacing.createSpacing(0, 0, 0, false, 0)
        val single = Spacing.createSpacing(1, 1, 0, false, 0)

        /**
         * This rule is checked first, so any block that must end its line gets at least one line
         * feed, keeps existing breaks and keeps up to one blank line.
         */
        addRule(wrapCondition(::isBeforeNewlineBlock),
                Spacing.createSpacing(1, 0, 1, true, 1))

        addRule(wrapCondition(::isNextTerminator), single)
        /**
         * A lone soft-line-break command on either side is separated by the configured blank lines
         * around methods.
         */
        addBlankLinesRule(wrapCondition(::isAdjacentToSet ),
                settings.commonSettings().BLANK_LINES_AROUND_METHOD)
        addRule(wrapCondition(::isSingleLineCompound), single)

        /**
         * The three zero-space rules only fire when no earlier line-break or single-space rule
         * matched.
         */
        addRule(wrapCondition(::isLeadingInCase),  none)
        addRule(wrapCondition(::isFirstInList), none)
        addRule(wrapCondition(::isLastInList), none)

        /**
         * This is registered last, so array contexts lose to every rule above.
         */
        addRule(wrapCondition(::isInNestedContext), none)
    }

    override fun getSpacing(
        child1: Block?,
        child2: Block?,
        child3: Block?,
    ): Spacing? {
        // The scan is in list order and returns on the first hit, so reordering addRule calls
        // changes the result.
        rules
            .firstOrNull { it.condition.matches(child1, child2, child3) }
            ?.let { return it.spacing }

        return super.getSpacing(child1, child2, child3)
    }

    private fun wrapCondition(
        function: (Block?, Block?, Block?) -> Boolean,
    ) = ConditionAdapter(function)

    private fun addRule(
        condition: RuleCondition,
        spacing: Spacing,
    ) {
        rules.add(SpacingRule(condition, spacing))
    }

    private fun addBlankLinesRule(
        condition: RuleCondition,
        blankLines: Int,
    ) {
        // Line feeds are blank lines plus one: with BLANK_LINES_AROUND_METHOD set to 1, at least
        // two line feeds give one empty line.
        addRule(
            condition,
            Spacing.createSpacing(
                0, 0, blankLines + 1,
                settings.commonSettings().KEEP_LINE_BREAKS,
                settings.commonSettings().KEEP_BLANK_LINES_IN_CODE,
            ),
        )
    }

    private fun isSingleChildInSet( // Helper to check if the child block represents a single element within a parent of a specific type.
        block: Block?,
        set: TokenSet,
    ): Boolean =
        when {
            // Only COMMAND wrappers whose sub-block list has exactly one entry can match; zero or
            // several sub-blocks yield false through singleOrNull.
            block !is BlockWrapper -> false
            block.node.elementType != BashElementTypes.COMMAND -> false
            else -> (block.subBlocks.singleOrNull() as? BlockWrapper)?.let { child ->
                set.contains(child.node.elementType)
            } ?: false
        }

    private fun hasType(block: Block?, type: IElementType):Boolean =
            block is BlockWrapper &&
            block.node.elementType == type

    private fun parentHasType(block: Block?, type : IElementType) : Boolean {
        if (block !is BlockWrapper) return false
        // A node without a tree parent compares null and returns false.
        return block.node.treeParent?.elementType == type
    }

    private fun isBeforeNewlineBlock(
        child1: Block?,
        child2: Block?,
        child3: Block?,
    ) = child2 is EndBlock || (child2 is BlockWrapper && child2.requiresLineBreakAfter())


    private fun isNextTerminator(
        child1: Block?,
        child2: Block?,
        child3: Block?,
    ) = child3 is EndBlock

    private fun isAdjacentToSet(
        child1: Block?,
        child2: Block?,
        child3: Block?,
    ) = isSingleChildInSet(child2, ShellTokenSets.softLineBreaks) ||
        isSingleChildInSet(child3, ShellTokenSets.softLineBreaks)

    /**
     * Keeps a group command on one line only when the setting is on, the group is not a function
     * body while brace-on-new-line is enabled, the group is single-line simple, and the next block
     * is its left curly or a command.
     */
    private fun isSingleLineCompound(
        child1: Block?,
        child2: Block?,
        child3: Block?,
    ) = settings.customSettings().KEEP_SINGLE_LINE_COMPOUND_COMMAND &&
        hasType(child1, BashElementTypes.GROUP_COMMAND) &&
        !(parentHasType(child1,BashElementTypes.FUNCTION_DEFINITION) && settings.customSettings().FUNCTION_BRACE_NEWLINE) &&
        isSingleLineCandidate(child1) &&
        (hasType(child2, BashElementTypes.LEFT_CURLY) || hasType(child2, BashElementTypes.COMMAND))

    private fun isSingleLineCandidate(block: Block?) : Boolean {
        if (!hasType(block, BashElementTypes.GROUP_COMMAND)) return false
        val node = (block as? BlockWrapper)?.node ?: return false
        return node.isSingleLineSimple()
    }

    /**
     * Matches a FUNCTION_NAME that is the first child of a FUNCTION_DEFINITION and is directly
     * followed by FUNCTION_PARENTHESES, so "foo ()" becomes "foo()".
     */
    private fun isLeadingInCase(
        child1: Block?,
        child2: Block?,
        child3: Block?
    ) = hasType(child1, BashElementTypes.FUNCTION_DEFINITION) &&
        child2 is BlockWrapper &&
        child2.node.treePrev == null &&
        hasType(child2,BashElementTypes.FUNCTION_NAME) &&
        hasType(child3,BashElementTypes.FUNCTION_PARENTHESES)

    /**
     * Matches the first child of an ENCLOSED_EXPRESSION when another block follows it.
     */
    private fun isFirstInList(
        child1: Block?,
        child2: Block?,
        child3: Block?
    ) : Boolean =
        hasType(child1, BashElementTypes.ENCLOSED_EXPRESSION)  &&
        child2 is BlockWrapper &&
        child2.node.treePrev == null &&
        child3 != null

    /**
     * Matches when child3 is the last node of the ENCLOSED_EXPRESSION and child2 exists.
     */
    private fun isLastInList(
        child1: Block?,
        child2: Block?,
        child3: Block?
    ) : Boolean =
        hasType(child1,BashElementTypes.ENCLOSED_EXPRESSION) &&
        child2?.let { child3 is BlockWrapper && child3.node.treeNext == null } == true


    private fun isInNestedContext(child1: Block?, child2: Block?, child3: Block?): Boolean {
        if (child1 !is BlockWrapper) return false

        val isSubshell = (child1.languageInfo().key() == LanguageKeys.SUBSHELL)
        var inArray = false
        var arbitraryArrayItem = false

        // Walks upward starting at child1's own node.
        for (node in child1.node.parents(true)) {
            val type = node.elementType
            val parentType = node.treeParent?.elementType
            // The walk stops at a command boundary, or on the iteration after an array context was
            // found.
            if (inArray || type == BashElementTypes.SIMPLE_COMMAND || type == BashElementTypes.COMMAND) break
            // Only the first true branch runs, so an ARRAY_ITEM directly under ARRAY marks
            // arbitraryArrayItem rather than inArray.
            when {
                type == BashElementTypes.ARRAY_ITEM -> arbitraryArrayItem = true
                parentType == BashElementTypes.ARRAY -> inArray = true
                isSubshell && parentType == BashElementTypes.SUBSCRIPT -> inArray = true
                // In a subshell, a node directly under SIMPLE_COMMAND counts as an array only if a
                // DECLARATION_KEYWORD precedes it, with whitespace skipped.
                isSubshell && parentType == BashElementTypes.SIMPLE_COMMAND ->
                    if (node.prevNonWhitespaceSibling()?.elementType == BashElementTypes.DECLARATION_KEYWORD) inArray = true
            }
        }
        // Zero spacing applies inside an array, but never once an ARRAY_ITEM was passed on the way
        // up.
        return inArray && !arbitraryArrayItem
    }
}
