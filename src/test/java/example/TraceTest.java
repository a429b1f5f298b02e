package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The trace job: parsing with telemetry on records the parser's span through the plug-in's tracer provider. */
class TraceTest {
    @TempDir Path dir;

    @Test
    void parsingRecordsTheParseSpan() throws Exception {
        Launcher host = Launcher.start();
        Path file = Files.writeString(dir.resolve("a.sh"), "echo hi\n");
        List<String> spans = TraceJob.trace(host, host.file(file.toString()));
        assertEquals(1, spans.size(), spans::toString);
        assertTrue(spans.get(0).startsWith("parse Bash status=UNSET"), spans::toString);
    }
}
