package pro.drabeno.shell

import com.intellij.codeInsight.completion.OffsetKey
import com.intellij.patterns.ElementPattern
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.PsiElement
import pro.drabeno.ShellTokenTypes

/** Where variable completion applies, and the offsets it notes before the completion starts. */
object ShellCompletionPatterns {
    /** A variable use, `$NAME`. */
    val variablePattern: ElementPattern<PsiElement> = PlatformPatterns.psiElement().withElementType(ShellTokenTypes.VARIABLE)

    /** The name in a parameter expansion, `${NAME}`. */
    val expansionPattern: ElementPattern<PsiElement> = PlatformPatterns.psiElement().withElementType(ShellTokenTypes.VARIABLE_NAME)

    /** A name whose parent element holds the whole expression being completed. */
    val prefixPattern: ElementPattern<PsiElement> = expansionPattern

    /** Where the typed expression starts. */
    val prefixStartKey: OffsetKey = OffsetKey.create("shellPrefixStart")

    /** Where the expression around the caret ends: text up to it is replaced by the chosen name. */
    val expressionEndKey: OffsetKey = OffsetKey.create("shellExpressionEnd", true)
}
