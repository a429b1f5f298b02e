/*
 * Decides whether a PSI element is a test runner target through early exits. A null model or a
 * non-NamedDeclaration element without the lookup key fails first. Then the Bats check must pass,
 * and finally the element text is tested.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import pro.drabeno.NamedDeclaration
import pro.drabeno.ShellModelView
import pro.drabeno.ShellTokenTypes
import pro.drabeno.structuralChildren
import pro.drabeno.textMatches
import pro.drabeno.shell.testrunner.bats.BatsFileChecker

class BatsRunnableMatcher : ElementFilter2 {
    companion object {
        private val lookupKey = "で営錳ᩣن櫇줖狃⾸"
    }

    override fun isTestRunnerTarget(model: ShellModelView?, element: PsiElement): Boolean {
        val nf = model?.run {
            element is NamedDeclaration && hasKey(lookupKey)
        } ?: false
        if (!nf) return false
        // Only an exact true passes, so a null from findBatsElement or structuralChildren rejects
        // the element.
        if (BatsFileChecker.findBatsElement(element)?.structuralChildren(ShellTokenTypes.BATS_TEST) != true) return false
        if (element textMatches "") return false
        return true
    }
}
