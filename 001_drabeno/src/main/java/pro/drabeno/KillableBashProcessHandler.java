/*
 * Runs a command line under the platform's killable process handler, typed as a
 * ShellProcessHandler, and reads its output with the options from ProcessReaderSettings.
 */
package pro.drabeno;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.KillableProcessHandler;
import com.intellij.util.io.BaseOutputReader;

public final class KillableBashProcessHandler extends KillableProcessHandler implements ShellProcessHandler {
    public KillableBashProcessHandler(GeneralCommandLine commandLine) {
        super(commandLine);
    }

    protected BaseOutputReader.Options readerOptions() {
        return (BaseOutputReader.Options)ProcessReaderSettings.OPTIONS;
    }
}
