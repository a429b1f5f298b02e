package example;

import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.Executor;
import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.RunContextAction;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.lineMarker.ExecutorAction;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.icons.AllIcons;
import com.intellij.lang.LanguageExtension;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.drabeno.shell.runConfig.ShellRunConfiguration;


/**
 * The runmarkers job: asks the run-line marker contributors registered for the file's language about each leaf, as
 * the gutter does, and prints each marker: its line, its tooltip, the state of its last run where its icon shows one, and its actions (a group by its actions), each with its executor and the
 * configuration the producers make from the marker's element, which the action runs; an executor no runner serves for it is hidden.
 * An action that runs the script with an interpreter of the interpreters table is performed, as the user does it: the
 * configuration it makes and runs (which the project keeps), its interpreter, and the errors the run posts.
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
                    if (action instanceof RunContextAction) {
                        lines.addAll(perform(host, action, leaf));
                        continue;
                    }
                    if (action instanceof ExecutorAction e && hidden(e.getExecutor(), configuration)) continue;
                    String executor = action instanceof ExecutorAction e ? e.getExecutor().getId()
                            : action instanceof DefaultActionGroup g ? Arrays.stream(g.getChildren(null)).map(a -> a.getClass().getSimpleName()).toList().toString()
                            : action.getClass().getSimpleName();
                    lines.add("  " + executor + ": " + (configuration == null ? "no configuration" : configuration.getName()));
                }
            }
        }
        return lines;
    }

    /**
     * Whether the host hides an executor's action: where no registered runner runs the configuration under it. Its own
     * default runner runs any configuration under the run executor.
     */
    private static boolean hidden(Executor executor, RunConfiguration configuration) {
        return configuration != null && !executor.getId().equals(DefaultRunExecutor.EXECUTOR_ID) && ProgramRunner.getRunner(executor.getId(), configuration) == null;
    }

    /**
     * Performs an action that runs the script from the marker's element as the user does (update, then actionPerformed
     * where it shows): its text, the configuration it made and ran (which the project keeps) with its interpreter, and
     * the errors it posted.
     */
    private static List<String> perform(Launcher host, AnAction action, PsiElement element) {
        Project project = host.project.getProject();
        DataContext context = dataId -> Location.DATA_KEY.is(dataId) ? new PsiLocation<>(element) : CommonDataKeys.PROJECT.is(dataId) ? project : null;
        AnActionEvent event = new AnActionEvent(context);
        action.update(event);
        if (!event.getPresentation().isEnabled()) return List.of("  " + action.getClass().getSimpleName() + ": not shown");
        List<String> lines = new ArrayList<>();
        var connection = ApplicationManager.getApplication().getMessageBus().connect(host.project.getParentDisposable());
        connection.subscribe(Notifications.TOPIC, n -> lines.add("    " + n.getType() + ": " + n.getContent()));
        List<RunnerAndConfigurationSettings> kept = RunManager.getInstance(project).getAllSettings();
        int before = kept.size();
        try {
            action.actionPerformed(event);
        } finally {
            connection.dispose();
        }
        String ran = kept.size() == before ? "nothing run" : kept.get(kept.size() - 1).getConfiguration() instanceof ShellRunConfiguration c
                ? c.getName() + " (" + c.getInterpreterType() + " " + c.getInterpreterPath() + ")" : kept.get(kept.size() - 1).getConfiguration().getName();
        lines.add(0, "  " + event.getPresentation().getText() + ": " + ran);
        return lines;
    }
}
