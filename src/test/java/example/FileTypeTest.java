/*
 * Checks which file type the launcher gives scripts written into a temporary directory: by
 * extension for .sh, .bats and .zsh, and by the shebang line for files without one. A zsh file
 * gets its own type, whose language is based on the Bash language.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.FileType;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pro.drabeno.BashFileType;
import pro.drabeno.BashLanguage;
import pro.drabeno.PromptLanguages;
import pro.drabeno.ShellScriptFileType;

/** Sets the plug-in up from plugin.xml as the launcher does and asks for the file types it gives. */
class FileTypeTest {
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /**
     * The name sets the extension and the text sets the first line, the two things the tests vary.
     */
    private FileType typeOf(String name, String text) throws Exception {
        Path file = Files.writeString(dir.resolve(name), text);
        return host.fileType(host.file(file.toString()));
    }

    @Test
    void fileTypesByExtension() throws Exception {
        assertEquals(BashFileType.INSTANCE, typeOf("a.sh", "echo hi\n"));
        assertEquals(BashFileType.INSTANCE, typeOf("a.bats", "@test \"x\" { true; }\n"));
        FileType zsh = typeOf("a.zsh", "print hi\n");
        assertEquals(ShellScriptFileType.INSTANCE, zsh);
        assertEquals(PromptLanguages.INSTANCE, ((LanguageFileType) zsh).getLanguage());
        assertEquals(BashLanguage.INSTANCE, PromptLanguages.INSTANCE.getBaseLanguage());
    }

    @Test
    void fileTypesByShebang() throws Exception {
        assertEquals(ShellScriptFileType.INSTANCE, typeOf("script1", "#!/usr/bin/env zsh\nprint hi\n"));
        // A bash shebang with an option still gives the Bash type, while a python3 interpreter
        // leaves the type UNKNOWN.
        assertEquals(BashFileType.INSTANCE, typeOf("script2", "#!/bin/bash -e\necho hi\n"));
        assertEquals("UNKNOWN", typeOf("script3", "#!/usr/bin/python3\n").getName());
    }
}
