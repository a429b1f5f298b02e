/*
 * Extends RegexPattern only, adding no methods or constants of its own.
 */
package pro.drabeno;

public interface BashNodeType extends RegexPattern {
}
