package example;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.lineMarker.ExecutorAction;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.icons.AllIcons;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The runmarkers job: asks the run-line marker contributors registered for the file's language about each leaf, as
 * the gutter does, and prints each marker: its line, its tooltip, the state of its last run where its icon shows one, and its actions (a group by its actions), each with its executor and the
 * configuration the producers make from the marker's element, which the action runs.
 */
public final class RunMarkersJob {
    private static final LanguageExtension<RunLineMarkerContributor> CONTRIBUTORS = new LanguageExtension<>("com.intellij.runLineMarkerContributor");

    private RunMarkersJob() {
    }

    public static List<String> markers(Launcher host, VirtualFile file) throws Exception {
        PsiFile psi = RunJob.psiFile(host, file);
        List<String> lines = new ArrayList<>();
        for (PsiElement leaf = PsiTreeUtil.firstChild(psi); leaf != null; leaf = PsiTreeUtil.nextLeaf(leaf)) {
            for (RunLineMarkerContributor contributor : CONTRIBUTORS.allForLanguage(psi.getLanguage())) {
                RunLineMarkerContributor.Info info = contributor.getInfo(leaf);
                if (info == null) continue;
                int line = StringUtil.offsetToLineNumber(psi.getText(), leaf.getTextRange().getStartOffset()) + 1;
                String state = info.icon == AllIcons.RunConfigurations.TestState.Red2 ? " (last run failed)"
                        : info.icon == AllIcons.RunConfigurations.TestState.Green2 ? " (last run passed)" : "";
                lines.add("line " + line + ": " + (info.tooltipProvider == null ? "" : info.tooltipProvider.apply(leaf)) + state);
                RunConfiguration configuration = RunJob.produce(leaf);
                for (AnAction action : info.getActions()) {
                    String executor = action instanceof ExecutorAction e ? e.getExecutor().getId()
                            : action instanceof DefaultActionGroup g ? Arrays.stream(g.getChildren(null)).map(a -> a.getClass().getSimpleName()).toList().toString()
                            : action.getClass().getSimpleName();
                    lines.add("  " + executor + ": " + (configuration == null ? "no configuration" : configuration.getName()));
                }
            }
        }
        return lines;
    }
}
