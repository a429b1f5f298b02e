/*
 * Puts a run icon in the gutter at the start of plain Bash files. getInfo accepts only a leaf
 * element starting at offset 0, so each file gets at most one marker. The file must also be a
 * physical, non-injected Bash file that BatsFileDetector does not flag as a Bats file. The actions
 * come from RunLineMarkerActions, and no marker appears when there are none. Being DumbAware, it
 * is consulted even while indexes are being built.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.LeafElement;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashFile;
import pro.drabeno.ShellPsiUtil2;
import pro.drabeno.shell.testrunner.bats.BatsFileDetector;

public final class TestRunLineMarkerContributor extends RunLineMarkerContributor implements DumbAware {

    @Nullable
    public RunLineMarkerContributor.Info getInfo(@NotNull PsiElement element) {

        // The contributor is asked about many elements; keeping only the leaf at offset 0 yields
        // one marker per file instead of one per token.
        if (!(element instanceof LeafElement) || element.getTextRange().getStartOffset() != 0) {
            return null;
        }
        PsiFile psiFile = element.getContainingFile();
        // A file of another type becomes null and is rejected by the check below.
        if (!(psiFile instanceof BashFile)) {
            psiFile = null;
        }
        @Nullable BashFile containingFile = (BashFile) psiFile;
        if (containingFile == null) {
            return null;
        }
        // Bats files are left out here, so this contributor only handles plain scripts.
        if (BatsFileDetector.isBatsFile(containingFile)) {
            return null;
        }
        // Files injected into other languages get no marker.
        if (ShellPsiUtil2.INSTANCE.isInjectedFile(containingFile)) {
            return null;
        }
        // Files without a physical view provider, such as ones held only in memory, get no marker.
        if (!containingFile.getViewProvider().isPhysical()) {
            return null;
        }
        List actions = RunLineMarkerActions.getActions(element);
        if (!actions.isEmpty()) {
            @NotNull Function1 it = (Function1)      new FileNameLambda(containingFile);
            // The tooltip function is given the element each time and builds its text through
            // FileNameLambda for the containing file.
            return new ShellRunLineMarkerInfo(AllIcons.RunConfigurations.TestState.Run,
                    (AnAction[]) ((Collection) actions).toArray(new AnAction[0]), value -> applyFunction(it, value));
        } else {
            return null;
        }
    }

    @NotNull
    private static final String applyFunction(Function1 function, Object p1) {
        return (String) function.invoke(p1);
    }
}
