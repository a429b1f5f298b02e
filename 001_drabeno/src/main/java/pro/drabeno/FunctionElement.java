/*
 * A marker interface that extends BashMarkerBase without adding any members.
 */
package pro.drabeno;

public interface FunctionElement extends BashMarkerBase {
}
