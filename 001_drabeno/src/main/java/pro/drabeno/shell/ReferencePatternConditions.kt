package pro.drabeno.shell

import com.intellij.patterns.ElementPattern
import com.intellij.patterns.PatternCondition
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.util.ProcessingContext

/** The pattern conditions the core jar's `PsiElementPattern` has no method for. */
object ReferencePatternConditions {
    /** An element that has a reference of the class. */
    @JvmStatic
    fun withReference(type: Class<out PsiReference>): PatternCondition<PsiElement> = object : PatternCondition<PsiElement>("withReference") {
        override fun accepts(element: PsiElement, context: ProcessingContext?): Boolean = element.references.any { type.isInstance(it) }
    }

    /** An element inside one (itself or a parent) that the pattern accepts and that starts where the element starts. */
    @JvmStatic
    fun atStartOf(pattern: ElementPattern<out PsiElement>): PatternCondition<PsiElement> = object : PatternCondition<PsiElement>("atStartOf") {
        override fun accepts(element: PsiElement, context: ProcessingContext?): Boolean {
            val start = element.textRange.startOffset
            return generateSequence(element) { it.parent }.takeWhile { it.textRange?.startOffset == start }.any { pattern.accepts(it, context) }
        }
    }
}
