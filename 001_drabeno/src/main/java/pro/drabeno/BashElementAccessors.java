/*
 * Declares accessors for a Bash element's ArrayIndexReference and WordElement.
 */
package pro.drabeno;

public interface BashElementAccessors extends BashElement {
    ArrayIndexReference getParser();

    WordElement getLexer();
}
