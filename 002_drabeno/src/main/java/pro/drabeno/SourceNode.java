/*
 * Interface combining ChildrenHolder and BashVisitable, adding three accessors, one of them a
 * statement list.
 */
package pro.drabeno;

import java.util.List;

public interface SourceNode extends ChildrenHolder, BashVisitable {
    BashCommand getBreakpoints();

    BashRedirection getParseTree();

    List<BashNode2> getStatements();
}
