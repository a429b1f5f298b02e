package pro.drabeno.shell;

/**
 * A reference that uses a variable whether or not a declaration stands for it: the reference graph gives its element a
 * node in any case. The built variable uses give their declarations as a {@link ShellContextProvider}.
 */
public interface ShellVariableUsage extends BashReference {
}
