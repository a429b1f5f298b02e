package pro.drabeno;

public interface ZshIfOwner extends ShellVariableElement {

    List<BashElementPair> getThenCommands();

    List<ShellChildrenHolder> getElifClauses();

    ZshElseClauseElement getElseBranch();
}
