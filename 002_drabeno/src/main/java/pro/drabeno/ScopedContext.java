/*
 * ChildrenHolder extension that also exposes a NamedValueHolder through getValueHolder.
 */
package pro.drabeno;

public interface ScopedContext extends ChildrenHolder {
	NamedValueHolder getValueHolder();
}
