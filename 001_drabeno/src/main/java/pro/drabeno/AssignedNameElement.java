package pro.drabeno;

public interface AssignedNameElement extends Annotated {
}
