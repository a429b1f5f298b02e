/*
 * Shell element exposing its array index as a nested command container.
 */
package pro.drabeno;

public interface ArrayIndexReference extends BashElement {
    NestedCommandContainer getIndex();
}
