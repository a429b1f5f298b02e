/*
 * Runs a run configuration asynchronously and returns a Promise of the run-content descriptor that
 * the IDE shows. execute first saves all open documents and then takes one of two paths. When both
 * the environment's state and its run profile are target-environment aware, the target is prepared
 * first and the run state is built in that preparation's callback. Otherwise the run state is
 * built on a background thread inside a coroutine context taken from RunContentFactory, and a
 * later async stage turns it into the descriptor. Subclasses supply the two abstract steps:
 * building the intermediate value of type T and making the descriptor.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.ExecutionException;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.Promise;

import pro.drabeno.PromiseUtil;
import pro.drabeno.RunContentFactory;
import pro.drabeno.ThreadAssertions;

/**
 * T is the intermediate value that createRunState returns and createDescriptor receives; S is the
 * runner-settings type passed through to AsyncProgramRunner.
 */
public abstract class AbstractTargetProgramRunner<T, S extends RunnerSettings> extends AsyncProgramRunner<S> {
    @NotNull
    private static final String targetStepName;

    static {
        // XOR-decodes the log failure message
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 39;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 113;
                    break;
                default:
                    mask = 40;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (70 ^ mask));
            index++;
        } while (index < chars.length);
        targetStepName = new String(chars).intern();
    }

    /**
     * On the target path this is called from runOnTarget, off the event dispatch thread, with the
     * target-aware state taken from the environment.
     */
    @NotNull
    protected abstract T createRunState(@NotNull RunProfileState p0, @NotNull ExecutionEnvironment p1);

    /**
     * Receives the value of type T built earlier and must return a non-null descriptor for the run
     * tab.
     */
    @NotNull
    protected abstract RunContentDescriptor createDescriptor(@NotNull ExecutionEnvironment p0, T p1);

    @NotNull
    protected final Promise<RunContentDescriptor> execute(@NotNull ExecutionEnvironment environment, @NotNull RunProfileState state) throws ExecutionException {

        // Saving first means the launched process reads the edited file contents from disk rather
        // than stale ones.
        FileDocumentManager.getInstance().saveAllDocuments();
        RunProfileState state1 = environment.getState();
        RunProfile runProfile = environment.getRunProfile();
        // Both checks must pass; a target-aware state under a plain profile, or the reverse, falls
        // through to the local path.
        if (state1 instanceof TargetEnvironmentAwareRunProfileState && runProfile instanceof TargetEnvironmentAwareRunProfile) {
            return this.executeOnTarget((TargetEnvironmentAwareRunProfileState) state1, environment);
        } else {
            // The context is read on the calling thread, before the work moves to the pool thread
            // that uses it.
            CoroutineContext context = RunContentFactory.getCoroutineContext();
            CompletableFuture<Object> completableFuture =
                    CompletableFuture.supplyAsync(() -> executeInCoroutine(environment, context, this, state));
            Function1 function = (Function1) (new RunContentDescriptorFactoryLambda(environment, context, this));
            // This stage also runs on the common pool and only starts once the state future has
            // completed normally. An exception in the first stage skips it.
            CompletableFuture<RunContentDescriptor> thenApplyAsync = completableFuture.thenApplyAsync(
                    value -> applyDescriptorFunction(function, value));
            // The CompletableFuture is converted because AsyncProgramRunner expects a Promise.
            return PromiseUtil.toPromise(thenApplyAsync);
        }
    }

    @NotNull
    private final Promise<RunContentDescriptor> executeOnTarget(@NotNull TargetEnvironmentAwareRunProfileState state, @NotNull ExecutionEnvironment environment) {

        // The callback builds the run state once the target is prepared. The shell log and
        // targetStepName go to the preparation call for its reporting.
        Promise promise = state.prepareTargetToCommandExecution(environment, ShellLogHolder.getLog(), targetStepName,
                () -> runOnTarget(this, state, environment));
        Function1 function = (Function1) (new TargetDescriptorFactoryLambda(environment, this));
        // The descriptor is made from whatever value the preparation promise resolves with.
        return promise.then(value -> applyDescriptorFunction2(function, value));
    }

    /**
     * Static so the lambda in execute captures no more than the environment, context, runner and
     * state; the run-state factory runs through RunContentFactory.runInContext.
     */
    private static final Object executeInCoroutine(ExecutionEnvironment environment, CoroutineContext coroutineContext,
            AbstractTargetProgramRunner note, RunProfileState state) {
        return RunContentFactory.runInContext(environment, coroutineContext,
                (Function0) (new RunStateFactoryLambda(note, state, environment)));
    }

    /**
     * Unchecked cast: the descriptor function must return a RunContentDescriptor or a
     * ClassCastException fails the future.
     */
    private static final RunContentDescriptor applyDescriptorFunction(Function1 function, Object p1) {
        return (RunContentDescriptor) function.invoke(p1);
    }

    private static final Object runOnTarget(@NotNull AbstractTargetProgramRunner receiver, TargetEnvironmentAwareRunProfileState state,
            ExecutionEnvironment environment) {
        // Building the state may do slow work, so it is asserted to run off the event dispatch
        // thread.
        ThreadAssertions.INSTANCE.assertNotDispatchThread();
        return receiver.createRunState(state, environment);
    }

    /**
     * Same cast as applyDescriptorFunction, used as the then stage of the target promise.
     */
    private static final RunContentDescriptor applyDescriptorFunction2(Function1 function, Object p1) {
        return (RunContentDescriptor) function.invoke(p1);
    }
}
