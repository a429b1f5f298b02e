package pro.drabeno;

import com.intellij.execution.process.ProcessOutputType;

/** A kind of process output of its own on a base stream (ConsoleOutputTypes gives it a console content type). */
public final class ProcessOutputKey extends ProcessOutputType {
    public ProcessOutputKey(ProcessOutputType baseOutputType) {
        super(baseOutputType.toString());
    }
}
