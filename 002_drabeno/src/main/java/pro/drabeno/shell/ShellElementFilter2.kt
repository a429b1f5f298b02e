/*
 * Accepts only PSI elements linked to shell variable info; the class check admits just the word,
 * UI and name leaf types.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.filters.ElementFilter
import com.intellij.psi.impl.source.tree.LeafPsiElement
import pro.drabeno.NamedDeclaration
import pro.drabeno.ShellNameLeaf
import pro.drabeno.ShellParameterExpansion
import pro.drabeno.ShellUiElement
import pro.drabeno.WordLeaf
import pro.drabeno.findVariableInfo

internal class ShellElementFilter2 : ElementFilter {

    override fun isClassAcceptable(hintClass: Class<*>): Boolean = when (hintClass) {
        WordLeaf::class.java -> true
        ShellUiElement::class.java -> true
        ShellNameLeaf::class.java -> true
        else -> false
    }

    override fun isAcceptable(element: Any, context: PsiElement?): Boolean {
        element as PsiElement
        val project = element.project
        val parent = element.parent

        return when {
            // Inside a parameter expansion, only its identifying element is accepted and its other
            // children are rejected.
            parent is ShellParameterExpansion -> parent.identifyingElement == element
            parent is NamedDeclaration -> parent.findVariableInfo(project)
            // Plain leaves other than words are judged by their parent's variable info, and a null
            // parent means rejection.
            element is LeafPsiElement && element !is WordLeaf -> parent?.findVariableInfo(project)
            else -> element.findVariableInfo(project)
        } != null
    }
}
