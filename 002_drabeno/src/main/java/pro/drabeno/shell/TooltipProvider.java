package pro.drabeno.shell;

/**
 * The documentation generator asked before the shell. Its texts are not in the sources, so it offers none and the
 * documentation comes from the shell.
 */
public final class TooltipProvider implements DocGenerator {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String runCommand(String cmd) {
        return null;
    }
}
