/*
 * Holds one eagerly created instance; the private constructor blocks any other.
 */
package pro.drabeno;

public final class ShellSingletonHolder {
   static final ShellSingletonHolder INSTANCE = new ShellSingletonHolder();

   private ShellSingletonHolder() {
   }
}
