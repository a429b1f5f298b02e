/*
 * Marker subtype of NestedCommandContainer, adding no members of its own.
 */
package pro.drabeno;

public interface ZshLogicalXorExpression extends NestedCommandContainer {
}
