/*
 * Ordinal table over BashdbVersion: Automatic maps to 1 and every other constant to 0. A
 * NoSuchFieldError is swallowed.
 */
package pro.drabeno.shell.runConfig;

import pro.drabeno.shell.BashdbVersion;

public final class RunModeOrdinals {
  public static final int[] runModeOrdinals = new int[BashdbVersion.values().length];

  static {
    try {
      runModeOrdinals[BashdbVersion.Automatic.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
  }
}
