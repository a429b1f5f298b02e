package pro.drabeno.shell

import com.intellij.formatting.service.FormattingService
import com.intellij.psi.PsiFile

/**
 * Predicate evaluating whether a formatting service can format [file].
 */
private class CanFormatPredicate(private val file: PsiFile) : (FormattingService) -> Boolean {
    override fun invoke(service: FormattingService): Boolean = service.canFormat(file)
}
