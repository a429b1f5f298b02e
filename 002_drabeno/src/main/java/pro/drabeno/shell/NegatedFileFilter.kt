package pro.drabeno.shell

import com.intellij.psi.PsiFile

internal class NegatedFileFilter(private val predicate: ResolveContext<ResolveState2>) : (PsiFile) -> Boolean {
    /**
     * Returns true exactly for the files the wrapped predicate rejects.
     */
    override fun invoke(file: PsiFile): Boolean = !predicate.isSkipped(file)
}
