// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.target.TargetEnvironment;
import com.intellij.execution.target.TargetEnvironmentAwareRunProfileState;
import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.TargetProgressIndicator;
import com.intellij.execution.target.local.LocalTargetEnvironmentRequest;
import com.intellij.openapi.project.Project;

/** One run of a profile: the project, the executor, the runner and the target environment it runs on (here local). */
public class ExecutionEnvironment {
    private final Executor executor;
    private final ProgramRunner<?> runner;
    private final RunProfile runProfile;
    private final Project project;
    private final TargetEnvironmentRequest targetRequest = new LocalTargetEnvironmentRequest();
    private TargetEnvironment preparedEnvironment;
    private ProgramRunner.Callback callback;

    public ExecutionEnvironment(Executor executor, ProgramRunner<?> runner, RunProfile runProfile, Project project) {
        this.executor = executor;
        this.runner = runner;
        this.runProfile = runProfile;
        this.project = project;
    }

    public Executor getExecutor() {
        return executor;
    }

    public ProgramRunner<?> getRunner() {
        return runner;
    }

    public RunProfile getRunProfile() {
        return runProfile;
    }

    public Project getProject() {
        return project;
    }

    /** The profile's state for this run. */
    public RunProfileState getState() throws ExecutionException {
        return runProfile.getState(executor, this);
    }

    public ProgramRunner.Callback getCallback() {
        return callback;
    }

    public void setCallback(ProgramRunner.Callback callback) {
        this.callback = callback;
    }

    public RunnerSettings getRunnerSettings() {
        return null;
    }

    public TargetEnvironmentRequest getTargetEnvironmentRequest() {
        return targetRequest;
    }

    /** Lets the state fill the target request, prepares the environment and hands it back to the state. */
    public TargetEnvironment prepareTargetEnvironment(RunProfileState state, TargetProgressIndicator indicator) throws ExecutionException {
        if (state instanceof TargetEnvironmentAwareRunProfileState aware) aware.prepareTargetEnvironmentRequest(targetRequest, indicator);
        preparedEnvironment = targetRequest.prepareEnvironment(indicator);
        if (state instanceof TargetEnvironmentAwareRunProfileState aware) aware.handleCreatedTargetEnvironment(preparedEnvironment, indicator);
        return preparedEnvironment;
    }

    public TargetEnvironment getPreparedTargetEnvironment(RunProfileState state, TargetProgressIndicator indicator) throws ExecutionException {
        return preparedEnvironment != null ? preparedEnvironment : prepareTargetEnvironment(state, indicator);
    }
}
