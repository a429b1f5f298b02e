/*
 * Wraps a Bats run configuration as the profile of a rerun, so starting it yields an ordinary Bats
 * profile state built from that configuration.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;

public final class BatsRerunRunProfile extends AbstractRerunFailedTestsAction.MyRunProfile {

    /**
     * Kept with its concrete Bats type because the state constructor requires it.
     */
    final BatsRunConfiguration configuration;

    BatsRerunRunProfile(BatsRunConfiguration configuration) {
        super(configuration);
        this.configuration = configuration;
    }

    @Override
    public RunProfileState getState(Executor executor, ExecutionEnvironment environment) {
        return new BatsRunProfileState(environment, configuration);
    }
}
