package pro.drabeno.shell;

import com.intellij.execution.target.TargetedCommandLineBuilder;

/**
 * A run's command line while it is built on a target: its builder, and the lock that building it takes
 * (CommandLineBuilderLambda; 001's CommandLineFactory makes one from a builder, which it calls a CommandLineAdapter).
 */
public final class CommandLineSession {
    private final Object lock = new Object();
    private final TargetedCommandLineBuilder commandLineBuilder;

    public CommandLineSession(TargetedCommandLineBuilder commandLineBuilder) {
        this.commandLineBuilder = commandLineBuilder;
    }

    public Object getLock() {
        return lock;
    }

    public TargetedCommandLineBuilder getCommandLineBuilder() {
        return commandLineBuilder;
    }
}
