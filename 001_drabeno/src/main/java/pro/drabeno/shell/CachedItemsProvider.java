package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.CachedValueProvider;

import java.util.List;

/** The files a script includes, in the order the include resolver takes them, cached on the script's PSI. */
final class CachedItemsProvider implements CachedValueProvider<List<IncludeRef>> {
    private final Project project;
    private final PsiFile psiFile;
    private final VirtualFile file;

    CachedItemsProvider(Project project, PsiFile psiFile, VirtualFile file) {
        this.project = project;
        this.psiFile = psiFile;
        this.file = file;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Result<List<IncludeRef>> compute() {
        return Result.create((List<IncludeRef>) FileItemUtil.getSortedItems(project, file), psiFile, VirtualFileManager.getInstance());
    }
}
