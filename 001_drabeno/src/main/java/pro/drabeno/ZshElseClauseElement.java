/*
 * A BashElement subtype with no members of its own, used as ZshIfOwner's else branch.
 */
package pro.drabeno;

public interface ZshElseClauseElement extends BashElement {
}
