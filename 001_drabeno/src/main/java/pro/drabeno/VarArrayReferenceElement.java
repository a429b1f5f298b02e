/*
 * Marker subtype of BashStatement; it declares no members of its own.
 */
package pro.drabeno;

public interface VarArrayReferenceElement extends BashStatement {
}
