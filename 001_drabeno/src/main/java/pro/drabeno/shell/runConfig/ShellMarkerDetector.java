/*
 * Decides whether a PsiFile that is not a BashFile should be treated as a shell script. It accepts
 * only files that are not reported as injected, are backed by a VirtualFile in the local file
 * system, and whose first leaf is a comment or plain text containing the marker string. A single
 * shared instance is created during class initialization, and marker is computed by decode when
 * the class loads.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPlainText;

import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashFile;
import pro.drabeno.BashPsiUtilKt;
import pro.drabeno.BashPsiUtilsKt;
import pro.drabeno.CommentUtils;

public final class ShellMarkerDetector {

  public final boolean isApplicable(@Nullable PsiFile file) {
    // Null files and BashFile instances are rejected outright. Each later check returns false at
    // its first failure, so the first leaf is fetched only for local, non-injected files.
    if (file != null && !(file instanceof BashFile)) {
      if (BashPsiUtilsKt.isInjected$default(file, null, 1, null)) return false;
      else {
        VirtualFile virtualFile = file.getVirtualFile();
        if (virtualFile == null) return false;
        else {
          if (!virtualFile.isInLocalFileSystem()) return false;
          else {
            PsiElement psiLeafElement = BashPsiUtilKt.getFirstLeafChild((PsiElement)file);
            if (psiLeafElement == null) return false;
            else {
              // Only a comment or plain-text first leaf is searched. For example, a file that
              // starts with a code token returns false even if the marker appears later.
              return !(psiLeafElement instanceof PsiComment || psiLeafElement instanceof PsiPlainText) ? false : CommentUtils.containsMarker(psiLeafElement, (CharSequence)marker);
            }
          }
        }
      }
    } else {
      return false;
    }
  }

  public static final ShellMarkerDetector instance;


  private ShellMarkerDetector() {
  }

  static {
    instance = new ShellMarkerDetector();

  }

  private static final String marker = decode("");

  // Reverses the build-time XOR obfuscation of string constants.
  private static String decode(String encoded) {
    // Each char is XORed with 34 combined with a key chosen by index % 7, so the keys repeat every
    // seven chars; index 9, for example, uses the case 2 key. XOR undoes itself, so the same pass
    // applied twice restores the input, and intern returns the canonical String instance.
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int key;
      switch (index % 7) {
        case 0:
          key = 56;
          break;
        case 1:
          key = 21;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 92;
          break;
        case 4:
          key = 17;
          break;
        case 5:
          key = 69;
          break;
        default:
          key = 19;
          break;
      }
      chars[index] = (char) (chars[index] ^ (34 ^ key));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }
}
