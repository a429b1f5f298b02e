package example;

import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.ShellDeclarations;

/**
 * The `usages FILE OFFSET` job: the element at the offset (what a reference there resolves to, else the declaration
 * whose name stands there), then every reference to it in the project's files, as the host's reference search finds
 * them, with the type the registered find-usages provider gives.
 */
public final class UsagesJob {
    private UsagesJob() {
    }

    /** What a reference at the offset resolves to, else the named element whose name leaf holds the offset. */
    public static PsiElement target(PsiFile file, int offset) {
        for (PsiReference reference : ResolveJob.referencesAt(file, offset)) {
            PsiElement resolved = reference.resolve();
            if (resolved != null) return resolved;
        }
        for (PsiElement e = file.findElementAt(offset); e != null && !(e instanceof PsiFile); e = e.getParent()) {
            if (e instanceof PsiNamedElement) {
                PsiElement name = ShellDeclarations.nameLeaf(e);
                if (name != null && name.getTextRange().containsOffset(offset)) return e;
            }
        }
        return null;
    }

    /** The references to the target in the project's files, in file and text order, as the host's search finds them. */
    public static List<PsiReference> references(PsiElement target) {
        return new ArrayList<>(ReferencesSearch.search(target, GlobalSearchScope.allScope(target.getProject())).findAll());
    }

    public static FindUsagesProvider provider(PsiElement element) {
        List<FindUsagesProvider> providers = Launcher.extensions("com.intellij.lang.findUsagesProvider", element.getLanguage().getID());
        return providers.isEmpty() ? null : providers.get(0);
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset) {
        PsiElement target = target(ResolveJob.psiFile(host, file), offset);
        FindUsagesProvider provider = target == null ? null : provider(target);
        if (provider == null || !provider.canFindUsagesFor(target)) return List.of("no usages can be found at " + offset);
        List<String> lines = new ArrayList<>();
        lines.add(provider.getType(target) + " " + provider.getDescriptiveName(target) + ": " + ResolveJob.describe(target));
        for (PsiReference reference : references(target)) {
            PsiElement element = reference.getElement();
            lines.add("usage " + element.getContainingFile().getName() + " "
                    + reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset()) + " \"" + element.getText() + "\"");
        }
        return lines;
    }
}
