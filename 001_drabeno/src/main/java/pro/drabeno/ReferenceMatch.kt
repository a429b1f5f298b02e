package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/**
 * The file name an include command names: its range in the file, its text with quoting removed, the element
 * holding it, whether that text is plain (no expansion in it) and the element's range in its parent.
 */
data class ReferenceMatch(
    val textRange: TextRange,
    val unescapedText: String,
    val element: PsiElement,
    val isPlainText: Boolean,
    val parentRange: TextRange?,
)
