// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** Controls a running process and tells its listeners what it prints and when it ends. */
public abstract class ProcessHandler extends UserDataHolderBase {
    private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
    private final CountDownLatch terminated = new CountDownLatch(1);
    private volatile Integer exitCode;

    public void addProcessListener(ProcessListener listener) {
        listeners.add(listener);
    }

    public void removeProcessListener(ProcessListener listener) {
        listeners.remove(listener);
    }

    public void startNotify() {
        for (ProcessListener listener : listeners) listener.startNotified(new ProcessEvent(null, 0));
    }

    public void notifyTextAvailable(String text, Key<?> outputType) {
        for (ProcessListener listener : listeners) listener.onTextAvailable(new ProcessEvent(text, 0), outputType);
    }

    protected void notifyProcessTerminated(int exitCode) {
        this.exitCode = exitCode;
        for (ProcessListener listener : listeners) listener.processTerminated(new ProcessEvent(null, exitCode));
        terminated.countDown();
    }

    public boolean waitFor() {
        try {
            terminated.await();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public boolean isProcessTerminated() {
        return terminated.getCount() == 0;
    }

    public Integer getExitCode() {
        return exitCode;
    }

    /**
     * This stub only calls destroyProcessImpl, even after the process has ended; IntelliJ's
     * handler first tells listeners the process will terminate, and only while it is still
     * running.
     */
    public void destroyProcess() {
        destroyProcessImpl();
    }

    protected abstract void destroyProcessImpl();

    public abstract OutputStream getProcessInput();
}
