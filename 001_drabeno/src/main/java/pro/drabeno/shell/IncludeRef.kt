package pro.drabeno.shell

import com.intellij.psi.PsiFile

/** An include link between two scripts: the other file, and the offset of the include's path in the including one. */
data class IncludeRef(val psiFile: PsiFile, val range: Int)
