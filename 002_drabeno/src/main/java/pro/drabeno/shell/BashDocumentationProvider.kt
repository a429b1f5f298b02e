/*
 * Supplies quick documentation for shell script elements. The platform first calls
 * getCustomDocumentationElement to choose an element near the caret, then passes that element to
 * generateDoc. generateDoc may redirect a name leaf to the target of its reference through
 * identifierTarget. It then dispatches on the element's type to a builder for that kind of
 * element, and it records one usage whenever text is produced.
 * getDocumentationElementForLookupItem maps completion lookup objects back to PSI elements.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.TargetElementUtil
import com.intellij.lang.documentation.DocumentationProvider
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.impl.source.tree.TreeUtil
import pro.drabeno.AssignmentElement
import pro.drabeno.BashTreeNode
import pro.drabeno.BashVariableReference
import pro.drabeno.FunctionElement
import pro.drabeno.HeredocElement
import pro.drabeno.NamedDeclaration
import pro.drabeno.ZshFunctionAlias
import pro.drabeno.NamedShellItem
import pro.drabeno.OwnerElement
import pro.drabeno.ParameterElement
import pro.drabeno.PipelineElement
import pro.drabeno.PsiTreeHelper2
import pro.drabeno.RegexOwner
import pro.drabeno.ShellKeywords2
import pro.drabeno.ShellNamedElement
import pro.drabeno.ShellNodeMarker
import pro.drabeno.ShellTokenTypes
import pro.drabeno.StatisticsTracker
import pro.drabeno.findLeafParent
import pro.drabeno.findReference
import pro.drabeno.documentationName
import pro.drabeno.mustReplace
import pro.drabeno.resolveName

class BashDocumentationProvider : DocumentationProvider {

    override fun generateDoc(element: PsiElement, originalElement: PsiElement?): String? {
        val parent = element.parent
        val effective = when {
            // A name that does not resolve but has a documentation name is replaced by its
            // reference target, or kept when there is no target.
            element.resolveName() == null && element.documentationName() != null ->
                element.identifierTarget() ?: element
            // A leaf under a name-carrying parent uses the parent's target when the parent
            // qualifies the same way or the leaf has a documentation name; otherwise the leaf is
            // kept.
            parent is ShellNodeMarker || parent is NamedDeclaration || parent is BashVariableReference ->
                if ((parent.resolveName() == null && parent.documentationName() != null) || element.documentationName() != null)
                    parent.identifierTarget() ?: element else element
            else -> element
        }

        // Branches are tried in order, so an element that implements several of these types is
        // documented by the first one that matches.
        val doc: String? = when (effective) {
            is LazyPresentableElement -> effective.computeText()
            is ShellNamedElement -> functionDocumentation(effective, originalElement, null)
            is ZshFunctionAlias -> {
                // An alias is documented through the function found as its leaf parent, with the
                // alias name passed along; any other parent gives no documentation.
                val named = findLeafParent(effective) as? ShellNamedElement
                named?.let { functionDocumentation(it, originalElement, effective.name) }
            }
            is AssignmentElement -> variableDocumentation(effective, originalElement)
            is ShellNodeMarker -> variableDocumentation(effective, originalElement)
            is OwnerElement -> commandDocumentation(effective, originalElement)
            is FunctionElement -> keywordCommandDocumentation(effective, originalElement)
            is RegexOwner -> builtinCommandDocumentation(effective, originalElement)
            is ParameterElement -> compoundCommandDocumentation(effective, originalElement)
            is PipelineElement -> wrappedCommandDocumentation(effective, originalElement)
            is BashTreeNode -> variableUsageDocumentation(effective, originalElement)
            is NamedShellItem -> shellOptionDocumentation(effective, originalElement)
            is HeredocElement -> specialParameterDocumentation(effective, originalElement)
            else -> when {
                // These fallbacks apply only to untyped elements: a resolvable name comes first,
                // then a documentation name on the element, then one on the original element.
                effective.resolveName() != null -> variableDocumentation(effective, originalElement)
                effective.documentationName() != null -> declaredVariableDocumentation(effective, originalElement)
                originalElement != null && originalElement.documentationName() != null ->
                    declaredVariableDocumentation(effective, originalElement)
                else -> null
            }
        }
        if (doc != null) {
            // Usage is counted only when documentation was actually produced.
            StatisticsTracker.instance.recordUsage()
        }
        return doc
    }

    /**
     * Only two kinds of lookup object are mapped; any other object, including null, yields null,
     * and the manager and element arguments are not used.
     */
    override fun getDocumentationElementForLookupItem(manager: PsiManager?, link: Any?, element: PsiElement?): PsiElement? {
        return when (link) {
            is PsiLookupElementDecorator -> link.resolvePsiElement()
            is ShellContextHolder -> link.getContext() as PsiElement?
            else -> null
        }
    }

    override fun getCustomDocumentationElement(editor: Editor, file: PsiFile, contextElement: PsiElement?, targetOffset: Int): PsiElement? {
        val node = contextElement?.node
        // At offset 0 there is no character before the caret, so previous stays null and the
        // context element is used.
        val previous = if (targetOffset >= 1) file.findElementAt(targetOffset - 1) else null

        // Use the element before the caret when the caret element is whitespace, a comment or one of the shell tokens
        val element: PsiElement = when {
            // Stepping back cannot help when either neighbour is missing or the preceding element
            // is whitespace or a comment, so the caret element is kept.
            node == null || previous == null || TreeUtil.isWhitespaceOrComment(previous.node) -> contextElement
            // For example, with the caret just after `FOO` in `$FOO bar`, the caret element is the
            // space, so the `FOO` leaf before it is used.
            TreeUtil.isWhitespaceOrComment(node) -> previous
            node.elementType in ShellTokenSets.getTokens() -> previous
            else -> contextElement
        } ?: return null

        val parent = element.parent
        val nameRef = parent is ShellNodeMarker || parent is NamedDeclaration || parent is BashVariableReference

        when {
            // Same tests as in generateDoc: the element itself wins, then its name-carrying
            // parent.
            element.resolveName() != null || element.documentationName() != null -> return element

            nameRef && (parent.resolveName() != null || parent.documentationName() != null || element.documentationName() != null) -> return parent

            // On the `=` of `x=1`, the preceding sibling `x` is returned when it is the
            // assignment's root.
            parent is AssignmentElement && element.textMatches("=") && parent.root == element.prevSibling -> return element.prevSibling
        }

        // For variable tokens, the platform's target lookup at the caret is used; only named shell
        // elements or aliases are accepted, and other targets fall through to the checks below.
        if (PsiTreeHelper2.hasElementType(element, ShellTokenTypes.VARIABLE)) {
            val target = TargetElementUtil.getInstance().findTargetElement(editor, 1, targetOffset)
            if (target is ShellNamedElement || target is ZshFunctionAlias) return target
        }

        return when {
            // Only the first child of an OwnerElement, which has no previous sibling, selects the
            // command as a whole.
            parent is OwnerElement && element.prevSibling == null -> parent

            parent is PipelineElement || parent is NamedShellItem || parent is HeredocElement -> parent

            (parent is ParameterElement || parent is FunctionElement || parent is RegexOwner) &&
                ShellKeywords2.redirects.contains(element.text) -> parent

            parent is BashTreeNode && ShellKeywords2.conditionalWords.contains(element.text) -> parent

            // Elements for which mustReplace holds, and aliases, are mapped to their leaf parent.
            element.mustReplace() -> findLeafParent(element) as PsiElement?

            element is ZshFunctionAlias -> findLeafParent(element) as PsiElement?

            else -> null
        }
    }

    // First target of the element, preferring its name identifier
    private fun PsiElement.identifierTarget(): PsiElement? {
        // The target of the element's reference; null when there is none.
        val head = findReference(this)?.resolve() ?: return null
        // The name identifier is preferred so that documentation anchors on the name, and an owner
        // without one returns itself.
        if (head is PsiNameIdentifierOwner) {
            return head.nameIdentifier ?: head
        }
        return head
    }
}
