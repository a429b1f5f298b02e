package pro.drabeno

import com.intellij.codeInspection.reference.RefElement
import com.intellij.codeInspection.reference.RefManagerExtension
import com.intellij.codeInspection.reference.RefManagerImpl
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.util.PsiTreeUtil
import pro.drabeno.shell.FunctionReference
import pro.drabeno.shell.ReferenceTarget
import pro.drabeno.shell.ResolveState2
import pro.drabeno.shell.ShellDeclarations
import pro.drabeno.shell.VariableReference

/**
 * The shell files' part of the reference graph: a node for each file, each function, each variable assignment's name
 * and each variable use, which links to the assignments it resolves to (a use of a variable that no script declares
 * gets an external name's node). Its [ReferenceBuildingVisitor] adds each element's links to the graph being built.
 */
class ShellRefManagerExtension(private val graph: RefManagerImpl? = null) : RefManagerExtension {
    /** The graph being built: each build hands the visitor an extension of its own graph. */
    val refManager: RefManagerImpl
        get() = graph!!

    override fun visitElement(element: PsiElement, manager: RefManagerImpl) {
        ReferenceBuildingVisitor(ShellRefManagerExtension(manager)).visitElement(element)
    }

    override fun createRefElement(element: PsiElement, manager: RefManagerImpl): RefElement? {
        if (element is BashFile) return BashRefFile(element, manager)
        // a function whose name the parser did not give (after `case … esac`, see README "Lexer, parser and highlighting") gets no node
        if (element is ShellNamedStubElement) return element.name?.let { ShellRefElement2(manager, element) }
        // an assignment's node stands on its name, or on the whole assignment where it gives no name element
        val declaration = element as? AssignmentElement ?: element.parent as? AssignmentElement
        if (declaration != null && (declaration.nameIdentifier ?: declaration) == element) {
            val name = ShellDeclarations.nameOf(declaration) ?: return null
            val target = if (ShellDeclarations.localOwner(declaration) == null) ReferenceTarget.GlobalVariable else ReferenceTarget.LocalVariable
            val range = element.textRange
            val info = ResolveState2(name, range.startOffset.toLong() shl 32 or range.endOffset.toLong(), target = target)
            info.entryPoint = PsiTreeUtil.getPrevSiblingOfType(declaration, GenericCommandDirective::class.java)?.text == "export"
            return ShellRefElement(info, emptyList(), element, manager)
        }
        if (element.shellReference() == null) return null
        val info = ShellDeclarations.variableInfo(element) ?: return null
        // a variable that no script of the project declares comes from outside, such as the environment
        if (info.target == null) return ExternalNameRefElement(info.name, element, manager)
        return ShellRefElement(info, emptyList(), element, manager)
    }

    companion object {
        /** The languages whose files the graph's builder makes nodes for: Bash and its zsh dialect. */
        @JvmStatic
        fun getElementTypes(): Set<BashLanguageBase> = setOf(BashLanguage, PromptLanguages)
    }
}

/** The name of the graph node that the element gets for the variable. */
fun PsiElement.refOwnerFor(info: ResolveState2): String = info.name

/** The variable reference of a use; an assignment's, which writes the variable, is none. */
fun PsiElement.shellReference(): PsiReference? =
    if (this is AssignmentElement) null else references.firstOrNull { it is VariableReference && it !is FunctionReference }

/** A use of a variable: an expansion's name, a name in arithmetic, or a name that `export` gives (it hands the value on). */
fun PsiElement.isVariableUse(): Boolean = this is ReferenceHostLeaf || this is LiteralExpressionImpl || parent is LiteralExpressionImpl ||
    this is WordLeaf && PsiTreeUtil.getPrevSiblingOfType(parent, GenericCommandDirective::class.java)?.text == "export"
