package pro.drabeno;

public interface AssignmentKeyValue extends BashElement {
    BashNode getValue();
}
