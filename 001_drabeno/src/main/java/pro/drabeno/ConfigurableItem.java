/*
 * Marker type adding nothing to `ElementSource` beyond a distinct type.
 */
package pro.drabeno;

public interface ConfigurableItem extends ElementSource {
}
