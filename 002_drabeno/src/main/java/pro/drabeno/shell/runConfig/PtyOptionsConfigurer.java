/*
 * Gives a targeted command-line builder PTY options for local execution, with the terminal's
 * starting width set to the given column count.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.process.LocalPtyOptions;
import com.intellij.execution.target.PtyOptions;
import com.intellij.execution.target.TargetedCommandLineBuilder;
import com.intellij.execution.target.local.LocalTargetPtyOptions;

import org.jetbrains.annotations.NotNull;

public final class PtyOptionsConfigurer {

    public static final void configurePty(@NotNull TargetedCommandLineBuilder builder, int width) {

        // Starts from the default options with console mode off. Windows ConPTY use is left to the
        // platform check, and the width becomes the initial columns: width 120 gives a 120-column
        // terminal.
        LocalPtyOptions localPtyOptions = LocalPtyOptions.DEFAULT.builder()
                .consoleMode(false)
                .useWinConPty(LocalPtyOptions.Companion.shouldUseWinConPty())
                .initialColumns(width)
                .build();
        // The local options are wrapped because the builder takes target-level PtyOptions.
        PtyOptions ptyOptions = new LocalTargetPtyOptions(localPtyOptions);
        builder.setPtyOptions(ptyOptions);
    }
}
