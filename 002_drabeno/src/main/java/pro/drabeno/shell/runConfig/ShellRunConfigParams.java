/*
 * Contract for run configuration parameters that quote and normalize single arguments and expose
 * the execution mode, alongside shared ShellConstants.
 */
package pro.drabeno.shell.runConfig;

import pro.drabeno.shell.ExecutionMode;

public interface ShellRunConfigParams {
    String quoteParameter(String p);
    String normalizeParameter(String p);
    ExecutionMode getShellSettings();

    ShellConstants CONSTANTS = ShellConstants.INSTANCE;
    
    
}
