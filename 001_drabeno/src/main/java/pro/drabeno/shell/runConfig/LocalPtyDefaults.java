/*
 * Singleton that reports whether the platform's default local PTY options have Windows ConPTY
 * enabled, read afresh on each call.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.process.LocalPtyOptions;

public final class LocalPtyDefaults {

    public static final LocalPtyDefaults instance = new LocalPtyDefaults();

    private LocalPtyDefaults() {
    }

    public final boolean isWinConPtyEnabled() {
        return LocalPtyOptions.Companion.defaults().getUseWinConPty();
    }
}
