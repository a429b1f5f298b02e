/*
 * Applies formatter whitespace changes to Bash files by editing the AST directly.
 * replaceWithPsiInLeaf decides whether a leaf may be touched, then runs applyReplacement with the
 * formatter disabled, which forwards to replaceNodes. That method either rewrites whitespace
 * inside one node or collects adjacent whitespace-sensitive leaves overlapping the range, inserts
 * the new text as one leaf per run of identical characters, and removes the collected leaves.
 */
package pro.drabeno.shell

import com.intellij.formatting.Block
import com.intellij.lang.ASTFactory
import com.intellij.lang.ASTNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import com.intellij.psi.TokenType
import com.intellij.psi.codeStyle.CodeStyleManager
import com.intellij.psi.formatter.FormatterUtil
import com.intellij.psi.formatter.FormattingDocumentModelImpl
import com.intellij.psi.formatter.PsiBasedFormattingModel
import pro.drabeno.BashElementTypes
import pro.drabeno.reverseLeaves

class BashFormattingModel(
    file: PsiFile,
    block: Block,
    documentModel: FormattingDocumentModelImpl,
) : PsiBasedFormattingModel(file, block, documentModel) {
    private val project: Project = file.project

    override fun replaceWithPsiInLeaf(range: TextRange, s: String, leaf: ASTNode): String? {
        // Returning null reports that nothing was replaced; this happens only for plain whitespace
        // leaves, when the model may not change all whitespace and the policy does not preserve
        // newlines in the leaf.
        if (!myCanModifyAllWhiteSpaces && leaf.elementType == TokenType.WHITE_SPACE && !BashFormattingPolicy.preservesNewlines(leaf)) {
            return null
        }
        CodeStyleManager.getInstance(project).performActionWithFormatterDisabled(Runnable {
            applyReplacement(this, range, s, leaf)
        })
        return s
    }
}

private fun BashFormattingModel.replaceNodes(range: TextRange, s: String, node: ASTNode) {
    val nodeRange = node.textRange
    val toCheck = node.reverseLeaves().takeWhile { isReplaceableNode(range, it) }.toList().reversed()

    // A range strictly inside the node, such as 12..15 within 10..20, is edited in place; a range
    // touching either end goes through leaf replacement.
    if (range.startOffset > nodeRange.startOffset && range.endOffset < nodeRange.endOffset) {
        FormatterUtil.replaceInnerWhiteSpace(s, node, range)
    } else {
        val first = toCheck.firstOrNull()
        // New leaves go after the last collected leaf in its parent, or before the node itself
        // when nothing was collected.
        val next = if (first != null) toCheck.last().treeNext else node
        val parent = if (first != null) toCheck.last().treeParent else node.treeParent
        val replaceWith = s.splitRepeatedRuns()

        if (replaceWith != null) {
            val headFirst = replaceWith.first()
            var sequenceToDelete = toCheck
            // A preserved leading newline leaf is kept, so one newline comes off the first run:
            // ["\n\n", "  "] becomes ["\n", "  "], and a lone "\n" run is dropped.
            if (first != null && BashFormattingPolicy.preservesNewlines(first) && headFirst.startsWith('\n')) {
                sequenceToDelete = toCheck.drop(1)

                headFirst.substring(1).let {
                    if (it.isNotEmpty()) replaceWith[0] = it else replaceWith.removeAt(0)
                }
            }

            for (step in replaceWith) {
                // Each run holds one repeated character, so its first character decides between a
                // NEWLINE and a WHITE_SPACE leaf.
                val type = if (step[0] == '\n') BashElementTypes.NEWLINE else TokenType.WHITE_SPACE
                parent.addChild(ASTFactory.leaf(type, step), next)
            }

            for (step in sequenceToDelete) {
                step.treeParent.removeChild(step)
            }
        } else {
            // An empty replacement string only deletes the collected leaves.
            for (element in toCheck) {
                element.treeParent.removeChild(element)
            }
        }
    }
}

// Splits the string into runs of identical consecutive characters.
private fun String.splitRepeatedRuns(): MutableList<String>? {
    // The null result is what makes replaceNodes delete without inserting.
    if (isEmpty()) return null
    val result = ArrayList<String>()
    var current = StringBuilder().append(this[0])
    for (i in 1..lastIndex) {
        if (this[i] == current.last()) {
            current.append(this[i])
        } else {
            result.add(current.toString())
            current = StringBuilder().append(this[i])
        }
    }
    result.add(current.toString())
    return result
}

private fun applyReplacement(model: BashFormattingModel, range: TextRange, s: String, node: ASTNode) {
    model.replaceNodes(range, s, node)
}

private fun isReplaceableNode(range: TextRange, node: ASTNode): Boolean =
    BashFormattingPolicy.isWhitespaceSensitive(node) && range.intersects(node.textRange)
