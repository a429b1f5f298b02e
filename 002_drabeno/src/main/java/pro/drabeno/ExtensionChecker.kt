package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile

/** An extension that tells whether a ShellCheck finding at a range of a file is one it accepts. */
interface ExtensionChecker {
    fun matches(file: PsiFile, range: TextRange, context: CheckContext): Boolean
}
