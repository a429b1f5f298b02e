package pro.drabeno.shell

import com.intellij.openapi.util.Segment
import com.intellij.psi.PsiElement

/**
 * Accepts elements that start at or before the end of the segment.
 */
internal class OffsetFilter(private val segment: Segment) : (PsiElement) -> Boolean {
    override fun invoke(entry: PsiElement): Boolean =
        entry.textRange.startOffset <= segment.endOffset
}
