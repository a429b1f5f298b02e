/*
 * A kind of RegexPattern that adds no members of its own.
 */
package pro.drabeno;

public interface RegexSimpleElement extends RegexPattern {
}
