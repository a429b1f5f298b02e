package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/**
 * The part of a sourcing command that names a file: its range in the file, its text with escapes resolved, the
 * element it comes from, whether that text is plain (no expansions), and the range of the element that holds it.
 */
data class ReferenceMatch(
    val textRange: TextRange,
    val unescapedText: String,
    val element: PsiElement,
    val isPlainText: Boolean,
    val parentRange: TextRange?,
)
