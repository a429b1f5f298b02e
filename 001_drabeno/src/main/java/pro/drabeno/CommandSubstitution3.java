/*
 * Base type that CommandSubstitution extends; it declares no members of its own.
 */
package pro.drabeno;

public interface CommandSubstitution3 extends BashElement {
}
