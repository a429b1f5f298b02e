package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The integrations with other plug-ins, through the optional config files of plugin.xml as the launcher reads them. */
class IntegrationsTest {
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    private String file(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text).toString();
    }

    /** Each code fence of a Markdown file goes to the provider (whose info strings are hidden, so it names none). */
    @Test
    void fence() throws Exception {
        assertEquals(List.of("fence [0,19) \"bash\": none", "fence [21,43) \"python\": none"),
                FenceJob.fence(host, file("a.md", "```bash\necho hi\n```\n\n```python\nprint(1)\n```\n")));
        assertEquals(List.of(), FenceJob.fence(host, file("a.sh", "```bash\necho hi\n```\n")));
    }

    /** The notice goes after the shebang, replaces an old one, starts a file without a shebang; other files stay. */
    @Test
    void copyright() throws Exception {
        String notice = "Copyright 2026 Me\nAll rights reserved.";
        assertEquals("#!/bin/bash\n# Copyright 2026 Me\n# All rights reserved.\n\necho hi\n",
                CopyrightJob.copyright(host, host.file(file("new.sh", "#!/bin/bash\n\necho hi\n")), notice));
        assertEquals("#!/usr/bin/env zsh\n# Copyright 2026 Me\n# All rights reserved.\necho hi\n",
                CopyrightJob.copyright(host, host.file(file("old", "#!/usr/bin/env zsh\n# Copyright 2020 Old\necho hi\n")), notice));
        assertEquals("# Copyright 2026 Me\n# All rights reserved.\necho hi\n",
                CopyrightJob.copyright(host, host.file(file("plain.sh", "echo hi\n")), notice));
        assertEquals("x = 1\n", CopyrightJob.copyright(host, host.file(file("a.txt", "x = 1\n")), notice));
    }

    /**
     * Shell goes into a Makefile's recipe lines (after the tabs and an @ or -), a Dockerfile's RUN in shell form and a
     * string under the comment, decoded by the rules of double quotes.
     */
    @Test
    void inject() throws Exception {
        assertEquals(List.of("Bash:", "  (13,35) in MakefileRecipe: \"echo \"building $(CC)\"\\n\"", "  (37,47) in MakefileRecipe: \"rm -f *.o\\n\""),
                InjectJob.inject(host, host.file(file("Makefile", "all: build\n\t@echo \"building $(CC)\"\n\t-rm -f *.o\n"))));
        assertEquals(List.of("Bash:", "  (19,33) in ShellString: \"ls \"-l\" a\\tb\""), // double-quote escapes: \t stays
                InjectJob.inject(host, host.file(file("inject.sh", "# language=Bash\nx=\"ls \\\"-l\\\" a\\tb\"\ny=\"ls\"\n"))));
        assertEquals(List.of("Bash:", "  (19,30) in ShellString: \"echo $HOME\""), // an escaped $ is no expansion
                InjectJob.inject(host, host.file(file("dollar.sh", "# language=Bash\nx=\"echo \\$HOME\"\n"))));
        assertEquals(List.of("Bash:", "  (16,42) in DockerFileRunCommand: \"apt-get update && \\\\n  make\""),
                InjectJob.inject(host, host.file(file("Dockerfile", "FROM debian\nRUN apt-get update && \\\n  make\nRUN [\"ls\"]\n"))));
        assertEquals(List.of("Bash:", "  (16,30) in DockerFileRunCommand: \"a \\\\n # c\\n && b\""), // a comment line goes on
                InjectJob.inject(host, host.file(file("comment.dockerfile", "FROM debian\nRUN a \\\n # c\n && b\n"))));
        assertEquals(List.of("Bash:", "  (19,24) in ShellString: \"ls -l\""), // zsh, a dialect: Bash's performer
                InjectJob.inject(host, host.file(file("inject.zsh", "# language=Bash\nx=\"ls -l\"\n"))));
        assertEquals(List.of("Bash:", "  (19,19) in ShellString: \"\"", "  (20,20) in ShellString: \"\" prefix \"a\"", // no quotes
                        "  (24,24) in ShellString: \"\" prefix \"${b}\"", "  (25,25) in ShellString: \"\" prefix \"c\""),
                InjectJob.inject(host, host.file(file("parts.sh", "# language=Bash\nx=\"a${b}c\"\n"))));
        assertEquals(List.of("Bash:", "  (26,26) in HeredocCommand: \"\"", "  (32,32) in HeredocCommand: \"\" prefix \"ls -l\\n\""),
                InjectJob.inject(host, host.file(file("here.sh", "# language=Bash\ncat <<EOF\nls -l\nEOF\ncat <<EOF\nls\nEOF\n"))));
        assertEquals(List.of(), InjectJob.inject(host, host.file(file("b.md", "# language=Bash\n\techo hi\n"))));
    }

    /** In a Dockerfile's RUN, a variable is no target of the shell's navigation, a function is; a script's variable is. */
    @Test
    void dockerTarget() throws Exception {
        String docker = file("run.dockerfile", "FROM debian\nRUN A=1; echo ${A}\nRUN f() { :; }; f\n");
        assertEquals(List.of("no usages can be found at 28"), UsagesJob.run(host, host.file(docker), 28));
        assertEquals("function f: run.dockerfile (0,10) FunctionDefinition", UsagesJob.run(host, host.file(docker), 47).get(0));
        assertEquals("variable A: run.sh (0,3) AssignmentElement", UsagesJob.run(host, host.file(file("run.sh", "A=1; echo ${A}\n")), 12).get(0));
    }

    /** The prompt language of the script's shell, and a terminal tab that stands in the script's folder. */
    @Test
    void terminal() throws Exception {
        assertEquals(List.of("shell: zsh, prompt language: Zsh", "terminal tab \"run\": working directory " + dir.toRealPath()),
                TerminalJob.terminal(host, host.file(file("run", "#!/usr/bin/env zsh\necho hi\n"))));
        assertEquals("shell: bash, prompt language: Bash", TerminalJob.terminal(host, host.file(file("t.sh", "echo hi\n"))).get(0));
        assertEquals(List.of(), TerminalJob.terminal(host, host.file(file("c.md", "echo hi\n"))));
    }
}
