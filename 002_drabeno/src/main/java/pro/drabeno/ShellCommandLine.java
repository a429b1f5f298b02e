package pro.drabeno;

/** The command line a shell runner makes for a run (shell.ShellRunner.createCommandLine); the sources give it no members. */
public interface ShellCommandLine {
}
