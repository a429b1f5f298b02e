/*
 * Walks a formatted Bash PSI tree and, unless KEEP_TRAILING_SEMICOLON is set, deletes the FI-typed
 * last child of then and else clauses whose next sibling after the opening keyword, past any
 * space, is that FI element. The helper holds the formatted range. Each clause must lie fully
 * inside it, and each deletion shrinks it, so getResultRange reports the range after all edits.
 */
package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.impl.source.codeStyle.PostFormatProcessorHelper
import pro.drabeno.BashElementTypes
import pro.drabeno.BashFragmentsHolder
import pro.drabeno.RecursiveBashElementVisitor
import pro.drabeno.ItemListHolder
import pro.drabeno.isOfType
import pro.drabeno.shell.testrunner.bats.getNextSiblingAfterSpace

internal class RedundantSemicolonRemover(formatSettings: FormatSettings, range: TextRange) : RecursiveBashElementVisitor() {

    /**
     * Read once at construction, so the whole visit uses one value.
     */
    private val keepTrailingSemicolon = formatSettings.settings.KEEP_TRAILING_SEMICOLON
    private val helper = PostFormatProcessorHelper(formatSettings.codeStyleSettings).apply {
        resultTextRange = range
    }

    /**
     * True exactly when the setting does not ask to keep the semicolon.
     */
    fun shouldRemoveSemicolon(): Boolean {
        return !keepTrailingSemicolon
    }

    fun getResultRange(): TextRange {
        return helper.resultTextRange
    }

    override fun visitThenClause(clause: BashFragmentsHolder) {
        // Children are visited first, so nested clauses are edited before their parent is checked.
        super.visitThenClause(clause)

        // Clauses reaching outside the formatted range are left untouched.
        if (!keepTrailingSemicolon && helper.isElementFullyInRange(clause)) {
            val firstChild = clause.firstChild
            val lastChild = clause.lastChild
            if (firstChild.isOfType(BashElementTypes.THEN)
                && lastChild.isOfType(BashElementTypes.FI)
                && firstChild.getNextSiblingAfterSpace() == lastChild
            ) {
                deleteTrailingSemicolon(lastChild)
            }
        }
    }

    override fun visitElseClause(clause: ItemListHolder) {
        super.visitElseClause(clause)

        if (!keepTrailingSemicolon && helper.isElementFullyInRange(clause)) {
            val firstChild = clause.firstChild
            val lastChild = clause.lastChild
            if (firstChild.isOfType(BashElementTypes.ELSE)
                && lastChild.isOfType(BashElementTypes.FI)
                && firstChild.getNextSiblingAfterSpace() == lastChild
            ) {
                deleteTrailingSemicolon(lastChild)
            }
        }
    }

    /**
     * The range is updated before delete because the length must be read while the element still
     * exists; a 2-character element ending a range at 100 moves the end to 98.
     */
    private fun deleteTrailingSemicolon(element: PsiElement) {
        helper.updateResultRange(element.textLength, 0)
        element.delete()
    }
}
