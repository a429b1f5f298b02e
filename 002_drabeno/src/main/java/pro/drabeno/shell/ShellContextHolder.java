/*
 * Declares one accessor that supplies an implementor's LazyPresentableElement context.
 */
package pro.drabeno.shell;

public interface ShellContextHolder {

    LazyPresentableElement getContext();
}
