/*
 * Runs a shell script under the debugger from the command line and prints what it sees. debug
 * builds the file's run configuration, adds line breakpoints, points the bashdb and zshdb
 * properties at executables under stubs when they are unset, and starts the registered debug
 * runner. follow then polls the session: stop prints each suspension, waiting on the debugger's
 * callbacks through futures that time out after ten seconds, and every stop is followed by one
 * step over and a resume. Once the process has finished, the script's captured output and exit
 * code are printed.
 */
package example;

import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.intellij.xdebugger.frame.XValueContainer;
import com.intellij.xdebugger.frame.XValueGroup;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.frame.XValuePlace;
import com.intellij.xdebugger.frame.presentation.XValuePresentation;
import com.intellij.xdebugger.impl.breakpoints.XExpressionImpl;
import com.intellij.xdebugger.impl.breakpoints.XLineBreakpointImpl;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import pro.drabeno.shell.BashDebugProgramRunner;
import pro.drabeno.shell.ShellDebugProcess;
import pro.drabeno.shell.runConfig.ShellRunConfiguration;

/**
 * The debug job: {@code debug FILE --break LINE [--break LINE...] [--eval EXPR] [--set NAME=VALUE]} makes the file's
 * run configuration as the registered producers do, puts the line breakpoints through the registered line breakpoint
 * type, and debugs it with the registered program runner that can, as the host does. At each stop it prints the
 * position, the frames and the top frame's variables, evaluates EXPR, sets the variable through its value modifier at
 * the first stop, steps over once and resumes; at the end it prints the script's output and exit code.
 */
public final class DebugJob {
    /**
     * Milliseconds that waitForStop sleeps between checks.
     */
    private static final long WAIT = 20;

    private DebugJob() {
    }

    /**
     * args[0] is the script; the remaining options are read in order. A missing configuration, a
     * missing runner or a configuration error prints a message and returns 1; otherwise the result
     * is follow's.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int debug(Launcher host, String[] args, PrintStream out) throws Exception {
        Project project = host.project.getProject();
        VirtualFile file = host.file(args[0]);
        ShellRunConfiguration configuration = RunJob.produce(host, file);
        if (configuration == null) {
            out.println("no run configuration for " + args[0]);
            return 1;
        }
        String eval = null, set = null;
        XDebuggerManager manager = XDebuggerManager.getInstance(project);
        XLineBreakpointType type = null;
        // The last registered extension that is a line breakpoint type wins; if there is none,
        // each --break only prints that no breakpoint can be put.
        for (Object extension : ExtensionPointName.create("com.intellij.xdebugger.breakpointType").getExtensionList()) {
            if (extension instanceof XLineBreakpointType<?> lineType) type = lineType;
        }
        for (int i = 1; i < args.length; i++) {
            switch (args[i]) {
                case "--break" -> {
                    int line = Integer.parseInt(args[++i]) - 1;
                    if (type != null && type.canPutAt(file, line, project)) {
                        manager.getBreakpoints().add(new XLineBreakpointImpl(type, file, line, type.createBreakpointProperties(file, line)));
                        out.println("breakpoint: line " + (line + 1));
                    } else {
                        out.println("no breakpoint can be put at line " + (line + 1));
                    }
                }
                // Only the last --eval and the last --set are kept.
                case "--eval" -> eval = args[++i];
                case "--set" -> set = args[++i];
                default -> throw new IllegalArgumentException("unknown option: " + args[i]);
            }
        }
        for (String backEnd : new String[]{"bashdb", "zshdb"}) { // the back-ends the plug-in ships, here the stand-ins
            String property = backEnd.equals("bashdb") ? BashDebugProgramRunner.BASHDB_PROPERTY : BashDebugProgramRunner.ZSHDB_PROPERTY;
            // A property already set, e.g. by -D, is kept; otherwise it becomes stubs/NAME/NAME
            // resolved against the working directory.
            if (System.getProperty(property) == null) System.setProperty(property, new File("stubs/" + backEnd + "/" + backEnd).getAbsolutePath());
        }
        XDebugSession session;
        try {
            // Invalid settings throw here, before any runner starts, and are printed by the catch
            // below.
            configuration.checkConfiguration();
            // The runner for the debug executor that accepts this configuration, or null if none
            // does.
            ProgramRunner<?> runner = ProgramRunner.getRunner(DefaultDebugExecutor.EXECUTOR_ID, configuration);
            if (runner == null) {
                out.println("no debug runner for " + configuration.getName());
                return 1;
            }
            runner.execute(new ExecutionEnvironment(DefaultDebugExecutor.getDebugExecutorInstance(), runner, configuration, project));
            // follow works on the session that the manager holds as current once execute returns.
            session = manager.getCurrentSession();
        } catch (Exception e) { // the configuration's errors, also those its state throws undeclared
            out.println("error: " + e.getMessage());
            return 1;
        }
        return follow(session, out, eval, set);
    }

    /** Follows the session from its start: at each stop prints, evaluates and sets, steps over once and resumes; then the output and exit code. */
    static int follow(XDebugSession session, PrintStream out, String eval, String set) throws Exception {
        // eval runs at every stop, but set is applied only at the first.
        boolean first = true;
        while (waitForStop(session)) {
            stop(session, out, eval, first ? set : null);
            first = false;
            session.stepOver(false);
            // If the script ends during the step, the loop stops without a resume.
            if (!waitForStop(session)) break;
            out.println("step over: " + position(session.getCurrentPosition()));
            session.resume();
        }
        ProcessHandler handler = session.getDebugProcess().getProcessHandler();
        // Waits for the process to end so that the output and exit code are complete.
        handler.waitFor();
        // The session's debug process must be a ShellDebugProcess; its context loader holds the
        // script's output.
        out.print(((ShellDebugProcess) session.getDebugProcess()).contextLoader().getOutput());
        out.println("exit code: " + handler.getExitCode());
        // Returns 0 whatever the script's exit code, which is only printed.
        return 0;
    }

    /** Prints the stop: position, frames, the top frame's variables; evaluates and sets. */
    private static void stop(XDebugSession session, PrintStream out, String eval, String set) throws Exception {
        out.println("stopped at " + position(session.getCurrentPosition()));
        XExecutionStack stack = session.getSuspendContext().getActiveExecutionStack();
        CompletableFuture<List<? extends XStackFrame>> frames = new CompletableFuture<>();
        // The future completes with the first batch of frames; later batches are dropped, since
        // completing a finished future has no effect.
        stack.computeStackFrames(0, new XExecutionStack.XStackFrameContainer() {
            public void addStackFrames(List<? extends XStackFrame> stackFrames, boolean last) {
                frames.complete(stackFrames);
            }

            public void errorOccurred(String errorMessage) {
                frames.completeExceptionally(new IllegalStateException(errorMessage));
            }
        });
        // A reported error or a timeout leaves this method as an exception and ends follow.
        List<? extends XStackFrame> list = frames.get(10, TimeUnit.SECONDS);
        for (int i = 0; i < list.size(); i++) out.println("  frame #" + i + " " + list.get(i));
        XStackFrame top = stack.getTopFrame();
        Map<String, XValue> variables = children(top);
        variables.forEach((name, value) -> out.println("  " + name + " = " + text(value)));
        if (eval != null) {
            CompletableFuture<String> result = new CompletableFuture<>();
            // The expression is evaluated at the top frame's position; an evaluation error is
            // printed as the result instead of thrown.
            top.getEvaluator().evaluate(eval, new XDebuggerEvaluator.XEvaluationCallback() {
                public void evaluated(XValue value) {
                    result.complete(text(value));
                }

                public void errorOccurred(String errorMessage) {
                    result.complete("error: " + errorMessage);
                }
            }, top.getSourcePosition());
            out.println("eval " + eval + " = " + result.get(10, TimeUnit.SECONDS));
        }
        if (set != null) {
            // Splits at the first '=', so NAME=a=b sets NAME to "a=b"; text with no '=' gives
            // indexOf -1 and substring throws.
            String name = set.substring(0, set.indexOf('=')), value = set.substring(set.indexOf('=') + 1);
            XValue variable = variables.get(name);
            // A variable the top frame lacks, or one with no modifier, is reported and nothing is
            // set.
            XValueModifier modifier = variable == null ? null : variable.getModifier();
            if (modifier == null) {
                out.println("set " + name + ": no such variable at this stop");
                return;
            }
            CompletableFuture<String> result = new CompletableFuture<>();
            // The value is handed over as expression text, as if typed in the variables view.
            modifier.setValue(XExpressionImpl.fromText(value), new XValueModifier.XModificationCallback() {
                public void valueModified() {
                    result.complete("done");
                }

                public void errorOccurred(String errorMessage) {
                    result.complete("error: " + errorMessage);
                }
            });
            out.println("set " + name + " = " + value + ": " + result.get(10, TimeUnit.SECONDS));
        }
    }

    /** Waits until the session pauses (true) or stops (false). */
    private static boolean waitForStop(XDebugSession session) throws InterruptedException {
        while (!session.isStopped() && !session.isSuspended()) Thread.sleep(WAIT);
        // The loop has ended, so a true result means paused and a false one means the session is
        // over.
        return session.isSuspended();
    }

    private static String position(XSourcePosition position) {
        return position == null ? "?" : position.getFile().getName() + ":" + (position.getLine() + 1);
    }

    /** The named values of a container as the variables view gets them, those of its top groups first. */
    private static Map<String, XValue> children(XValueContainer container) throws Exception {
        // The container's own values, where the first value given for a name wins.
        Map<String, XValue> values = new LinkedHashMap<>();
        CompletableFuture<Void> done = new CompletableFuture<>();
        List<XValueGroup> groups = new ArrayList<>();
        container.computeChildren(new XCompositeNode() {
            public synchronized void addChildren(XValueChildrenList children, boolean last) {
                groups.addAll(children.getTopGroups());
                for (int i = 0; i < children.size(); i++) values.putIfAbsent(children.getName(i), children.getValue(i));
                // Only the batch marked last completes the wait; a container that sends neither it
                // nor an error makes get time out after ten seconds.
                if (last) done.complete(null);
            }

            public void setAlreadySorted(boolean alreadySorted) {
            }

            public void setErrorMessage(String errorMessage) {
                done.completeExceptionally(new IllegalStateException(errorMessage));
            }
        });
        done.get(10, TimeUnit.SECONDS);
        Map<String, XValue> all = new LinkedHashMap<>();
        // Groups are expanded recursively and their values come first; the container's own values
        // are added after without replacing, so a group's x=1 hides a direct x=2.
        for (XValueGroup group : groups) all.putAll(children(group));
        values.forEach(all::putIfAbsent);
        return all;
    }

    /** The value's text and type as its presentation renders them. */
    private static String text(XValue value) {
        // Holds only what the callback has appended by the time computePresentation returns;
        // string parts are quoted and the type is appended, e.g. "5 (int)".
        StringBuilder text = new StringBuilder();
        value.computePresentation((icon, presentation, hasChildren) -> {
            presentation.renderValue(new XValuePresentation.XValueTextRenderer() {
                public void renderValue(String part) {
                    text.append(part);
                }

                public void renderStringValue(String part) {
                    text.append('"').append(part).append('"');
                }
            });
            if (presentation.getType() != null) text.append(" (").append(presentation.getType()).append(')');
        }, XValuePlace.TREE);
        return text.toString();
    }
}
