package pro.drabeno;

public interface BashPsiNode extends SymbolsOwner {

    void visit(ShellVisitor visitor);

    ShellPsiProvider getTestExpression();

    List<BashStatement> getTestArguments();
}
