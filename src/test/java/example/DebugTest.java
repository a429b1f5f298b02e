/*
 * Covers debugging shell scripts as plugin.xml and the launcher set it up. The first test runs the
 * debug job end to end until the run state stops it. The next three give the real
 * ShellDebugProcess hand-written process handlers that answer commands the way bashdb does. Those
 * replies are wrapped in <bashdb> marker lines, and the test checks which commands were sent and
 * what the session shows. The remaining tests check which lines accept a breakpoint, how declare
 * output is parsed into variables, and the frame-context loader's command channel on its own.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.intellij.xdebugger.impl.breakpoints.XLineBreakpointImpl;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pro.drabeno.shell.AbortException;
import pro.drabeno.shell.BashLineBreakpointType;
import pro.drabeno.shell.DebugProfile;
import pro.drabeno.shell.DebugVariable;
import pro.drabeno.shell.FrameContextLoader;
import pro.drabeno.shell.OutputFormats;
import pro.drabeno.shell.ResolveException;
import pro.drabeno.shell.ShellDebugProcess;
import pro.drabeno.shell.runConfig.ShellRunProfileState;

/** The debug job through plugin.xml as the launcher sets it up, the line breakpoint type and the bashdb protocol handling. */
class DebugTest {
    static Launcher host;
    @TempDir static Path dir;
    /**
     * File lines: 1 shebang, 2 comment, 3 "greet() {", 4 local, 5 echo, 6 "}", 7 blank, 8 "x=5", 9
     * "greet world".
     */
    static final String SCRIPT = "#!/bin/bash\n# greet someone\ngreet() {\n  local who=$1\n  echo \"hello $who\"\n}\n\nx=5\ngreet world\n";

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /** Breakpoints go on code lines only, in a file without an extension too; the debug run then stops at the run state's expiry check, with its error. */
    @Test
    void debugStopsAtTheExpiryCheck() throws Exception {
        Path file = Files.writeString(dir.resolve("greet.sh"), SCRIPT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DebugJob.debug(host, new String[]{file.toString(), "--break", "2", "--break", "7", "--break", "4", "--eval", "$x"},
                new PrintStream(bytes, true, StandardCharsets.UTF_8));
        String output = bytes.toString(StandardCharsets.UTF_8);
        assertTrue(output.startsWith("no breakpoint can be put at line 2\nno breakpoint can be put at line 7\nbreakpoint: line 4\n"
                + "error: ShellRunProfileState#"), output);
        bytes.reset(); // a script without an extension, Bash by its shebang, the same
        DebugJob.debug(host, new String[]{Files.writeString(dir.resolve("greet"), SCRIPT).toString(), "--break", "4"}, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        assertTrue(bytes.toString(StandardCharsets.UTF_8).startsWith("breakpoint: line 4\nerror: ShellRunProfileState#"), bytes.toString());
    }

    /**
     * The debug process and the job's stops past the start, against a back-end that answers the commands as bashdb does:
     * breakpoints set, the stop inside the function with its frames and variables, evaluation, the modifier, step over.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void debugProcessThroughItsStops() throws Exception {
        // The path is resolved once, so the replies the back-end prints and the test's expected
        // strings use the same path.
        Path file = Files.writeString(dir.resolve("stops.sh"), SCRIPT).toRealPath();
        List<String> commands = new ArrayList<>();
        // line is the line of the current stop, starting at 8, where bashdb first stops; x is the
        // script variable that eval changes and print returns.
        class BackEnd extends ProcessHandler {
            int line = 8;
            String x = "5";

            /**
             * A reply counts only between the marker lines, printed as standard output.
             */
            void reply(String text) {
                notifyTextAvailable("<bashdb>\n" + text + "\n</bashdb>\n", ProcessOutputTypes.STDOUT);
            }

            /**
             * A stop reply has bashdb's "(file:line):" header followed by the source line.
             */
            void stopAt(int at) {
                line = at;
                reply("(" + file + ":" + at + "):\n" + at + ":\t...");
            }

            void answer(String command) {
                commands.add(command);
                // Commands are told apart by their first word; every command is recorded in the
                // order it arrives.
                switch (command.split(" ")[0]) {
                    case "break" -> reply("Breakpoint 1 set in file " + file + ", line 4.");
                    case "continue" -> {
                        if (line == 8) stopAt(4);
                        else {
                            notifyTextAvailable("hello world\n", ProcessOutputTypes.STDOUT);
                            reply("Program terminated with exit code 0.");
                            notifyProcessTerminated(0);
                        }
                    }
                    case "next" -> stopAt(5);
                    case "backtrace" -> reply("->0 in file `" + file + "' at line " + line + "\n##1 greet called from file `" + file + "' at line 9");
                    case "info" -> reply(command.endsWith("locals") ? "declare -- who=\"world\"" : "declare -- x=\"" + x + "\"");
                    case "print" -> reply(x);
                    case "eval" -> {
                        // For "eval x='7'", dropping the 8-character prefix "eval x='" and the
                        // closing quote leaves "7".
                        x = command.substring("eval x='".length(), command.length() - 1);
                        reply("");
                    }
                    default -> reply("Undefined command");
                }
            }

            @Override
            public void startNotify() {
                super.startNotify();
                stopAt(8);
            }

            protected void destroyProcessImpl() {
            }

            public OutputStream getProcessInput() {
                // Bytes are buffered until a newline, and each complete command line is answered
                // on the spot.
                return new OutputStream() {
                    final StringBuilder pending = new StringBuilder();

                    public void write(int b) {
                        if (b != '\n') pending.append((char) b);
                        else {
                            answer(pending.toString());
                            pending.setLength(0);
                        }
                    }
                };
            }
        }
        BackEnd backEnd = new BackEnd();
        VirtualFile virtualFile = host.file(file.toString());
        BashLineBreakpointType type = new BashLineBreakpointType();
        XDebugSessionImpl session = new XDebugSessionImpl(host.project.getProject(), List.of(new XLineBreakpointImpl(type, virtualFile, 3, null)));
        DebugProfile profile = new DebugProfile(new ShellRunProfileState(RunJob.produce(host, virtualFile), null), file, file);
        profile.getFrameContextLoader().attach(backEnd, StandardCharsets.UTF_8);
        session.init(new ShellDebugProcess(session, profile, backEnd));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Besides the stops, follow is asked to evaluate "$x" and to set "x=7".
        DebugJob.follow(session, new PrintStream(bytes, true, StandardCharsets.UTF_8), "$x", "x=7");
        assertEquals("stopped at stops.sh:4\n  frame #0 greet (" + file + ":4)\n  frame #1 main (" + file + ":9)\n  who = \"world\"\n"
                + "  x = \"5\"\neval $x = \"5\"\nset x = 7: done\nstep over: stops.sh:5\nhello world\nexit code: 0\n", bytes.toString(StandardCharsets.UTF_8));
        // The second backtrace comes after "next"; the final continue ends the script.
        assertEquals(List.of("break " + file + ":4", "continue", "backtrace", "info locals", "info globals", "print $x", "eval x='7'",
                "next", "backtrace", "continue"), commands);
        // The back-end's termination leaves the session stopped.
        assertTrue(session.isStopped());
    }

    /** A breakpoint on the line where the back-end first stops, before the script's first command, is a stop there. */
    @Test
    void aBreakpointWhereTheBackEndFirstStopsIsAStop() throws Exception {
        Path file = Files.writeString(dir.resolve("first.sh"), SCRIPT).toRealPath();
        // Commands are added on whichever thread writes to the process input, while the test
        // thread reads the list after polling.
        List<String> commands = new java.util.concurrent.CopyOnWriteArrayList<>();
        class BackEnd extends ProcessHandler {
            @Override
            public void startNotify() {
                super.startNotify();
                notifyTextAvailable("<bashdb>\n(" + file + ":8):\n</bashdb>\n", ProcessOutputTypes.STDOUT);
            }

            protected void destroyProcessImpl() {
            }

            public OutputStream getProcessInput() {
                return new OutputStream() {
                    final StringBuilder line = new StringBuilder();

                    public void write(int b) {
                        if (b != '\n') line.append((char) b);
                        else {
                            commands.add(line.toString());
                            String reply = line.toString().startsWith("break") ? "Breakpoint 1 set" : "->0 in file `" + file + "' at line 8";
                            line.setLength(0);
                            notifyTextAvailable("<bashdb>\n" + reply + "\n</bashdb>\n", ProcessOutputTypes.STDOUT);
                        }
                    }
                };
            }
        }
        BackEnd backEnd = new BackEnd();
        VirtualFile virtualFile = host.file(file.toString());
        XDebugSessionImpl session = new XDebugSessionImpl(host.project.getProject(), List.of(new XLineBreakpointImpl(new BashLineBreakpointType(), virtualFile, 7, null)));
        DebugProfile profile = new DebugProfile(new ShellRunProfileState(RunJob.produce(host, virtualFile), null), file, file);
        profile.getFrameContextLoader().attach(backEnd, StandardCharsets.UTF_8);
        session.init(new ShellDebugProcess(session, profile, backEnd));
        // Polls at most 500 × 20 ms, 10 seconds in all, for the session to suspend.
        for (int i = 0; i < 500 && !session.isSuspended(); i++) Thread.sleep(20);
        assertEquals(7, session.getCurrentPosition().getLine());
        // No continue was sent, so the first stop itself counts as hitting the breakpoint.
        assertEquals(List.of("break " + file + ":8", "backtrace"), commands);
    }

    /** A back-end that ends before it stops: the session shows its message (its text is hidden), and it stops. */
    @Test
    void aBackEndThatEndsBeforeItStopsIsReported() throws Exception {
        Path file = Files.writeString(dir.resolve("gone.sh"), SCRIPT).toRealPath();
        class BackEnd extends ProcessHandler {
            @Override
            public void startNotify() {
                super.startNotify();
                // The back-end writes only error output and exits with 1, without a single bashdb
                // reply.
                notifyTextAvailable("bashdb: cannot read gone.sh\n", ProcessOutputTypes.STDERR);
                notifyProcessTerminated(1);
            }

            protected void destroyProcessImpl() {
            }

            public OutputStream getProcessInput() {
                return OutputStream.nullOutputStream();
            }
        }
        CompletableFuture<Notification> shown = new CompletableFuture<>();
        // The first notification posted on the application bus completes the future.
        ApplicationManager.getApplication().getMessageBus().connect().subscribe(Notifications.TOPIC, shown::complete);
        BackEnd backEnd = new BackEnd();
        VirtualFile virtualFile = host.file(file.toString());
        XDebugSessionImpl session = new XDebugSessionImpl(host.project.getProject(), List.of());
        DebugProfile profile = new DebugProfile(new ShellRunProfileState(RunJob.produce(host, virtualFile), null), file, file);
        profile.getFrameContextLoader().attach(backEnd, StandardCharsets.UTF_8);
        session.init(new ShellDebugProcess(session, profile, backEnd));
        // Waits up to 10 seconds for the notification.
        Notification notification = shown.get(10, TimeUnit.SECONDS);
        assertEquals(NotificationType.ERROR, notification.getType());
        assertTrue(session.isStopped());
    }

    @Test
    @SuppressWarnings("rawtypes")
    void lineBreakpointsOnlyOnLinesWithCode() throws Exception {
        VirtualFile file = host.file(Files.writeString(dir.resolve("lines.sh"), SCRIPT + "   # done\n").toString());
        // This takes the first registered breakpoint type and expects it to be the Bash line type.
        XLineBreakpointType type = (XLineBreakpointType) ExtensionPointName.create("com.intellij.xdebugger.breakpointType").getExtensionList().get(0);
        boolean[] expected = {false, false, true, true, true, true, false, true, true, false, false};
        for (int line = 0; line < expected.length; line++) {
            assertEquals(expected[line], type.canPutAt(file, line, host.project.getProject()), "line " + (line + 1));
        }
        VirtualFile text = host.file(Files.writeString(dir.resolve("notes.txt"), "x=1\n").toString());
        // The text file gets no breakpoint even though its line looks like an assignment.
        assertFalse(type.canPutAt(text, 0, host.project.getProject()));
    }

    @Test
    void variablesOfDeclarations() {
        // Five lines go in: an escaped string, an array with attributes "ax", an integer, a
        // declaration without a value, and a line that is no declaration, which is dropped,
        // leaving 4 variables.
        List<DebugVariable> variables = OutputFormats.DEFAULT.parse("declare -- name=\"a \\\"q\\\" \\$b\"\n"
                + "declare -ax parts=([0]=\"hello\" [1]=\"big world\")\ndeclare -i n=\"3\"\ndeclare -- unset\nnot a declaration\n", "/p/a.sh");
        assertEquals(4, variables.size());
        // The backslash escapes are removed, so \" becomes " and \$ becomes $.
        assertEquals("a \"q\" $b", variables.get(0).getValue());
        assertFalse(variables.get(0).hasChildren());
        DebugVariable parts = variables.get(1);
        assertEquals("ax", parts.getAttributes());
        // Array children are index and value pairs, and a quoted value keeps its space.
        assertEquals(List.of(new kotlin.Pair<>("0", "hello"), new kotlin.Pair<>("1", "big world")), parts.children());
        assertEquals("3", variables.get(2).getValue());
        // "declare -- unset" has no "=", so it has no value.
        assertNull(variables.get(3).getValue());
    }

    /**
     * Replies come between the marker lines, in pieces as the process prints them, without ANSI escapes and backspaced
     * characters; the rest is the script's output.
     */
    @Test
    void commandChannel() throws Exception {
        // Collects every command the loader writes to the process.
        ByteArrayOutputStream input = new ByteArrayOutputStream();
        class Handler extends ProcessHandler {
            protected void destroyProcessImpl() {
                // Destroying the handler terminates it with code 0, which is what makes the later
                // execute fail.
                notifyProcessTerminated(0);
            }

            public OutputStream getProcessInput() {
                return input;
            }
        }
        Handler handler = new Handler();
        FrameContextLoader loader = new FrameContextLoader();
        loader.attach(handler, StandardCharsets.UTF_8);
        handler.notifyTextAvailable("hello\n<bashdb>\n(/p/a.sh:4):\n4:\tlocal x\n</bashdb>\n<bashdb>\n 5 an", ProcessOutputTypes.STDOUT);
        // "an" + "dx\b " reads "and " once the backspace removes the x, and the bold escape codes
        // around 6 are dropped, giving " 5 and 6".
        handler.notifyTextAvailable("dx\b \u001B[1m6\u001B[0m\n</bashdb>\npart", ProcessOutputTypes.STDOUT);
        handler.notifyTextAvailable("oops\n", ProcessOutputTypes.STDERR);
        FrameContextLoader.Stop stop = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.resume("continue", c));
        assertEquals(4, stop.getLine());
        // evaluate writes "print $x and $y" and takes the second reply.
        assertEquals(" 5 and 6", BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.evaluate("$x and $y", c)));
        assertEquals("continue\nprint $x and $y\n", input.toString(StandardCharsets.UTF_8));
        // Standard output outside the markers and error output both count as the script's output.
        assertEquals("hello\noops\n", loader.getOutput().toString());
        // With no reply left to read, the test expects loading locals to fail with
        // ResolveException.
        assertThrows(ResolveException.class, () -> BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.loadLocals(1, c)));
        handler.destroyProcess();
        // Once the process is destroyed, any further command fails with AbortException.
        assertThrows(AbortException.class, () -> BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.execute("next", c)));
    }
}
