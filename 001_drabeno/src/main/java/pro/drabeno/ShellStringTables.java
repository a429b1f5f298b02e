package pro.drabeno;

import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public final class ShellStringTables {
    private static final Set<String> stringSet;

    public static final Set getStringSet() {
        return stringSet;
    }

    private static final Set<String> extraStringSet;

    public static final Set getExtraStringSet() {
        return extraStringSet;
    }

    private static final Map<String, Icon> iconMap;

    public static final Map getIconMap() {
        return iconMap;
    }

    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\f';
        int position = -1;
        int key = 121;
        boolean lastPart = false;
        while (packedLength > 0) { // an emptied table decodes nothing
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for(int i1 = 0; i1 < chars.length; i1++) {
                chars[i1] = (char) (chars[i1] ^ key ^ (i1 % 7 != 0 ? i1 % 7 != 1 ? i1 % 7 != 2 ? i1 % 7 != 3 ? i1 % 7 != 4 ? i1 % 7 != 5 ? 51 : 68 : 114 : 23 : 100 : 51 : 74));
            }
            decoded[count++] = new String(chars).intern();
            // each chunk is followed by a char holding the length of the next chunk
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0005';
            position = -1;
            key = 94;
            lastPart = true;
        }
        stringSet = SetsKt.setOf(new String[]{decoded[6], decoded[10], decoded[7], decoded[1], decoded[0], decoded[3]});
        extraStringSet = SetsKt.setOf(decoded[4]);
        iconMap = MapsKt.mapOf(new Pair[]{TuplesKt.to(decoded[5], BashIcons.PRIMARY), TuplesKt.to(decoded[8], BashIcons.PRIMARY), TuplesKt.to(decoded[9], BashIcons.PRIMARY), TuplesKt.to(decoded[2], BashIcons.SECONDARY)});
    }
}
