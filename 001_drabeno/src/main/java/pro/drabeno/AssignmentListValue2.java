/*
 * A BashTokenMarker subtype that declares no members beyond those it inherits.
 */
package pro.drabeno;

public interface AssignmentListValue2 extends BashTokenMarker {
}
