/*
 * Runs one action, or clicks one notice link, against a file and returns a log of the effects.
 * perform resolves the id, first as an action and otherwise as notice link text, and builds a data
 * context. It then listens for notifications, snapshots every option and clears the recorded
 * spans, all before anything runs. Afterwards it disposes the listener, takes a second snapshot
 * and compares the two. notices asks every editor notification provider for its panel, and links
 * reads each panel's hyperlinks. options and fields flatten settings objects into a map of string
 * values, so the two snapshots compare by text.
 */
package example;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.application.options.CodeStyle;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.EditorNotificationProvider;
import com.intellij.ui.HyperlinkLabel;

import io.opentelemetry.sdk.trace.data.SpanData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javax.swing.JComponent;

import pro.drabeno.ActionRegistry;
import pro.drabeno.shell.ShellCodeStyleSettings;

/**
 * The action job: performs the action of plugin.xml with the id on the file, in its project, as the host does when the
 * user invokes it (update, then actionPerformed where it is enabled), and lists what it did: its presentation, the
 * spans recorded, the settings and code-style options it changed, the notifications posted and highlighting restarts,
 * then the notices above the file's editor. An id that names no action clicks the link of that text in a notice.
 */
final class ActionJob {
    private ActionJob() {
    }

    static List<String> perform(Launcher host, String id, VirtualFile file) throws Exception {
        AnAction action = (AnAction) host.actions.get(id);
        Project project = host.project.getProject();
        // The notices are searched only when no action has this id, so an action wins over a link
        // with the same text. Among links, the first match in provider order is clicked.
        HyperlinkLabel link = action != null ? null : notices(project, file).stream().flatMap(panel -> links(panel).stream())
                .filter(label -> label.getText().equals(id)).findFirst().orElse(null);
        if (action == null && link == null) throw new IllegalArgumentException("no such action: " + id + " (actions: " + host.actions.keySet() + ")");
        // Only PROJECT and VIRTUAL_FILE are answered; every other key yields null, so an action
        // sees no editor, caret or selection.
        DataContext context = dataId -> CommonDataKeys.PROJECT.is(dataId) ? project : CommonDataKeys.VIRTUAL_FILE.is(dataId) ? file : null;
        List<String> lines = new ArrayList<>();
        // The connection is disposed in the finally block, so only notifications posted while the
        // action or click runs are logged.
        var connection = ApplicationManager.getApplication().getMessageBus().connect(host.project.getParentDisposable());
        connection.subscribe(Notifications.TOPIC, n -> lines.add("notification: " + n.getTitle() + ": " + n.getContent()));
        // The snapshot is taken before the action runs; otherwise the comparison below would show
        // no changes.
        Map<String, Object> before = options(host, project);
        // The span list is cleared here, so the spans listed afterwards are only those recorded
        // during this run.
        ActionRegistry.recordedSpans.clear();
        try {
            if (link != null) {
                link.doClick();
                // This line is inserted at index 0 so the header comes before any notification
                // lines the click already added.
                lines.add(0, "notice link " + id + " on " + file.getName() + ": clicked");
            } else {
                AnActionEvent event = new AnActionEvent(context);
                action.update(event);
                lines.add(0, "action " + id + " (" + action.getClass().getName() + ") on " + file.getName() + ": "
                        + (event.getPresentation().isEnabled() ? "enabled" : "disabled"));
                // As in the host, actionPerformed runs only when update left the presentation
                // enabled.
                if (event.getPresentation().isEnabled()) action.actionPerformed(event);
            }
        } finally {
            connection.dispose();
        }
        for (SpanData span : ActionRegistry.recordedSpans) lines.add("span: " + span.getName() + " " + span.getStatus().getStatusCode());
        Map<String, Object> after = options(host, project);
        for (Map.Entry<String, Object> option : after.entrySet()) {
            // Both values are strings from fields, so the comparison is by text. A key that is new
            // in after shows as "null -> value", and a key missing from after is not reported.
            if (!Objects.equals(before.get(option.getKey()), option.getValue())) {
                lines.add("changed: " + option.getKey() + " " + before.get(option.getKey()) + " -> " + option.getValue());
            }
        }
        int restarts = DaemonCodeAnalyzer.getInstance(project).getRestarts();
        // The restart count is printed only when it is positive.
        if (restarts > 0) lines.add("highlighting restarted: " + restarts);
        // The providers are asked again, so these are the notices as they stand after the action.
        for (EditorNotificationPanel notice : notices(project, file)) {
            lines.add("notice: " + notice.getText() + " " + links(notice).stream().map(HyperlinkLabel::getText).toList());
        }
        return lines;
    }

    /** The bars the registered editor notification providers show above the file's editor, as the host asks them. */
    private static List<EditorNotificationPanel> notices(Project project, VirtualFile file) {
        // This bare editor is what each provider's function receives.
        FileEditor editor = new FileEditor() {
        };
        List<EditorNotificationPanel> notices = new ArrayList<>();
        for (EditorNotificationProvider provider : Launcher.<EditorNotificationProvider>extensions("com.intellij.editorNotificationProvider")) {
            Function<? super FileEditor, ? extends JComponent> notice = provider.collectNotificationData(project, file);
            // A provider that returns null, or a component that is not an EditorNotificationPanel,
            // contributes nothing.
            if (notice != null && notice.apply(editor) instanceof EditorNotificationPanel panel) notices.add(panel);
        }
        return notices;
    }

    private static List<HyperlinkLabel> links(EditorNotificationPanel notice) {
        List<HyperlinkLabel> links = new ArrayList<>();
        // Only direct children of the panel are examined; a label nested deeper is not found.
        for (java.awt.Component component : notice.getComponents()) {
            if (component instanceof HyperlinkLabel link) links.add(link);
        }
        return links;
    }

    /** The options of the settings states and of the project's shell code style, by name. */
    private static Map<String, Object> options(Launcher host, Project project) throws Exception {
        Map<String, Object> options = new LinkedHashMap<>();
        for (PersistentStateComponent<?> component : host.components) {
            // The key prefix is the State name on the component's class. For example, @State(name
            // = "X") with a public field count gives the key "X count".
            fields(component.getClass().getAnnotation(State.class).name(), component.getState(), options);
        }
        CustomCodeStyleSettings style = CodeStyle.getProjectOrDefaultSettings(project).getCustomSettings(ShellCodeStyleSettings.class);
        fields("code style", style, options);
        return options;
    }

    private static void fields(String owner, Object bean, Map<String, Object> options) throws Exception {
        for (Field field : bean.getClass().getFields()) {
            // getFields returns public fields only, including inherited ones. Static fields are
            // skipped, and each value is stored as its String.valueOf text.
            if (!Modifier.isStatic(field.getModifiers())) options.put(owner + " " + field.getName(), String.valueOf(field.get(bean)));
        }
    }
}
