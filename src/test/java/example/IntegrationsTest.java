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
}
