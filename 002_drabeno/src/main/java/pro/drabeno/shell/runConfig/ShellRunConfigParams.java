package pro.drabeno.shell.runConfig;

import pro.drabeno.shell.InterpreterMode;

public interface ShellRunConfigParams {
    String quoteParameter(String p);
    String normalizeParameter(String p);
    InterpreterMode getShellSettings();

    ShellConstants CONSTANTS = ShellConstants.INSTANCE;
    
    
}
