package example;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pro.drabeno.shell.PathPartReference;

/**
 * The `move FILE DIR` job, as the host's move does it: every path that leads to the moved file (found by the
 * references search) and every path in the moved file that leads to another file is written anew, relative to the
 * folder of the file that holds it, as binding the path's reference to its file does; then the project's changed files
 * are printed under their new names. The edits are made on the files' text.
 */
public final class MoveJob {
    private MoveJob() {
    }

    public static List<String> run(Launcher host, VirtualFile file, String directory) {
        PsiFile moved = ResolveJob.psiFile(host, file);
        Path oldPath = Path.of(file.getPath());
        Path newPath = oldPath.getParent().resolve(directory).normalize().resolve(file.getName());
        Map<PsiFile, List<Map.Entry<TextRange, String>>> edits = new LinkedHashMap<>();
        for (PsiReference reference : ReferencesSearch.search(moved, GlobalSearchScope.allScope(moved.getProject())).findAll()) {
            if (reference instanceof PathPartReference path) {
                Path from = Path.of(path.getElement().getContainingFile().getVirtualFile().getPath()).getParent();
                if (path.getElement().getContainingFile() == moved) from = newPath.getParent();
                edits.computeIfAbsent(path.getElement().getContainingFile(), key -> new ArrayList<>()).add(Map.entry(path.rangeInFile(), relative(from, newPath, path)));
            }
        }
        for (PsiElement element : PsiTreeUtil.findChildrenOfType(moved, PsiElement.class)) {
            for (PsiReference reference : element.getReferences()) {
                if (reference instanceof PathPartReference path && reference.getElement() == element
                        && path.getRangeInElement().getEndOffset() == path.getPathRange().getEndOffset()
                        && path.resolve() instanceof PsiFile target && target != moved) {
                    Path to = Path.of(target.getVirtualFile().getPath());
                    edits.computeIfAbsent(moved, key -> new ArrayList<>()).add(Map.entry(path.rangeInFile(), relative(newPath.getParent(), to, path)));
                }
            }
        }
        edits.putIfAbsent(moved, new ArrayList<>());
        String movedName = oldPath.getParent().relativize(newPath).toString();
        List<String> lines = new ArrayList<>(RenameJob.edit(edits));
        lines.replaceAll(line -> line.equals("--- " + moved.getName()) ? "--- " + movedName : line);
        return lines;
    }

    /** The path from the folder to the file, written as the old path was: with a leading `./` if it had one. */
    private static String relative(Path from, Path to, PathPartReference old) {
        String path = from.relativize(to).toString();
        String oldText = old.getPathRange().substring(old.getElement().getText());
        return oldText.startsWith("./") && !path.startsWith("../") ? "./" + path : path;
    }
}
