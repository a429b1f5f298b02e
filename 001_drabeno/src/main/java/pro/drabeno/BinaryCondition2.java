/*
 * Marker subtype of BashSyntaxElement that declares no members of its own.
 */
package pro.drabeno;

public interface BinaryCondition2 extends BashSyntaxElement {
}
