/*
 * Adapts ReferenceResolveProcessor for variable code completion: it runs with no name filter,
 * keeps only variables whose flags make them visible from the completion position, and adds each
 * distinct name to the completion result set once. isVisible and addResult share seenNames:
 * addResult records every name it emits, and isVisible rejects any later element with a recorded
 * name. The walk is never stopped early, so every visible variable in scope gets a lookup entry.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.ResolveState

import pro.drabeno.LookupIcons
import pro.drabeno.Messages
import pro.drabeno.findGlobalVariable
import pro.drabeno.parentOfTypeBlock
import pro.drabeno.resolveName

open class CompletionResolveProcessor(element: PsiElement, private val resultSet: CompletionResultSet) :
    ReferenceResolveProcessor(element, null, ReferenceKind.Variable) {

    private val project = element.project
    private val containingFile = element.parentOfTypeBlock()
    private val seenNames = mutableSetOf<String>()

    override fun nameGiven(): Boolean = true

    override fun isVisible(element: PsiNamedElement): Boolean {
        if ((element.parent as? PsiNameIdentifierOwner)?.nameIdentifier == element) {
            return false
        }

        val nameIdentifier = (element as? PsiNameIdentifierOwner)?.nameIdentifier ?: element
        val name = nameIdentifier.resolveName() ?: return false
        if (seenNames.contains(name)) {
            return false
        }

        // Elements without global variable info or flags are dropped. Global variables are always
        // offered, while local and member variables are offered only when their enclosing block
        // equals that of the completion position.
        val info = nameIdentifier.findGlobalVariable(project) ?: return false

        val flags = info.flags ?: return false
        return when {
            flags.isGlobal() -> true
            flags.isLocalScope() || flags.isMember() -> element.parentOfTypeBlock() == containingFile
            else -> false
        }
    }

    override fun addResult(state: ResolveState, info: SymbolInfo, element: PsiNamedElement, offset: Long): Boolean {
        seenNames.add(info.name)
        val lookupElement = LookupElementBuilder.create(info.name)
            .withPresentableText("" + info.name)
            .withPsiElement(element)
            .withTypeText(Messages.message(TYPE_TEXT_KEY))
            .withIcon(LookupIcons.Variable)

        // A priority of -7.0 ranks these variable entries below lookup elements with higher
        // priority, such as ones left at the default of zero.
        resultSet.addElement(PrioritizedLookupElement.withPriority(lookupElement, -7.0))
        // Returning true keeps the scope walk going, so every remaining variable can still be
        // offered.
        return true
    }

    private companion object {

        private const val TYPE_TEXT_KEY = ""
    }
}
