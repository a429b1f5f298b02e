package example;

import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

import java.util.List;

/**
 * The `doc FILE OFFSET` job: quick documentation as the host asks for it. The element is the one a registered provider
 * gives as its custom documentation element at the offset, else what the reference at the offset resolves to, else the
 * leaf at the offset; the original element is the leaf. The providers registered for the
 * file's language (and the languages it is a dialect of) are asked in turn; the first documentation is printed.
 */
final class DocJob {
    private DocJob() {
    }

    static String run(Launcher host, VirtualFile file, int offset) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        PsiElement original = psi.findElementAt(offset);
        if (original == null) return "no element at " + offset;
        List<DocumentationProvider> providers = CompleteJob.forLanguage("com.intellij.lang.documentationProvider", psi.getLanguage());
        TextEditor editor = new TextEditor(new TextDocument(psi.getText()), offset, null);
        PsiElement element = null;
        for (DocumentationProvider provider : providers) {
            if (element == null) element = provider.getCustomDocumentationElement(editor, psi, original, offset);
        }
        for (PsiReference reference : element != null ? List.<PsiReference>of() : ResolveJob.referencesAt(psi, offset)) {
            element = reference.resolve();
            if (element != null) break;
        }
        if (element == null) element = original;
        for (DocumentationProvider provider : providers) {
            String doc = provider.generateDoc(element, original);
            if (doc != null) return doc;
        }
        return "no documentation";
    }
}
