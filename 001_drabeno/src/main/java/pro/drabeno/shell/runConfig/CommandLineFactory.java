package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetedCommandLineBuilder;

public final class CommandLineFactory {
  public final CommandLine createCommandLine(final TargetedCommandLineBuilder builder) {
    return new CommandLineAdapter(builder);
  }

  private CommandLineFactory() {
  }

  static {
    instance = new CommandLineFactory();
  }

  static final CommandLineFactory instance;
}
