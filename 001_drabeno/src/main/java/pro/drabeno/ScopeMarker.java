package pro.drabeno;

public interface ScopeMarker extends AssignmentTarget {

	ArithmeticExpansion getScopeFile();

	NamedShellElement2 getScope();

	BashElementGroup getScopeElement();

}
