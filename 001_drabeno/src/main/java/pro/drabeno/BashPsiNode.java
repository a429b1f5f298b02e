/*
 * Symbol owner that takes a ShellVisitor and exposes a test expression with its argument
 * statements.
 */
package pro.drabeno;

import java.util.List;

public interface BashPsiNode extends SymbolsOwner {

    void visit(ShellVisitor visitor);

    ShellPsiProvider getTestExpression();

    List<BashStatement> getTestArguments();
}
