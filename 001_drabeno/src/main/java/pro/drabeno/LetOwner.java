/*
 * A SymbolsOwner interface with a ShellVisitor hook and one ShellPsiProvider expression.
 */
package pro.drabeno;

public interface LetOwner extends SymbolsOwner {

    void visit(ShellVisitor visitor);

    ShellPsiProvider getExpression();
}
