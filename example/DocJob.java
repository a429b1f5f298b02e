package example;

import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

/**
 * The `doc FILE OFFSET` job: quick documentation as the host asks for it. The element is what the reference at the
 * offset resolves to, else the leaf at the offset; the original element is the leaf. The providers registered for the
 * file's language (and the languages it is a dialect of) are asked in turn; the first documentation is printed.
 */
final class DocJob {
    private DocJob() {
    }

    static String run(Launcher host, VirtualFile file, int offset) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        PsiElement original = psi.findElementAt(offset);
        if (original == null) return "no element at " + offset;
        PsiElement element = original;
        for (PsiReference reference : ResolveJob.referencesAt(psi, offset)) {
            PsiElement target = reference.resolve();
            if (target != null) {
                element = target;
                break;
            }
        }
        for (DocumentationProvider provider : CompleteJob.<DocumentationProvider>forLanguage(
                "com.intellij.lang.documentationProvider", psi.getLanguage())) {
            String doc = provider.generateDoc(element, original);
            if (doc != null) return doc;
        }
        return "no documentation";
    }
}
