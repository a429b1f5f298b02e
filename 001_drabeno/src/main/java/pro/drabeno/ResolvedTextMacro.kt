/*
 * Base for live-template macros in shell contexts whose result is the first visible declared name
 * that a subclass accepts. computeTextResult walks declarations from the template's start element
 * through ScopeWalker.LOOKUP and passes each one to captureMatch. captureMatch asks matches with
 * that declaration's resolve state and records the first hit in a shared Ref, which stops the
 * walk. When nothing matches, the result is fallbackText.
 */
package pro.drabeno

import com.intellij.codeInsight.template.Expression
import com.intellij.codeInsight.template.ExpressionContext
import com.intellij.codeInsight.template.Result
import com.intellij.codeInsight.template.TemplateContextType
import com.intellij.codeInsight.template.TextResult
import com.intellij.codeInsight.template.macro.MacroBase
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import kotlin.jvm.internal.Ref
import pro.drabeno.shell.ResolveState2
import pro.drabeno.shell.ScopeWalker

abstract class ResolvedTextMacro(name: String, presentableName: String) : MacroBase(name, presentableName) {

    companion object {

        private const val fallbackText: String = ""

        // Stores the first declared name accepted by the macro; returns false to stop the walk once found
        private fun captureMatch(
            context: ExpressionContext,
            macro: ResolvedTextMacro,
            result: Ref.ObjectRef<String?>,
            e: PsiElement,
            state: ResolveState
        ): Boolean {
            e.declarationName()?.let { name ->
                e.resolveState(context.project)?.let { unshiftedState ->
                    if (macro.matches(name, unshiftedState)) {
                        result.element = name
                    }
                }
            }
            // Returning false once a name is stored ends processing, so later declarations cannot
            // overwrite the first match.
            return result.element == null
        }
    }

    /**
     * Accepts shell contexts directly, or any context whose base type is a shell context.
     */
    override fun isAcceptableInContext(type: TemplateContextType) =
        (type is ShellContextType || type.getBaseContextType() is ShellContextType)

    protected abstract fun matches(text: String, state: ResolveState2): Boolean

    public override fun calculateResult(expressions: Array<out Expression>, context: ExpressionContext, quick: Boolean): Result? =
        computeTextResult(expressions, context, quick)

    protected open fun computeTextResult(expressions: Array<out Expression>, context: ExpressionContext, quick: Boolean): TextResult? {
        // Gives no result at all when the context has no element at its start offset or that
        // element is outside a Bash file.
        val file = context.psiElementAtStartOffset?.takeIf { it.getContainingFile() is BashFile } ?: return null
        val result = Ref.ObjectRef<String?>()
        ScopeWalker.LOOKUP.processDeclarations(
            { e, s -> captureMatch(context, this, result, e, s) },
            file,
            file.getContainingFile(),
            ResolveState.initial())

        return TextResult(result.element ?: fallbackText)
    }
}
