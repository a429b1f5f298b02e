/*
 * Killable process handler with colored output for a command line. It differs from its base only
 * in the output-reader options, which come from the shared ProcessReaderSettings.OPTIONS.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.util.io.BaseOutputReader;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ProcessReaderSettings;

public final class KillableBashProcessHandler extends KillableColoredProcessHandler {

    public KillableBashProcessHandler(GeneralCommandLine commandLine) {
        super(commandLine);
    }

    /**
     * Called by the base class when it sets up its readers, so every handler of this type reads
     * output with the same options.
     */
    @NotNull
    protected BaseOutputReader.Options readerOptions() {
        return (BaseOutputReader.Options) ProcessReaderSettings.OPTIONS;
    }
}
