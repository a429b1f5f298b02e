// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.Key;
import com.intellij.util.io.BaseOutputReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Set;

/** Handles a local OS process: reads its output and error streams on threads and reports its exit. */
public class OSProcessHandler extends ProcessHandler {
    private final Process process;
    private final Charset charset;
    private final Set<File> filesToDelete;

    /** Starts the command line; a failure to start is an {@link ExecutionException}, thrown undeclared as the platform's Kotlin callers expect. */
    public OSProcessHandler(GeneralCommandLine commandLine) {
        this(start(commandLine), commandLine.getCommandLineString(), commandLine.getCharset(), Set.of());
    }

    private static Process start(GeneralCommandLine commandLine) {
        try {
            return commandLine.createProcess();
        } catch (ExecutionException e) {
            throw OSProcessHandler.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    public OSProcessHandler(Process process, String commandLine, Charset charset, Set<File> filesToDelete) {
        this.process = process;
        this.charset = charset != null ? charset : Charset.defaultCharset();
        this.filesToDelete = filesToDelete;
    }

    protected BaseOutputReader.Options readerOptions() {
        return new BaseOutputReader.Options();
    }

    @Override
    public void startNotify() {
        super.startNotify();
        readerOptions();
        Thread out = reader(process.getInputStream(), ProcessOutputTypes.STDOUT);
        Thread err = reader(process.getErrorStream(), ProcessOutputTypes.STDERR);
        Thread waiter = new Thread(() -> {
            try {
                int code = process.waitFor();
                out.join();
                err.join();
                for (File file : filesToDelete) file.delete();
                notifyProcessTerminated(code);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        waiter.start();
    }

    private Thread reader(InputStream stream, Key<?> type) {
        Thread thread = new Thread(() -> {
            try (Reader reader = new InputStreamReader(stream, charset)) {
                char[] buffer = new char[8192];
                for (int n; (n = reader.read(buffer)) > 0; ) notifyTextAvailable(new String(buffer, 0, n), type);
            } catch (IOException ignored) {
                // the stream closed with the process
            }
        });
        thread.start();
        return thread;
    }

    @Override
    protected void destroyProcessImpl() {
        process.destroy();
    }

    @Override
    public OutputStream getProcessInput() {
        return process.getOutputStream();
    }
}
