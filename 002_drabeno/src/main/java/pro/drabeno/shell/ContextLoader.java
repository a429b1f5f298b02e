package pro.drabeno.shell;

/** The environment a shell runner makes for a run configuration's parameters (ShellRunner.createEnvironment); the sources give it no members. */
public interface ContextLoader {
}
