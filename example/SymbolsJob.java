package example;

import com.intellij.navigation.ChooseByNameContributorEx;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.util.indexing.FindSymbolParameters;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.ShellDeclarations;

/**
 * The `symbols FILE NAME` job: the host indexes the stubs of the project's files, then asks each registered go to
 * symbol contributor for the items of the name, as go to symbol does.
 */
public final class SymbolsJob {
    private SymbolsJob() {
    }

    public static List<String> run(Launcher host, VirtualFile file, String name) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        for (PsiFile each : ShellDeclarations.projectFiles(psi)) StubIndex.getInstance().indexFile(each);
        GlobalSearchScope scope = GlobalSearchScope.allScope(host.project.getProject());
        List<String> lines = new ArrayList<>();
        for (ChooseByNameContributorEx contributor : Launcher.<ChooseByNameContributorEx>extensions("com.intellij.gotoSymbolContributor", null)) {
            contributor.processElementsWithName(name, item -> {
                lines.add("symbol " + item.getName() + ": " + ResolveJob.describe((PsiElement) item));
                return true;
            }, new FindSymbolParameters(host.project.getProject(), scope));
        }
        if (lines.isEmpty()) lines.add("no symbol " + name);
        return lines;
    }
}
