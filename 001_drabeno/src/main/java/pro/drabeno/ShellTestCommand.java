package pro.drabeno;

import java.util.List;

/**
 * A test command, {@code [ ... ]} or {@code test ...}: its operand and its arguments.
 */
public interface ShellTestCommand extends ChildrenHolder {
    NamedValueHolder getOperand();

    List<ShellElementMarker2> getArguments();
}
