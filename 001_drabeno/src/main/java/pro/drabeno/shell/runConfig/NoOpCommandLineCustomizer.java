/*
 * Shared customizer that never applies: isApplicable returns false and customize returns null
 * without using its arguments.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;

public final class NoOpCommandLineCustomizer implements CommandLineCustomizer {
  public static final NoOpCommandLineCustomizer INSTANCE = new NoOpCommandLineCustomizer();

  /**
   * The private constructor keeps INSTANCE as the only instance.
   */
  private NoOpCommandLineCustomizer() {
  }

  @Override
    public boolean isApplicable() {
    return false;
  }

  @Override
    public GeneralCommandLine customize(GeneralCommandLine commandLine, String workingDir) {
    return null;
  }
}
