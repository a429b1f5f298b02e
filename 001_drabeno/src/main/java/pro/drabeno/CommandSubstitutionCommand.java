package pro.drabeno;

public interface CommandSubstitutionCommand extends ChildrenHolder {
}
