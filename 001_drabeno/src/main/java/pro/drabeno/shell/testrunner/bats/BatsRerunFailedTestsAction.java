/*
 * Supplies the restart action that reruns only failed Bats tests. It collects the failed test
 * proxies, writes their names into the run configuration, and hands that configuration to a rerun
 * profile that starts a new run.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.AbstractTestProxy;
import com.intellij.execution.testframework.Filter;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.actions.AbstractRerunFailedTestsAction;
import com.intellij.openapi.ui.ComponentContainer;

import java.util.List;
import java.util.stream.Collectors;

final public class BatsRerunFailedTestsAction extends AbstractRerunFailedTestsAction {

    public BatsRerunFailedTestsAction(ComponentContainer componentContainer, TestConsoleProperties consoleProperties) {
        super(componentContainer);
        init(consoleProperties);
    }

    @Override
    protected AbstractRerunFailedTestsAction.MyRunProfile getRunProfile(ExecutionEnvironment environment) {
        final List<AbstractTestProxy> failedTests = getFailedTests(environment.getProject());
        final BatsRunConfiguration configuration = (BatsRunConfiguration) this.myConsoleProperties.getConfiguration();

        // The names are written onto the configuration object taken from the console properties,
        // and that same object is passed to the rerun profile.
        configuration.setFailedTests(failedTests.stream()
                .map(AbstractTestProxy::getName)
                .collect(Collectors.toList()));

        return new BatsRerunRunProfile(configuration);
    }

    @Override
    protected Filter<?> getFailuresFilter() {
        // Narrows the inherited failure filter to leaf nodes, so suite nodes with failing children
        // are not collected as tests themselves.
        return super.getFailuresFilter().and(Filter.LEAF);
    }
}
