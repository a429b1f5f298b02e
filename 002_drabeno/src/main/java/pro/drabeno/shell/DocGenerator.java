package pro.drabeno.shell;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.text.StringUtil;

import java.io.IOException;

/**
 * A source of documentation for a shell command name: it runs a command that prints the name's help.
 */
public interface DocGenerator {
    boolean isAvailable();

    /** The output of the command, or null where it fails. */
    String runCommand(String cmd);

    /**
     * The help the shell's {@code help} builtin prints for the name, as HTML; null where the name is no builtin or
     * keyword (help would take it as the start of builtins' names).
     */
    default String buildDocumentation(String name) {
        String quoted = "'" + name.replace("'", "'\\''") + "'";
        String help = runCommand("case $(type -t -- " + quoted + ") in builtin|keyword) help -- " + quoted + ";; *) exit 1;; esac");
        return help == null || help.isEmpty() ? null : "<pre>" + StringUtil.escapeXmlEntities(help) + "</pre>";
    }

    /** The standard output of the command line, or null where it exits with an error. */
    default String captureOutput(GeneralCommandLine commandLine) {
        try {
            Process process = commandLine.createProcess();
            process.getOutputStream().close();
            String output = new String(process.getInputStream().readAllBytes(), commandLine.getCharset());
            return process.waitFor() == 0 ? output : null;
        } catch (ExecutionException | IOException e) {
            throw new ShellException(e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
