package pro.drabeno;

public interface NamedValue extends AssignmentTarget {

    String getText();

}
