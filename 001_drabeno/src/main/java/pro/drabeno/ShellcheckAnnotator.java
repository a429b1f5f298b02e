package pro.drabeno;

import com.google.gson.Gson;
import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.ExternalAnnotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs shellcheck on a script and turns its findings into annotations: "SC" code and message over the range it
 * gives, an error as an error, a warning as a warning, info and style as weak warnings. It checks the file as the shell
 * the plug-in finds for it (POSIX sh, Bash or Bats; shellcheck has no zsh);
 * It runs the shellcheck the settings name, else the one on the PATH; where there is none, the file gets no findings
 * and the notice is logged. Its output, json1, is read as the code's CommentList of CheckContext findings.
 */
public final class ShellcheckAnnotator extends ExternalAnnotator<ShellcheckAnnotator.Input, List<CheckContext>> {
    private static final Logger LOG = Logger.getInstance(ShellcheckAnnotator.class);

    public record Input(String executable, String shell, String text) {
    }

    @Override
    public Input collectInformation(PsiFile file) {
        ShellDialect2 dialect = file instanceof BashFile bash ? bash.getShell() : null;
        if (file.getLanguage() == PromptLanguages.INSTANCE || dialect == ShellDialect2.Zsh) return null;
        String executable = ShellcheckPathProvider.INSTANCE.invoke();
        if (executable.isEmpty()) executable = findExecutable();
        if (executable == null || !new File(executable).canExecute()) {
            LOG.warn("shellcheck is not found " + (executable == null ? "on the PATH" : "at " + executable) + ": " + file.getName() + " is not checked");
            return null;
        }
        String shell = dialect == null ? null : switch (dialect) {
            case PosixSh -> "sh";
            case Bats -> "bats";
            default -> "bash";
        };
        return new Input(executable, shell, file.getText());
    }

    /** shellcheck in one of the PATH's folders, or null. */
    static String findExecutable() {
        String path = System.getenv("PATH");
        for (String folder : path == null ? new String[0] : path.split(File.pathSeparator)) {
            File candidate = new File(folder, "shellcheck");
            if (!folder.isEmpty() && candidate.canExecute()) return candidate.getPath();
        }
        return null;
    }

    @Override
    public List<CheckContext> doAnnotate(Input input) {
        List<CheckContext> findings = new ArrayList<>();
        if (input == null) return findings;
        try {
            List<String> command = new ArrayList<>(List.of(input.executable(), "--format=json1"));
            if (input.shell() != null) command.add("--shell=" + input.shell());
            command.add("-");
            Process process = new ProcessBuilder(command).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(input.text().getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            if (out.isBlank()) return findings;
            findings.addAll(new Gson().fromJson(out, CommentList.class).comments);
        } catch (IOException e) {
            LOG.warn("shellcheck could not run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return findings;
    }

    @Override
    public void apply(PsiFile file, List<CheckContext> findings, AnnotationHolder holder) {
        String text = file.getText();
        for (CheckContext f : findings) {
            int start = offset(text, f.line, f.column);
            int end = Math.max(start, offset(text, f.endLine, f.endColumn));
            HighlightSeverity severity = switch (f.level) {
                case "error" -> HighlightSeverity.ERROR;
                case "warning" -> HighlightSeverity.WARNING;
                default -> HighlightSeverity.WEAK_WARNING;
            };
            // the finding's group: its code, with the action that opens the code's documentation page
            BashProblemGroup group = new BashProblemGroup("SC" + f.flags, new SuppressIntentionAction[] {new ProjectSuppressAction(f.flags)});
            holder.newAnnotation(severity, "SC" + f.flags + ": " + f.message).range(new TextRange(start, end)).problemGroup(group).create();
        }
    }

    /** The offset of a 1-based line and column (json1 counts characters, code points, a tab as one), kept within the text. */
    static int offset(String text, int line, int column) {
        int lineStart = StringUtil.lineColToOffset(text, line - 1, 0);
        if (lineStart < 0) return text.length();
        return text.offsetByCodePoints(lineStart, Math.min(column - 1, text.codePointCount(lineStart, text.length())));
    }
}
