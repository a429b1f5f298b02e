/*
 * Adds no members to BashRefProvider; it only gives implementers a separate type.
 */
package pro.drabeno;

public interface DrabeNoMarker extends BashRefProvider { }
