/*
 * Gives a targeted command line builder a local PTY: it starts from the platform's default
 * options, turns console mode off and sets the initial width to the given number of columns.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.process.LocalPtyOptions;
import com.intellij.execution.target.PtyOptions;
import com.intellij.execution.target.TargetedCommandLineBuilder;
import com.intellij.execution.target.local.LocalTargetPtyOptions;

public final class LocalPtyConfigurer {
    public static final void setupPty(TargetedCommandLineBuilder builder, int columns) {
        LocalPtyOptions options = LocalPtyOptions.Companion.defaults();
        LocalPtyOptions.Builder ptyBuilder = options.builder();
        ptyBuilder.consoleMode(false);
        // columns is passed through unchanged as the terminal's starting width.
        ptyBuilder.initialColumns(columns);
        LocalTargetPtyOptions ptyOptions = new LocalTargetPtyOptions(ptyBuilder.build());
        builder.setPtyOptions((PtyOptions) ptyOptions);
    }
}
