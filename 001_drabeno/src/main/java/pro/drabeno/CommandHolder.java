/*
 * A Bash element that exposes one nested command container through getCommand.
 */
package pro.drabeno;

public interface CommandHolder extends BashElement {
    NestedCommandContainer getCommand();
}
