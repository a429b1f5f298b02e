/*
 * A command that exposes child expressions, each again a NestedCommandContainer, so containers can
 * nest to any depth.
 */
package pro.drabeno;

import java.util.List;

public interface NestedCommandContainer extends ShellCommandBase {
    List<NestedCommandContainer> getExpressions();
}
