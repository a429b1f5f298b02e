/*
 * Marker subtype of BashStatement that declares no members of its own.
 */
package pro.drabeno;

public interface BashRefProvider extends BashStatement {
}
