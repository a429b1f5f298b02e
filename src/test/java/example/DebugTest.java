package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pro.drabeno.shell.AbortException;
import pro.drabeno.shell.DebugVariable;
import pro.drabeno.shell.FrameContextLoader;
import pro.drabeno.shell.ResolveException;

/** The debug job through plugin.xml as the launcher sets it up, the line breakpoint type and the bashdb protocol handling. */
class DebugTest {
    static Launcher host;
    @TempDir static Path dir;
    static final String SCRIPT = "#!/bin/bash\n# greet someone\ngreet() {\n  local who=$1\n  echo \"hello $who\"\n}\n\nx=5\ngreet world\n";

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /** Breakpoints go on code lines only; the debug run then stops at the run state's expiry check, with its error. */
    @Test
    void debugStopsAtTheExpiryCheck() throws Exception {
        Path file = Files.writeString(dir.resolve("greet.sh"), SCRIPT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DebugJob.debug(host, new String[]{file.toString(), "--break", "2", "--break", "7", "--break", "4", "--eval", "$x"},
                new PrintStream(bytes, true, StandardCharsets.UTF_8));
        String output = bytes.toString(StandardCharsets.UTF_8);
        assertTrue(output.startsWith("no breakpoint can be put at line 2\nno breakpoint can be put at line 7\nbreakpoint: line 4\n"
                + "error: ShellRunProfileState#"), output);
    }

    @Test
    @SuppressWarnings("rawtypes")
    void lineBreakpointsOnlyOnLinesWithCode() throws Exception {
        VirtualFile file = host.file(Files.writeString(dir.resolve("lines.sh"), SCRIPT + "   # done\n").toString());
        XLineBreakpointType type = (XLineBreakpointType) ExtensionPointName.create("com.intellij.xdebugger.breakpointType").getExtensionList().get(0);
        boolean[] expected = {false, false, true, true, true, true, false, true, true, false, false};
        for (int line = 0; line < expected.length; line++) {
            assertEquals(expected[line], type.canPutAt(file, line, host.project.getProject()), "line " + (line + 1));
        }
        VirtualFile text = host.file(Files.writeString(dir.resolve("notes.txt"), "x=1\n").toString());
        assertFalse(type.canPutAt(text, 0, host.project.getProject()));
    }

    @Test
    void stopsAndTheScriptsEnd() {
        FrameContextLoader.Stop stop = FrameContextLoader.Companion.parseStop("(/p/a b.sh:12):\n12:\tgreet \"$name\"\n");
        assertEquals("/p/a b.sh", stop.getFile());
        assertEquals(12, stop.getLine());
        FrameContextLoader.Stop end = FrameContextLoader.Companion.parseStop("Program terminated with exit code 3.\n");
        assertNull(end.getFile());
        assertEquals(3, end.getExitCode());
    }

    /** Each caller line names the function of the frame above it; the last frame is the script's top level. */
    @Test
    void framesOfABacktrace() {
        List<FrameContextLoader.Frame> frames = FrameContextLoader.Companion.parseBacktrace("->0 in file `/p/a.sh' at line 4\n"
                + "##1 inner called from file `/p/lib.sh' at line 9\n##2 outer called from file `/p/a.sh' at line 12\n");
        assertEquals(List.of(new FrameContextLoader.Frame("inner", "/p/a.sh", 4), new FrameContextLoader.Frame("outer", "/p/lib.sh", 9),
                new FrameContextLoader.Frame(null, "/p/a.sh", 12)), frames);
    }

    @Test
    void variablesOfDeclarations() {
        List<DebugVariable> variables = FrameContextLoader.Companion.parseDeclarations("declare -- name=\"a \\\"q\\\" \\$b\"\n"
                + "declare -ax parts=([0]=\"hello\" [1]=\"big world\")\ndeclare -i n=\"3\"\ndeclare -- unset\nnot a declaration\n", "/p/a.sh");
        assertEquals(4, variables.size());
        assertEquals("a \"q\" $b", variables.get(0).getValue());
        assertFalse(variables.get(0).hasChildren());
        DebugVariable parts = variables.get(1);
        assertEquals("ax", parts.getAttributes());
        assertEquals(List.of(new kotlin.Pair<>("0", "hello"), new kotlin.Pair<>("1", "big world")), parts.children());
        assertEquals("3", variables.get(2).getValue());
        assertNull(variables.get(3).getValue());
    }

    /** Replies come between the marker lines, in pieces as the process prints them; the rest is the script's output. */
    @Test
    void commandChannel() throws Exception {
        ByteArrayOutputStream input = new ByteArrayOutputStream();
        class Handler extends ProcessHandler {
            protected void destroyProcessImpl() {
                notifyProcessTerminated(0);
            }

            public OutputStream getProcessInput() {
                return input;
            }
        }
        Handler handler = new Handler();
        FrameContextLoader loader = new FrameContextLoader("S", "E");
        loader.attach(handler, StandardCharsets.UTF_8);
        handler.notifyTextAvailable("hello\nS\n(/p/a.sh:4):\n4:\tlocal x\nE\nS\n 5 an", ProcessOutputTypes.STDOUT);
        handler.notifyTextAvailable("d 6\nE\npart", ProcessOutputTypes.STDOUT);
        handler.notifyTextAvailable("oops\n", ProcessOutputTypes.STDERR);
        FrameContextLoader.Stop stop = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.resume("continue", c));
        assertEquals(4, stop.getLine());
        assertEquals(" 5 and 6", BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.evaluate("$x and $y", c)));
        assertEquals("continue\nprint $x and $y\n", input.toString(StandardCharsets.UTF_8));
        assertEquals("hello\noops\n", loader.getOutput().toString());
        assertThrows(ResolveException.class, () -> BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.loadLocals(1, c)));
        handler.destroyProcess();
        assertThrows(AbortException.class, () -> BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> loader.execute("next", c)));
    }
}
