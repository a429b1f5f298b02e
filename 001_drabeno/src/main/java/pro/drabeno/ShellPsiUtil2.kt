package pro.drabeno

import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.psi.PsiFile

object ShellPsiUtil2 {
    /** Whether the file is a fragment injected into a host element of another file. */
    @JvmStatic
    fun isInjectedFile(file: PsiFile): Boolean = InjectedLanguageManager.getInstance(file.project).isInjectedFragment(file)
}
