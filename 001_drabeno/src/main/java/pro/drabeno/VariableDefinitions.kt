package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.util.PsiTreeUtil
import pro.drabeno.shell.FunctionReference
import pro.drabeno.shell.VariableAttributes
import pro.drabeno.shell.VariableReference

/** Where a variable or function is defined and what its definition says, for the quick documentation. */

fun findReference(element: PsiElement): PsiReference? = element.references.firstOrNull()

/** The assignment whose name the element is (or the assignment itself). */
private fun assignmentOf(element: PsiElement): NamedShellElementBase? {
    if (element is NamedShellElementBase) return element
    val assignment = PsiTreeUtil.getParentOfType(element, NamedShellElementBase::class.java) ?: return null
    val name = assignment.nameIdentifier ?: return null
    return if (PsiTreeUtil.isAncestor(name, element, false)) assignment else null
}

/** The name of the variable that the element declares: an assignment or its name. */
fun findDeclaredVariableName(element: PsiElement): String? = assignmentOf(element)?.name

/** The name of the variable that the element uses, as `$NAME`, declared or not (such as one of the environment). */
fun findEnvironmentVariableName(element: PsiElement): String? =
    element.references.firstOrNull { it is VariableReference && it !is FunctionReference }?.canonicalText

fun PsiElement.resolveName(): String? = findDeclaredVariableName(this)

fun PsiElement.documentationName(): String? = findEnvironmentVariableName(this)

/** Whether the element is the name of a function definition. */
fun PsiElement.mustReplace(): Boolean = (parent as? ShellNamedElement)?.nameIdentifier == this

/** The attributes of the assignment at the place: its value and the options of the command that declares it. */
fun contextVariableAttributes(context: PsiElement, project: Project): VariableAttributes? {
    val assignment = assignmentOf(context) ?: return null
    val value = assignment.text.substringAfter('=', "").ifEmpty { null }
    val command = assignment.parent?.firstChild?.takeIf { it != assignment } ?: return VariableAttributes(value, 0L, 0L)
    val options = generateSequence(command.nextSibling) { it.nextSibling }.takeWhile { it != assignment }
        .map { it.text }.filter { it.startsWith("-") }.joinToString("") { it.removePrefix("-") }
    return VariableAttributes.fromOptions(command.text, options, value)
}

/** The attributes of the assignment that the name is, or that its reference resolves to. */
fun declaredVariableAttributes(name: PsiElement, project: Project): VariableAttributes? =
    contextVariableAttributes(findReference(name)?.resolve() ?: name, project)

/** A definition the plug-in brings itself: one in no file on disk. */
fun isBuiltinDefinition(element: PsiElement): Boolean = element.containingFile?.virtualFile == null

/** A definition in a file of the system (under /etc, /usr, /lib or /opt). */
fun isSystemDefinition(element: PsiElement): Boolean {
    val path = element.containingFile?.virtualFile?.path ?: return false
    return listOf("/etc/", "/usr/", "/lib/", "/opt/").any { path.startsWith(it) }
}

/** A definition in a file outside the project's folder. */
fun isExternalDefinition(element: PsiElement): Boolean {
    val path = element.containingFile?.virtualFile?.path ?: return false
    val base = element.project.basePath ?: return false
    return !path.startsWith("$base/") && !isSystemDefinition(element)
}

fun stripQuotes(text: String): String = StringUtil.unquoteString(text)
