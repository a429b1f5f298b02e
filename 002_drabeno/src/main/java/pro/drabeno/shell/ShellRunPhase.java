package pro.drabeno.shell;

/** The phase of a run that a shell runner makes a command line for (ShellRunner.createCommandLine); the sources give it no members. */
public interface ShellRunPhase {
}
