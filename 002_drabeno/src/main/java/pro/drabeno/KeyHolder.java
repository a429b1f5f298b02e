/*
 * Decodes a name in place once, at class load, and creates one Boolean key from it, which getKey
 * returns.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

public final class KeyHolder {

  private static final Key<Boolean> key;

  static {
    char[] cArray = "".toCharArray();
    int n4 = 0;
    // each character is XORed with 47 and a key that repeats every seven positions
    do {
      char c2 = cArray[n4];
      int n6;
      switch (n4 % 7) {
        case 0: {
          n6 = 6;
          break;
        }
        case 1: {
          n6 = 12;
          break;
        }
        case 2: {
          n6 = 41;
          break;
        }
        case 3: {
          n6 = 51;
          break;
        }
        case 4: {
          n6 = 18;
          break;
        }
        case 5: {
          n6 = 53;
          break;
        }
        default: {
          n6 = 80;
        }
      }
      // Both constants fold into one mask per position, for example 47 ^ 6 = 41 at position 0.
      cArray[n4] = (char) (c2 ^ (47 ^ n6));
      ++n4;
    } while (n4 < cArray.length);
    String string = new String(cArray).intern();
    // Key.create makes a new key on each call, so the static field keeps one shared instance.
    key = Key.create(string);
  }

  public static final Key<Boolean> getKey() {
    return key;
  }
}
