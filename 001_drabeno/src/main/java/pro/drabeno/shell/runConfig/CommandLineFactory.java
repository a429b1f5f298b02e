/*
 * Holds one shared instance, built in the static initializer, whose method wraps each given
 * TargetedCommandLineBuilder in a fresh CommandLineSession on every call.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetedCommandLineBuilder;

import pro.drabeno.shell.CommandLineSession;

public final class CommandLineFactory {
  public final CommandLineSession createCommandLine(final TargetedCommandLineBuilder builder) {
    return new CommandLineSession(builder);
  }

  private CommandLineFactory() {
  }

  static {
    instance = new CommandLineFactory();
  }

  static final CommandLineFactory instance;
}
