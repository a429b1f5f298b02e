package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class KeywordMatcher {
  private static final Set<String> keywords;

  private static final boolean checkKeyword(PsiElement element) {
    return element.getTextLength() <= 8 && keywords.contains(element.getText());
  }

  public static final boolean isKeyword(PsiElement element) {
    return checkKeyword(element);
  }

  static {
    String[] parts = new String[6];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '\u0002';
    int offset = -1;
    outer: while (true) {
      int key = 15;
      offset++;
      String part = data.substring(offset, offset + partLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = part.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int partKey = key;
        int checkDone;
        if (charCount <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            int currentLimit = limit;
            char[] bufferCopy = buffer;
            int keyCopy = partKey;
            limit = currentLimit;
            if (currentLimit <= index) {
              String value = new String(buffer).intern();
              int limitCopy = limit;
              switch (currentMode) {
                case 0:
                  {
                    parts[count++] = value;
                    if ((offset += partLength) < dataLength) {
                      partLength = data.charAt(offset);
                      break;
                    }
                    String[] ordered = new String[6];
                    ordered[0] = parts[2];
                    ordered[1] = parts[4];
                    ordered[2] = parts[0];
                    ordered[3] = parts[1];
                    ordered[4] = parts[3];
                    ordered[5] = parts[5];
                    keywords = SetsKt.setOf(ordered);
                    break outer;
                  }
                default:
                  parts[count++] = value;
                  if ((offset += partLength) < dataLength) {
                    partLength = data.charAt(offset);
                    continue outer;
                  }
                  data = "";
                  dataLength = "".length();
                  partLength = '\u0004';
                  offset = -1;
                  break;
              }
              key = 20;
              offset++;
              part = data.substring(offset, offset + partLength);
              mode = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int xorKey = partKey;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] out = target;
            int outIndex = position;
            int keyValue = xorKey;
            char original = target[position];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 124;
                break;
              case 1:
                mask = 5;
                break;
              case 2:
                mask = 101;
                break;
              case 3:
                mask = 9;
                break;
              case 4:
                mask = 67;
                break;
              case 5:
                mask = 89;
                break;
              default:
                mask = 36;
                break;
            }
            out[outIndex] = (char) (original ^ (keyValue ^ mask));
            index++;
            if (partKey != 0) {
              checkDone = 1;
              break;
            }
            xorKey = partKey;
            target = buffer;
            position = partKey;
          }
        }
      }
    }
  }
}
