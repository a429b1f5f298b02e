/*
 * Supplies quick documentation for shell script elements in the IDE. getCustomDocumentationElement
 * first picks the element to document from the caret offset, stepping back over trailing
 * whitespace and delimiters and climbing to an enclosing construct where the caret sits on a
 * keyword or a wrapper. generateDoc then turns the chosen element into text by dispatching on its
 * type, inside a tracing span that records whether any text came out.
 * getDocumentationElementForLookupItem does the same element choice for completion lookup objects.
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
import pro.drabeno.BashNamedElement
import pro.drabeno.BashPsiElementMarker
import pro.drabeno.BashPsiUtil
import pro.drabeno.BashElementTypes
import pro.drabeno.BashWrapperNode
import pro.drabeno.ArithmeticElement
import pro.drabeno.BinaryCondition2
import pro.drabeno.CommandUtil
import pro.drabeno.CommentElement
import pro.drabeno.DeclarationUtil
import pro.drabeno.KeywordSets
import pro.drabeno.NamedValue
import pro.drabeno.ReferenceUtil
import pro.drabeno.ShellBlockElement
import pro.drabeno.ShellCompositeNode
import pro.drabeno.ShellElementMarker2
import pro.drabeno.ShellNamedStubElement
import pro.drabeno.ShellPsiWrapper
import pro.drabeno.ShellScopeElement
import pro.drabeno.AttributeKeys
import pro.drabeno.TracerHolder
import pro.drabeno.WordElement
import pro.drabeno.findNamedStubElement
import pro.drabeno.hasElementType
import pro.drabeno.runInSpanEnding

class ShellDocumentationProvider : DocumentationProvider {

    /**
     * The element here is the one chosen for documentation and element1 is the element originally
     * under the caret. The span is started before rendering and handed to runInSpanEnding, which
     * gives the block the active span.
     */
    override fun generateDoc(element: PsiElement, element1: PsiElement?): String? {
        val span = TracerHolder.instance.getTracer(spanName).startSpan()

        return span.runInSpanEnding { activeSpan ->
            val docElement = resolveDocElement(element, element1)
            // Both a null result and an empty string record false on the span.
            val isNotEmpty = !(docElement.isNullOrEmpty())
            activeSpan.setAttribute(AttributeKeys.instance.booleanKey8, isNotEmpty)
            docElement
        }
    }

    /**
     * Works in two phases. First, when the element or its word-like wrapper parent belongs to a
     * command but is not a declaration, the target moves to the name identifier of the reference's
     * first resolved result, or stays unchanged if nothing resolves. Second, the first matching
     * type branch renders the text, so order matters: ShellNamedStubElement is tested before
     * BashNamedElement, and the declaration and command checks come only after every type test.
     */
    private fun resolveDocElement(element: PsiElement, element1: PsiElement?): String? {
        var target: PsiElement = element
        val parent = element.getParent()
        if (BashPsiUtil.getDeclaration(element) == null && CommandUtil.getCommand(element) != null) {
            target = nameTargetOf(element) ?: target
        } else if (parent is ShellElementMarker2 || parent is WordElement || parent is ShellPsiWrapper) {
            // && binds tighter than ||, so this holds when the parent is a non-declaration inside
            // a command, or when the element itself is inside a command.
            if (BashPsiUtil.getDeclaration(parent) == null && CommandUtil.getCommand(parent) != null ||
                CommandUtil.getCommand(element) != null
            ) {
                target = nameTargetOf(parent) ?: target
            }
        }

        if (target is ComputedShellItem) {
            return target.computeText()
        } else if (target is ShellNamedStubElement) {
            return target.generateDoc(element1, null)
        } else if (target is BashNamedElement) {
            // If no stub is found this returns null at once rather than trying the later branches.
            val stub = target.findNamedStubElement(false)
            return stub?.let { it.generateDoc(element1, target.name) }
        } else if (target is ShellBlockElement) {
            return target.renderFullDoc(element1)
        } else if (target is ShellElementMarker2) {
            return target.renderFullDoc(element1)
        } else if (target is BashPsiElementMarker) {
            return target.renderCommandDoc(element1)
        } else if (target is BinaryCondition2) {
            return target.renderFunctionDoc(element1)
        } else if (target is BashWrapperNode) {
            return target.renderWordDoc(element1)
        } else if (target is ShellScopeElement) {
            return target.renderVariableDoc(element1)
        } else if (target is ArithmeticElement) {
            return target.renderAssignmentDoc(element1)
        } else if (target is ShellCompositeNode) {
            return target.renderNameDoc(element1)
        } else if (target is NamedValue) {
            return target.renderTypeDoc(element1)
        } else if (target is CommentElement) {
            return target.renderCharDoc(element1)
        } else if (BashPsiUtil.getDeclaration(target) != null) {
            return target.renderFullDoc(element1)
        } else if (CommandUtil.getCommand(target) != null) {
            return target.renderBriefDoc(element1)
        } else if (element1?.let { CommandUtil.getCommand(it) } != null) {
            return target.renderBriefDoc(element1)
        }
        return null
    }

    /**
     * A DocumentedLookup supplies its own element and a PreviewableLookup's target is used as a
     * PsiElement. Any other lookup object, including null, yields no element.
     */
    override fun getDocumentationElementForLookupItem(manager: PsiManager, any: Any?, element: PsiElement?): PsiElement? {
        if (any is DocumentedLookup) {
            return any.getDocElement()
        } else if (any is PreviewableLookup) {
            return any.getTarget() as PsiElement
        }

        return null
    }

    /**
     * The offset i is the caret position. When the caret sits just after a real token, for example
     * right after "foo" with a space following, the element at i is whitespace and the token
     * ending at i - 1 is documented instead.
     */
    override fun getCustomDocumentationElement(editor: Editor, file: PsiFile, element: PsiElement?, i: Int): PsiElement? {
        val eNode = element?.node
        // At offset 0 there is no previous character to look at.
        val prev = if(i >= 1) file.findElementAt(i - 1) else null
        val e1 = if(eNode != null && prev != null && !TreeUtil.isWhitespaceOrComment(prev.node)) {
            if(TreeUtil.isWhitespaceOrComment(eNode)) {
                prev // If we are on whitespace, then use the previous end of the element
            } else if(eNode.elementType in TokenSets.terminationDelimTypes){
                prev
           } else {
                element
           }
        } else element

        // With no element at the caret there is nothing to document.
        val target: PsiElement = e1 ?: return null

        // An element that is already a declaration or lies inside a command is returned unchanged,
        // otherwise the checks below look for an enclosing construct to document.
        if (BashPsiUtil.getDeclaration(target) == null && CommandUtil.getCommand(target) == null) {
            val parent = target.getParent()
            if ((parent is ShellElementMarker2 || parent is WordElement || parent is ShellPsiWrapper) &&
                (BashPsiUtil.getDeclaration(parent) != null || CommandUtil.getCommand(parent) != null ||
                    CommandUtil.getCommand(target) != null)
            ) {
                return parent
            }
            // Covers an empty-text element whose previous sibling is the root of its enclosing
            // block.
            if (parent is ShellBlockElement && target.textMatches("") && parent.getRoot() == target.getPrevSibling()) {
                return target.getPrevSibling()
            }
            // Reference tokens are resolved through the platform's target lookup, and only named
            // results are accepted; any other result falls through to the checks below.
            if (hasElementType(target, BashElementTypes.REFERENCE_TOKEN)) {
                val foundTarget = TargetElementUtil.getInstance().findTargetElement(editor, 1, i)
                if (foundTarget is ShellNamedStubElement || foundTarget is BashNamedElement) {
                    return foundTarget
                }
            }
            // Only the first child of such a node maps to the node itself.
            if (parent is BashPsiElementMarker && target.getPrevSibling() == null) {
                return parent
            }
            if (parent is ArithmeticElement) {
                return parent
            }
            if (parent is NamedValue) {
                return parent
            }
            if (parent is CommentElement) {
                return parent
            }
            // These constructs are documented only when the caret is on one of their keywords, not
            // on other tokens inside them.
            if ((parent is ShellScopeElement || parent is BinaryCondition2 || parent is BashWrapperNode) &&
                target.text in KeywordSets.blockKeywords
            ) {
                return parent
            }
            if (parent is ShellCompositeNode && target.text in KeywordSets.compositeKeywords) {
                return parent
            }
            if (DeclarationUtil.isDeclarationHead(target)) {
                return target.findNamedStubElement(false) as PsiElement?
            }
            if (target is BashNamedElement) {
                return target.findNamedStubElement(false) as PsiElement?
            }
            // Returning null leaves the choice of element to the platform.
            return null
        }
        return target
    }

    // Resolves the reference at the element and prefers the name identifier of the first target
    private fun nameTargetOf(element: PsiElement): PsiElement? {
        return ReferenceUtil.getReference(element)?.resolve(true)?.firstOrNull()?.let {
            (it as? PsiNameIdentifierOwner)?.nameIdentifier ?: it
        }
    }

    companion object {
        /**
         * Computed once, when the companion is initialised, and reused for every span.
         */
        private val spanName: String = decode("")

        // XOR-decodes an obfuscated string constant
        private fun decode(encoded: String): String {
            // Each character is XORed with 124 combined with a mask that cycles every seven
            // positions, and the result is interned so equal names share one instance.
            val chars = encoded.toCharArray()
            for (index in chars.indices) {
                val mask = when (index % 7) {
                    0 -> 19
                    1 -> 21
                    2 -> 73
                    3 -> 31
                    4 -> 96
                    5 -> 81
                    else -> 26
                }
                chars[index] = (chars[index].code xor (124 xor mask)).toChar()
            }
            return String(chars).intern()
        }
    }
}
