/*
 * Bash reference that also supplies a resolve state through getContext.
 */
package pro.drabeno.shell;

public interface ShellContextProvider extends BashReference {
    ResolveState2 getContext();
}
