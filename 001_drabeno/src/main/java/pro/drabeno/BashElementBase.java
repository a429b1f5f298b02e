/*
 * A BashElement subtype that declares no members of its own.
 */
package pro.drabeno;

public interface BashElementBase extends BashElement {
}
