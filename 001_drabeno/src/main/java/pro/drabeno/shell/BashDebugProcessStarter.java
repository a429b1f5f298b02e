/*
 * Starts a debug process for a run profile and hooks a frame-context loader onto that process.
 * start first lets the profile prepare, then builds the process, then attaches the profile's
 * loader to the process handler using the configured charset.
 */
package pro.drabeno.shell;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;

import java.nio.charset.Charset;

public final class BashDebugProcessStarter extends XDebugProcessStarter {

    final DebugProfile state;
    final ExecutionEnvironment environment;

    BashDebugProcessStarter(DebugProfile state, ExecutionEnvironment environment) {
        this.state = state;
        this.environment = environment;
    }

    @Override
    public XDebugProcess start(XDebugSession session) {
        // Preparation runs before the process is created, so createDebugProcess sees the prepared
        // state.
        state.prepareStart();
        XDebugProcess process = state.createDebugProcess(environment, session);
        FrameContextLoader frameContextLoader = state.getFrameContextLoader();
        ProcessHandler processHandler = process.getProcessHandler();

        Charset charset = state.getConfiguration().getCharset();
        // A configuration with no charset falls back to the JVM default.
        if (charset == null) charset = Charset.defaultCharset();

        // Attaching needs the handler of the process created above, so this step comes last.
        frameContextLoader.attach(processHandler, charset);

        return process;
    }
}
