package pro.drabeno.shell

import com.intellij.formatting.ASTBlock
import com.intellij.formatting.Alignment
import com.intellij.formatting.Block
import com.intellij.formatting.ChildAttributes
import com.intellij.formatting.Indent
import com.intellij.formatting.Spacing
import com.intellij.formatting.SpacingBuilder
import com.intellij.formatting.Wrap
import com.intellij.formatting.WrapType
import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.tree.TokenSet
import pro.drabeno.BashElementTypes
import pro.drabeno.BashLanguageBase
import pro.drabeno.ShellTokenTypes

/**
 * The formatting block of a node. Its children are the blocks of the child nodes, less spaces and line feeds; a
 * quoted string has none.
 * The commands and comments of a compound command's body stand one indent in from it, and so do the branches of a
 * case when the case-indent setting (or Google style) is on; the parts of a pipeline after the first, and the values
 * of an array, stand one indent in when they start a line, and wrap as the pipeline-wrap setting says. A here-document is verbatim: the
 * formatter changes neither its text nor the whitespace before it. A line feed between two children stays, as it
 * ends a command.
 */
class BlockWrapper @JvmOverloads constructor(
    private val node: ASTNode,
    val settings: FormatSettings,
    private val spacingBuilder: SpacingBuilder,
    private val alignmentStrategy: ShellSpacingBuilder,
    private val indent: Indent,
    private val wrap: Wrap? = null,
    private val alignment: Alignment? = null,
    val verbatim: Boolean = false,
) : ASTBlock {
    private val children: List<Block> by lazy { buildChildren() }

    override fun getNode(): ASTNode = node

    override fun getTextRange(): TextRange = node.textRange

    override fun getSubBlocks(): List<Block> = children

    override fun getWrap(): Wrap? = wrap

    override fun getIndent(): Indent = indent

    override fun getAlignment(): Alignment? = alignment

    /** A quoted string is one block: the whitespace in it is its text. */
    override fun isLeaf(): Boolean = verbatim || node.firstChildNode == null || node.elementType in ElementSets.quoteSet

    fun languageInfo(): BashLanguageBase = settings.language()

    /** A comment runs to the end of its line. */
    fun requiresLineBreakAfter(): Boolean = node.elementType in lineEnders

    override fun getSpacing(child1: Block?, child2: Block?): Spacing? {
        if (child2 is BlockWrapper && child2.verbatim) return Spacing.getReadOnlySpacing()
        val spacing = spacingBuilder.getSpacing(this, child1, child2) ?: return null
        if (child1 == null || child2 == null || spacing.shouldKeepLineFeeds() || spacing.minLineFeeds > 0) return spacing
        val start = node.startOffset
        val gap = node.chars.subSequence(child1.textRange.endOffset - start, child2.textRange.startOffset - start)
        return if (gap.contains('\n')) {
            Spacing.createSpacing(spacing.minSpaces, spacing.maxSpaces, 0, true, spacing.keepBlankLines)
        } else spacing
    }

    /**
     * A line added in a compound command's body (after a zsh `foreach` header too, before its body), in a case branch or
     * among indented case branches stands one indent in.
     */
    override fun getChildAttributes(newChildIndex: Int): ChildAttributes {
        val type = node.elementType
        val indented = newChildIndex > 0 && when (type) {
            BashElementTypes.CASE_STATEMENT -> settings.isCaseIndented()
            BashElementTypes.CASE_CLAUSE, ShellTokenTypes.ZSH_FOREACH_COMMAND -> true
            else -> type in bodyOwners
        }
        return ChildAttributes(if (indented) Indent.getSpaceIndent(settings.indentSize()) else Indent.getNoneIndent(), null)
    }

    private fun buildChildren(): List<Block> {
        if (isLeaf) return emptyList()
        val blocks = ArrayList<Block>()
        var child = node.firstChildNode
        var afterLineFeed = true
        while (child != null) {
            if (BashFormattingPolicy.isWhitespaceSensitive(child) || child.chars.isBlank()) {
                if (child.textContains('\n')) afterLineFeed = true
            } else {
                blocks.add(childBlock(child, blocks.isEmpty(), afterLineFeed))
                afterLineFeed = false
            }
            child = child.treeNext
        }
        return blocks
    }

    private fun childBlock(child: ASTNode, first: Boolean, startsLine: Boolean): Block {
        val type = child.elementType
        val parent = node.elementType
        if (type in heredocs) {
            return BlockWrapper(child, settings, spacingBuilder, alignmentStrategy, Indent.getAbsoluteNoneIndent(), verbatim = true)
        }
        if (type == BashElementTypes.COMMENT && !startsLine && !first) return EndBlock(child)
        val indented = when {
            parent == BashElementTypes.CASE_STATEMENT -> type == BashElementTypes.CASE_CLAUSE && settings.isCaseIndented()
            parent == BashElementTypes.CASE_CLAUSE -> type in caseBody
            parent == ShellTokenTypes.PIPELINE_COMMAND -> !first
            parent == ShellTokenTypes.ASSIGNMENT_LIST -> type != BashElementTypes.LEFT_PAREN && type != BashElementTypes.RIGHT_PAREN
            else -> parent in bodyOwners && type in bodyParts
        }
        val childWrap = if (parent == ShellTokenTypes.PIPELINE_COMMAND && !first && type != BashElementTypes.PIPE) {
            wrapOf(settings.settings.PIPELINE_WRAP)
        } else null
        return BlockWrapper(
            child, settings, spacingBuilder, alignmentStrategy,
            if (indented) Indent.getSpaceIndent(settings.indentSize()) else Indent.getNoneIndent(),
            childWrap, alignmentStrategy.getChildAlignment(child),
        )
    }

    private fun wrapOf(setting: Int): Wrap? = when (setting) {
        1 -> Wrap.createWrap(WrapType.NORMAL, false)
        2 -> Wrap.createWrap(WrapType.ALWAYS, false)
        else -> null
    }

    private companion object {
        val lineEnders = TokenSet.create(BashElementTypes.COMMENT, BashElementTypes.SHEBANG)
        val heredocs = TokenSet.orSet(
            BashSpacingRules.INSTANCE.heredocSet,
            TokenSet.create(ShellTokenTypes.HEREDOC_COMMAND, ShellTokenTypes.HEREDOC_CONTENT, ShellTokenTypes.HEREDOC_END),
        )

        /** Compound commands: the commands and comments of their bodies stand one indent in. */
        val bodyOwners = TokenSet.orSet(
            BashSpacingRules.INSTANCE.argumentSet,
            BashSpacingRules.INSTANCE.functionSet,
            TokenSet.create(
                ShellTokenTypes.BLOCK, ShellTokenTypes.IF_COMMAND, BashElementTypes.FOR_LOOP, BashElementTypes.WHILE_LOOP,
                ShellTokenTypes.WHILE_COMMAND, ShellTokenTypes.UNTIL_COMMAND, ShellTokenTypes.SELECT_COMMAND,
                ShellTokenTypes.SUBSHELL_COMMAND, ShellTokenTypes.ZSH_FOREACH_BODY_COMMAND_LIST, ShellTokenTypes.ZSH_REPEAT_COMMAND,
                ShellTokenTypes.ZSH_CURLY_BLOCK,
            ),
        )
        val bodyParts = TokenSet.create(BashElementTypes.COMMAND_LIST, BashElementTypes.COMMENT)
        val caseBody = TokenSet.create(BashElementTypes.COMMAND_LIST, BashElementTypes.COMMENT, BashElementTypes.CASE_TERMINATOR)
    }
}

/** The block of a comment that ends a line of code: one space before it, a line break after it. */
class EndBlock(private val node: ASTNode) : ASTBlock {
    override fun getNode(): ASTNode = node

    override fun getTextRange(): TextRange = node.textRange

    override fun getSubBlocks(): List<Block> = emptyList()

    override fun getWrap(): Wrap? = null

    override fun getIndent(): Indent = Indent.getNoneIndent()

    override fun getAlignment(): Alignment? = null

    override fun getSpacing(child1: Block?, child2: Block?): Spacing? = null

    override fun isLeaf(): Boolean = true

    override fun getChildAttributes(newChildIndex: Int): ChildAttributes = ChildAttributes(Indent.getNoneIndent(), null)
}

/** The language a block's code is in. */
fun BashLanguageBase.key(): BashLanguageBase = this
