package pro.drabeno

import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

object ShellPsiUtil2 {
    /** Whether the file is a fragment injected into a host element of another file. */
    @JvmStatic
    fun isInjectedFile(file: PsiFile): Boolean = InjectedLanguageManager.getInstance(file.project).isInjectedFragment(file)

    /** Whether the element is a single line break token. */
    @JvmStatic
    fun isMatch(element: PsiElement): Boolean = PsiTreeHelper2.hasType(element, ShellTokenTypes.LINE_FEED) && element.textLength == 1
}
