package pro.drabeno;

public interface IndexEntry extends BashNodeMarker2 {

    List<ShellStatement> getBodies();

    BashCommand getCondition();
}
