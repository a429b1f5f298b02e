/*
 * Marker subtype of ShellCompositeNode that declares no members of its own.
 */
package pro.drabeno;

public interface BitwiseExclusiveOrExpression extends ShellCompositeNode {
}
