/*
 * Resolves the location's test name to its element in the file; null without a name.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.psi.PsiElement

internal class TargetElementLookup(private val outer: BatsTestLocation) : () -> PsiElement? {
    override fun invoke(): PsiElement? = outer.getTestName()?.let { BatsFileDetector.findTestElement(outer.getFile(), it) }
}
