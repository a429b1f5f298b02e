/*
 * Pairs a subject element with a pattern node, each behind a getter.
 */
package pro.drabeno;

public interface RegexOwner extends BashMarkerBase {
    BashMarkerBase getSubject();

    NodeBase getPattern();
}
