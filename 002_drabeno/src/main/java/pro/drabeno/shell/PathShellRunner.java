/*
 * Runs a command through a shell whose path is computed once, on first use, by
 * ShellPathFactory.INSTANCE through a Kotlin lazy holder. isAvailable and runCommand read the same
 * held path, so whichever runs first triggers the resolution. Commands are passed as the single
 * argument after -c, and the captured output is normalized.
 */
package pro.drabeno.shell;

import com.intellij.execution.configurations.GeneralCommandLine;

import java.nio.file.Path;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Runs shell commands with the shell whose path is resolved lazily.
 */
public final class PathShellRunner implements DocGenerator {
    private final Lazy lazyPath = LazyKt.lazy((Function0) ShellPathFactory.INSTANCE);

    private final Path getPath() {
        return (Path)this.lazyPath.getValue();
    }

    @Override
    public boolean isAvailable() {
        try {
            // Availability only means the resolution gave a non-null path; no shell is started
            // here.
            return this.getPath() != null;
        } catch (ShellException var2) {
            throw wrapException(var2);
        }
    }

    @Override
    public String runCommand(String cmd) {
        Path path;
        try {
            path = this.getPath();
        } catch (ShellException var3) {
            throw wrapException(var3);
        }
        // A missing shell gives callers null rather than an exception.
        if (path == null) {
            return null;
        }

        String var2 = path.toString();
        if (var2 == null) {
            return null;
        }
        // The shell itself parses cmd, so "ls | wc -l" becomes [path, -c, "ls | wc -l"] with the
        // pipe left intact.
        GeneralCommandLine commandLine = new GeneralCommandLine(new String[]{var2, "-c"});

        try {
            String result = captureOutput(commandLine.withParameters(new String[]{cmd}));
            return result != null ? ShellOutputUtil.normalizeOutput(result) : null;
        } catch (ShellException var4) {
            throw wrapException(var4);
        }
    }

    /**
     * The exception is returned unchanged, so the rethrow keeps its type and stack trace.
     */
    private static ShellException wrapException(ShellException exception) {
        return exception;
    }
}
