package pro.drabeno;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class PatternRegistry {
  public static final Map getPatterns() {
    return patterns;
  }

  private static final Map<ShellDialect2, List<String>> patterns;

  static {
    // decodes the packed prefix strings, each segment is preceded by its length
    String[] prefixes = new String[2];
    int count = 0;
    String packed = "";
    int length = packed.length();
    char segmentLength = '\u0005';
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int j = 0;
      do {
        chars[j] = (char) (chars[j] ^ (40 ^ switch (j % 7) {
          case 0 -> 51; case 1 -> 23; case 2 -> 105; case 3 -> 34; case 4 -> 26; case 5 -> 22;
          default -> 54;
        }));
        j++;
      } while (j < chars.length);
      prefixes[count++] = new String(chars).intern();
      if ((offset += segmentLength) < length) {
        segmentLength = packed.charAt(offset);
        continue;
      }
      break;
    }

    ShellDialect2[] dialects = ShellDialect2.values();
    LinkedHashMap map = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(dialects.length), 16));
    for (ShellDialect2 dialect : dialects) {
      Collection list = new ArrayList<>();
      for (String word : (Iterable<String>) dialect.getWords()) {
        CollectionsKt.addAll(list, (Iterable) CollectionsKt.listOf(new String[]{"" + word, "" + word, prefixes[1] + word, prefixes[0] + word}));
      }
      map.put(dialect, (List) list);
    }
    patterns = (Map) map;
  }
}
