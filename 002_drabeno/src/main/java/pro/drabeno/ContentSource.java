/*
 * Interface over NodeBase that only declares accessors, each returning a typed list of child
 * elements; it holds no state.
 */
package pro.drabeno;

import java.util.List;

public interface ContentSource extends NodeBase {
    List<ShellNode> blocks();

    List<ChildrenHolder> functions();

    List<ShellModel> variables();

    List<Command> commands();

    List<ExpansionNode> scripts();

    List<BashContainer2> includes();

    List<ShellParameterExpansion> aliases();

    List<ShellScriptElements> jobs();
}
