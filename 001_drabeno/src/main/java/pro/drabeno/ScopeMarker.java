/*
 * Interface for shell elements that expose their scope, the scope's file and the scope element.
 */
package pro.drabeno;

public interface ScopeMarker extends BashElement {

	ArithmeticExpansion getScopeFile();

	NamedShellElement2 getScope();

	BashElementGroup getScopeElement();

}
