/*
 * A BashElement subtype with no members; BashCommandPsiElement lists its direct children of this
 * type.
 */
package pro.drabeno;

public interface BacktickElement extends BashElement {
}
