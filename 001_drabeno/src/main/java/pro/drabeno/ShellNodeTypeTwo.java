package pro.drabeno;

public interface ShellNodeTypeTwo extends BashElement, ElementModel {

    List<ShellStatement> getStatements();
}
