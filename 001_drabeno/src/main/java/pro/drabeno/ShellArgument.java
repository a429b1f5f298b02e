/*
 * A BashStatement subtype that declares no members of its own.
 */
package pro.drabeno;

public interface ShellArgument extends BashStatement {
}
