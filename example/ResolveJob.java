package example;

import com.intellij.codeInsight.navigation.actions.GotoDeclarationHandler;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.ShellDeclarations;

/**
 * The `resolve FILE OFFSET` job: the references at the offset, as the editor's go to declaration finds them
 * (the leaf at the offset and its parents, each reference whose range holds the offset), and where each leads; then
 * the targets that the registered go to declaration handlers give for the leaf at the offset.
 * The file's folder is the project: its files are found through the core's local file system and PsiManager.
 */
public final class ResolveJob {
    private ResolveJob() {
    }

    /** The file as the project's PSI holds it; the project's files are indexed, as the host does when it opens one. */
    public static PsiFile psiFile(Launcher host, VirtualFile file) {
        PsiFile psi = PsiManager.getInstance(host.project.getProject()).findFile(file);
        if (psi == null) throw new IllegalArgumentException("no PSI for " + file.getPath());
        for (PsiFile each : ShellDeclarations.projectFiles(psi)) FileBasedIndex.getInstance().indexFile(each);
        return psi;
    }

    /** The references whose range holds the offset, from the innermost element out. */
    public static List<PsiReference> referencesAt(PsiFile file, int offset) {
        List<PsiReference> found = new ArrayList<>();
        for (PsiElement e = file.findElementAt(offset); e != null && !(e instanceof PsiFile); e = e.getParent()) {
            for (PsiReference reference : e.getReferences()) {
                TextRange range = reference.getRangeInElement().shiftRight(e.getTextRange().getStartOffset());
                if (reference.getElement() == e && range.containsOffset(offset)) found.add(reference);
            }
        }
        return found;
    }

    /** Where the element stands: its file, range and class. */
    public static String describe(PsiElement target) {
        if (target == null) return "nothing";
        PsiFile file = target.getContainingFile();
        String name = file == null ? target.toString() : file.getName();
        return name + " " + target.getTextRange() + " " + target.getClass().getSimpleName();
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset) {
        PsiFile psi = psiFile(host, file);
        List<String> lines = new ArrayList<>();
        for (PsiReference reference : referencesAt(psi, offset)) {
            PsiElement element = reference.getElement();
            String head = "reference " + reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset())
                    + " \"" + reference.getCanonicalText() + "\" (" + reference.getClass().getSimpleName() + ") -> ";
            if (reference instanceof PsiPolyVariantReference poly) {
                ResolveResult[] results = poly.multiResolve(false);
                if (results.length == 0) lines.add(head + "nothing");
                for (ResolveResult result : results) lines.add(head + describe(result.getElement()));
            } else {
                lines.add(head + describe(reference.resolve()));
            }
        }
        PsiElement source = psi.findElementAt(offset);
        for (GotoDeclarationHandler handler : Launcher.<GotoDeclarationHandler>extensions("com.intellij.gotoDeclarationHandler", null)) {
            PsiElement[] targets = handler.getGotoDeclarationTargets(source, offset, null);
            for (PsiElement target : targets == null ? PsiElement.EMPTY_ARRAY : targets) {
                lines.add("go to declaration (" + handler.getClass().getSimpleName() + ") -> " + describe(target));
            }
        }
        if (lines.isEmpty()) lines.add("no reference at " + offset);
        return lines;
    }
}
