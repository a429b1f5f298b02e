package pro.drabeno;

public interface BashVariableReference extends BashNode {
}
