/*
 * Variable element that exposes a command part and its first word as a statement.
 */
package pro.drabeno;

public interface FileEntry extends ShellVariableElement {

    ChildrenHolder getCommandPart();

    ShellStatement getFirstWord();
}
