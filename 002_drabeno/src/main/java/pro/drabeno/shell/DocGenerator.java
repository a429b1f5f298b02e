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

    /** The help the shell's {@code help} builtin prints for the name, as HTML; null where it has none. */
    default String buildDocumentation(String name) {
        String help = runCommand("help -- '" + name.replace("'", "'\\''") + "'");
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
