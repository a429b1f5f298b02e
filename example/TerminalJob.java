package example;

import com.intellij.lang.Language;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.terminal.ShellTerminalWidget;
import org.jetbrains.plugins.terminal.TerminalShellSupport;

import pro.drabeno.BashFile;
import pro.drabeno.ShellDialect2;
import pro.drabeno.TerminalUtil;

/**
 * The Terminal plug-in's part: for the shell the plug-in finds for the file, the prompt language of the shellSupport
 * extension that plugin.xml registers for that shell; then the terminal tab the plug-in opens for the script
 * (TerminalUtil: a local shell in the script's folder, named after the script) and where its shell stands.
 * A file that is not a shell script is left alone.
 */
final class TerminalJob {
    static List<String> terminal(Launcher host, VirtualFile file) throws Exception {
        List<String> lines = new ArrayList<>();
        PsiFile psi = host.parse(file);
        ShellDialect2 dialect = psi instanceof BashFile script ? script.getShell() : null;
        if (dialect == null) return lines;
        String shell = dialect == ShellDialect2.PosixSh ? "sh" : dialect.name().toLowerCase();
        Object support = host.keyed("org.jetbrains.plugins.terminal.shellSupport", shell);
        Language prompt = support == null ? null : ((TerminalShellSupport) support).getPromptLanguage();
        lines.add("shell: " + shell + ", prompt language: " + (prompt == null ? "none" : prompt.getID()));
        ShellTerminalWidget widget = TerminalUtil.createShellWidget(host.project.getProject(), file.getParent().getPath(), file.getName());
        try {
            lines.add("terminal tab \"" + file.getName() + "\": working directory " + TerminalUtil.getWorkingDirectory(widget));
        } finally {
            Disposer.dispose(widget); // the tab is closed
        }
        return lines;
    }
}
