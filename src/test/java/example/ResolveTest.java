package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The resolve job on a folder of two scripts, one sourcing the other, through the references plugin.xml registers. */
class ResolveTest {
    static final String LIB = "#!/bin/bash\nNAME=world\ngreet() {\n  local NAME=inner\n  echo \"hello $NAME\"\n  greet\n}\n";
    static final String MAIN = "#!/bin/bash\nsource ./lib.sh\ngreet\necho $NAME\necho $UNDEFINED\nundefined_fn\n";
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
        Files.writeString(dir.resolve("lib.sh"), LIB);
        Files.writeString(dir.resolve("main.sh"), MAIN);
    }

    static List<String> resolve(String file, String text, String at) {
        String content = file.equals("lib.sh") ? LIB : MAIN;
        return ResolveJob.run(host, host.file(dir.resolve(file).toString()), content.indexOf(at) + text.length());
    }

    @Test
    void namesResolveAcrossTheSourcedFile() {
        assertEquals(List.of("reference (28,33) \"greet\" (FunctionReference) -> lib.sh (23,82) FunctionDefinition"),
                resolve("main.sh", "", "greet"));
        assertEquals(List.of("reference (40,44) \"NAME\" (VariableReference) -> lib.sh (12,22) AssignmentElement"),
                resolve("main.sh", "$", "$NAME"));
        assertEquals(List.of("reference (21,27) \"lib.sh\" (PathPartReference) -> lib.sh (0,83) BashFile"),
                resolve("main.sh", "./", "./lib.sh"));
    }

    @Test
    void aLocalShadowsTheGlobalInsideItsFunction() {
        assertEquals(List.of("reference (67,71) \"NAME\" (VariableReference) -> lib.sh (41,51) AssignmentElement"),
                resolve("lib.sh", "$", "$NAME"));
        assertEquals(List.of("reference (75,80) \"greet\" (FunctionReference) -> lib.sh (23,82) FunctionDefinition"),
                resolve("lib.sh", "", "greet\n}"));
    }

    @Test
    void anUndefinedNameResolvesToNothing() {
        assertEquals(List.of("reference (51,60) \"UNDEFINED\" (VariableReference) -> nothing"), resolve("main.sh", "$", "$UNDEFINED"));
        assertEquals(List.of("reference (61,73) \"undefined_fn\" (FunctionReference) -> nothing"), resolve("main.sh", "", "undefined_fn"));
    }
}
