/*
 * Presents a ShellFileRef in navigation lists as its name plus a fixed suffix decoded once at
 * class load, with the containing file's name as location and the owner's icon.
 */
package pro.drabeno;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

/**
 * Presentation wrapper that appends suffix decoration to the owner's label.
 */
public final class SuffixedPresentation implements ItemPresentation {
  private static final String decodedText;
  final ShellFileRef owner;

  static {
    // Each char is XORed with 106 ^ mask, the mask chosen by the char's position modulo 7;
    // intern() makes the result share storage with equal strings in the pool.
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 41;
          break;
        case 1:
          mask = 31;
          break;
        case 2:
          mask = 37;
          break;
        case 3:
          mask = 50;
          break;
        case 4:
          mask = 15;
          break;
        case 5:
          mask = 109;
          break;
        default:
          mask = 68;
          break;
      }
      chars[i] = (char) (chars[i] ^ (106 ^ mask));
    }
    decodedText = new String(chars).intern();
  }

  SuffixedPresentation(ShellFileRef owner) { this.owner = owner; }

  public String getPresentableText() { return owner.getName() + decodedText; }
  public String getLocationString() { return owner.getContainingFile().getName(); }
  /**
   * The argument is ignored; the icon is always requested with flags 0.
   */
  public Icon getIcon(boolean unused) { return owner.getElementIcon(0); }
}
