/*
 * Single-method callback for any object that can be told to refresh itself.
 */
package pro.drabeno;

public interface Refreshable {
  void refresh();
}
