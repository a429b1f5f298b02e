package pro.drabeno

import com.intellij.openapi.diagnostic.Logger
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import pro.drabeno.shell.PackedPosition
import pro.drabeno.shell.PackedRanges

// The scopes the include resolver checks a variable use against, as the definitions index packs them.

/** The function around the element, whose body is the scope of its local variables. */
fun PsiElement.findScopeOwner(strict: Boolean = false): FunctionDefinition? =
    PsiTreeUtil.getParentOfType(this, FunctionDefinition::class.java, strict)

/** The function around the element, in whose body the element's name may be declared local. */
fun PsiElement.findEnclosingBlock(): FunctionDefinition? = findScopeOwner()

/** The innermost subshell (`( ... )`) around the element. */
fun PsiElement.findDeepestSubshell(): SubshellCommand? = PsiTreeUtil.getParentOfType(this, SubshellCommand::class.java)

/** The packed scope of the function's local variables (its body's inner range), -1 for none. */
fun calculateScopeTree(owner: FunctionDefinition?): Long =
    PackedRanges.fromNullableTextRange(owner?.let { findParentArithmeticElement(it)?.declaredRange() })

/** The function around the element, whose body is the scope the variable completion is asked from. */
fun findEnclosingElement(element: PsiElement): FunctionDefinition? = element.findScopeOwner()

/** The packed scope of the function's local variables, -1 for none (at the top level). */
fun FunctionDefinition?.packedRangeOf(): Long = calculateScopeTree(this)

/** The assignment or declaration around the element, in whose value the element stands. */
fun findEnclosingDeclaration(element: PsiElement): AssignmentElement? =
    PsiTreeUtil.getParentOfType(element, AssignmentElement::class.java)

/** The packed range of the element. */
fun calculateDosposSafe(element: PsiElement): PackedPosition = PackedPosition(PackedRanges.fromTextRange(element.textRange))

/** The command that holds the element, whose name the element may be. */
fun PsiElement.findOwner(): CommandElement? = PsiTreeUtil.getParentOfType(this, CommandElement::class.java)

/** The packed range of the element, -1 for none. */
fun offsetRangeOf(element: PsiElement?): Long = PackedRanges.fromNullableTextRange(element?.textRange)

fun Logger.logWarn(message: String) = warn(message)
