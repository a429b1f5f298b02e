/*
 * Process handler for shell runs that keeps the platform's killable, ANSI-colored output handling.
 * It overrides only how output readers are configured, taking their options from the shared
 * ProcessReaderSettings instance.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.util.io.BaseOutputReader;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Set;

import pro.drabeno.ProcessReaderSettings;

public final class ShellProcessHandler extends KillableColoredProcessHandler {

    public ShellProcessHandler(Process process, String commandLine, Charset defaultCharset, Set<? extends File> filesToDelete) {
        // The raw Set cast lets the wildcard-typed collection of files pass to the superclass
        // constructor.
        super(process, commandLine, defaultCharset, (Set) filesToDelete);
    }

    @Override
    protected BaseOutputReader.Options readerOptions() {
        return (BaseOutputReader.Options) ProcessReaderSettings.INSTANCE;
    }

}
