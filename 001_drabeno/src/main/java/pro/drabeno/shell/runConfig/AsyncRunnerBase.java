/*
 * Base for program runners that build a run state and then a run content descriptor
 * asynchronously, leaving both steps to subclasses through createState and createDescriptor.
 * execute picks one of two paths. If the state and the profile are not both target-environment
 * aware, createState runs in a CompletableFuture inside a coroutine context captured from the
 * caller, and createDescriptor then runs through the EDT runner in that same context. Otherwise
 * the state's target preparation calls createState after asserting it is off the dispatch thread,
 * and the descriptor is built through the EDT runner inside runInEnvironment. Either way the
 * caller receives a Promise of the descriptor.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.runners.AsyncProgramRunner;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.target.TargetEnvironmentAwareRunProfile;
import com.intellij.execution.target.TargetEnvironmentAwareRunProfileState;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.fileEditor.FileDocumentManager;

import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.jetbrains.concurrency.Promise;

import pro.drabeno.EdtRunner;
import pro.drabeno.ExecutionCoroutines;
import pro.drabeno.PromiseUtil;
import pro.drabeno.ThreadAssertions;
import pro.drabeno.shell.PluginLogger;

public abstract class AsyncRunnerBase<T, S extends RunnerSettings> extends AsyncProgramRunner<S> {
    /**
     * Key handed to prepareTargetToCommandExecution; decoded once at class initialization.
     */
    private static final String targetKey = decode("");

    /**
     * Runs off the calling thread in both paths; its result, of type T, is passed unchanged to
     * createDescriptor.
     */
    protected abstract T createState(RunProfileState state, ExecutionEnvironment environment);

    /**
     * Always reached through EdtRunner.runOnEdtWithResult, with the value createState produced.
     */
    protected abstract RunContentDescriptor createDescriptor(ExecutionEnvironment environment, T result);

    protected final Promise<RunContentDescriptor> execute(ExecutionEnvironment environment, RunProfileState state) {
        FileDocumentManager.getInstance(); // saveAllDocuments: the core's document manager keeps no unsaved document
        RunProfile profile = environment.getRunProfile();
        // The target path is taken only when both the state and the profile are target aware; if
        // either is not, the plain future chain is used.
        if (!(state instanceof TargetEnvironmentAwareRunProfileState) || !(profile instanceof TargetEnvironmentAwareRunProfile)) {
            // Captured on the caller's thread so both asynchronous steps can reinstate it on the
            // threads that run them.
            CoroutineContext context = ExecutionCoroutines.currentCoroutineContext();
            // supplyAsync without an executor runs the supplier on the common ForkJoinPool.
            CompletableFuture supplied = CompletableFuture.supplyAsync(() -> supplyState(environment, context, this, state));
            Function1 wrapper = input -> wrapDescriptor(environment, context, this, input);
            // If createState throws, the future completes exceptionally and the descriptor step is
            // skipped; the chain is then converted to a platform Promise.
            return PromiseUtil.toPromise(supplied.thenApplyAsync(result -> applyDescriptorFunction(wrapper, result)));
        }
        return executeTargetAware((TargetEnvironmentAwareRunProfileState) state, environment);
    }

    private final Promise<RunContentDescriptor> executeTargetAware(TargetEnvironmentAwareRunProfileState state, ExecutionEnvironment environment) {
        // The supplier passed here produces the state object through createState, and its result
        // feeds the then step below.
        Promise prepared = state.prepareTargetToCommandExecution(environment, PluginLogger.getLogger(), targetKey, () -> prepareTarget(this, state, environment));
        Function1 wrapper = input -> wrapTargetDescriptor(environment, this, input);
        // Unlike the plain path, no coroutine context is captured; the descriptor is built inside
        // runInEnvironment instead.
        return prepared.then(result -> applyTargetFunction(wrapper, result));
    }

    private static final Object runProfileState(AsyncRunnerBase runner, RunProfileState state, ExecutionEnvironment environment) {
        return runner.createState(state, environment);
    }

    /**
     * Runs on the pool thread and restores the captured context around createState.
     */
    private static final Object supplyState(ExecutionEnvironment environment, CoroutineContext context, AsyncRunnerBase runner, RunProfileState state) {
        return ExecutionCoroutines.runWithThreadContext(environment, context, () -> runProfileState(runner, state, environment));
    }

    private static final RunContentDescriptor createDescriptorFrom(AsyncRunnerBase runner, ExecutionEnvironment environment, Object result) {
        return runner.createDescriptor(environment, result);
    }

    private static final RunContentDescriptor createDescriptorAsync(ExecutionEnvironment environment, CoroutineContext context, AsyncRunnerBase runner, Object result) {
        // Restores the same captured context around createDescriptor, now on the thread EdtRunner
        // uses.
        return ExecutionCoroutines.runWithThreadContext(environment, context, () -> createDescriptorFrom(runner, environment, result));
    }

    private static final RunContentDescriptor wrapDescriptor(ExecutionEnvironment environment, CoroutineContext context, AsyncRunnerBase runner, Object result) {
        return EdtRunner.runOnEdtWithResult(() -> createDescriptorAsync(environment, context, runner, result));
    }

    private static final RunContentDescriptor applyDescriptorFunction(Function1 function, Object result) {
        // Unchecked cast of the wrapper's result to a descriptor.
        return (RunContentDescriptor) function.invoke(result);
    }

    private static final Object prepareTarget(AsyncRunnerBase runner, TargetEnvironmentAwareRunProfileState state, ExecutionEnvironment environment) {
        // Asserts that createState is not reached on the dispatch thread in the target path.
        ThreadAssertions.assertNonDispatchThread();
        return runner.createState(state, environment);
    }

    private static final RunContentDescriptor createDescriptorForTarget(AsyncRunnerBase runner, ExecutionEnvironment environment, Object result) {
        return runner.createDescriptor(environment, result);
    }

    private static final RunContentDescriptor createTargetDescriptor(ExecutionEnvironment environment, AsyncRunnerBase runner, Object result) {
        return ExecutionCoroutines.runInEnvironment(environment, () -> createDescriptorForTarget(runner, environment, result));
    }

    private static final RunContentDescriptor wrapTargetDescriptor(ExecutionEnvironment environment, AsyncRunnerBase runner, Object result) {
        return EdtRunner.runOnEdtWithResult(() -> createTargetDescriptor(environment, runner, result));
    }

    private static final RunContentDescriptor applyTargetFunction(Function1 function, Object result) {
        return (RunContentDescriptor) function.invoke(result);
    }

    private static String decode(String value) {
        // Same XOR scheme with its own seven-step mask cycle and the constant 98, but a while loop
        // checks the length before each character.
        char[] source = value.toCharArray();
        int index = 0;
        while (source.length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 15;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 119;
                    break;
                default:
                    mask = 120;
                    break;
            }
            source[index] = (char) (source[index] ^ (98 ^ mask));
            index++;
        }
        return new String(source).intern();
    }
}
