package pro.drabeno.shell

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.impl.source.tree.injected.changesHandler.CommonInjectedFileChangesHandler

/** The changes handler of a fragment injected into shell hosts: it holds only while each of its hosts is still valid. */
class ShellInjectedFileChangesHandler(
    shreds: List<PsiLanguageInjectionHost.Shred>,
    editor: Editor,
    document: Document,
    psiFile: PsiFile,
) : CommonInjectedFileChangesHandler(shreds, editor, document, psiFile) {
    override fun isValid(): Boolean = super.isValid() && markers.all(ValidHostMarkerFilter)
}
