/*
 * Decides whether the element at the start of a text range belongs to a declaration's name,
 * picking the test from the context's numeric flags. Any other flag value never matches.
 */
package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile

internal class DeclarationNameMatcher : ExtensionChecker {
    override fun matches(file: PsiFile, range: TextRange, context: CheckContext): Boolean {
        val flags = context.flags
        val result = when (flags) {
            1064L, 1072L -> isNameSubpartAt(file, range)
            1073L -> isNameIdentifierAt(file, range)
            else -> false
        }
        return result
    }

    private fun isNameIdentifierAt(file: PsiFile, range: TextRange): Boolean {
        // Past the end of the file there is no element, so the answer is false.
        val element = file.findElementAt(range.startOffset) ?: return false
        // True only when the leaf is itself the name identifier of its parent named element.
        return (element.parent as? ShellNamedElement)?.nameIdentifier == element
    }

    private fun isNameSubpartAt(file: PsiFile, range: TextRange): Boolean {
        val element = file.findElementAt(range.startOffset) ?: return false
        val annotated = element.parent as? Annotated ?: return false
        // The leaf's parent must be an Annotated node, and that node must be the typeInfo of a
        // named element.
        return (annotated.parent as? ShellNamedElement)?.typeInfo == annotated
    }
}
