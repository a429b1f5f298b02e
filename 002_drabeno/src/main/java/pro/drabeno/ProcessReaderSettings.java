package pro.drabeno;

import com.intellij.util.io.BaseOutputReader;

/** How the plug-in's process handlers read the output of their processes: the platform's defaults. */
public final class ProcessReaderSettings extends BaseOutputReader.Options {
    public static final ProcessReaderSettings OPTIONS = new ProcessReaderSettings();
    public static final ProcessReaderSettings INSTANCE = OPTIONS;

    private ProcessReaderSettings() {
    }
}
