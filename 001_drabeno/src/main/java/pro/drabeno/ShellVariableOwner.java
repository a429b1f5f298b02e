package pro.drabeno;

public interface ShellVariableOwner extends ShellPipelineElement {

    List<ShellStatement> getBodies();

    BashCommand getCondition();
}
