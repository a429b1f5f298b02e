/*
 * Exposes a source value and a nested-command target on a Bash token marker.
 */
package pro.drabeno;

public interface ShellCommandHolder extends BashTokenMarker {

    AssignmentListValue2 getSource();

    NestedCommandContainer getTarget();
}
