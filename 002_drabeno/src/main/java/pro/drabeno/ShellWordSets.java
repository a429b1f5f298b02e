/*
 * Builds, once at class load, a table of 64 interned word strings from two encoded strings, then
 * groups those words into fixed sets: two insertion-ordered sets and four plain ones. It also
 * holds two completion-item lists that PrimaryItemsFactory and SecondaryItemsFactory build lazily
 * on first access. After that first access, each list is cached in its Lazy delegate.
 */
package pro.drabeno;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ShellWordSets {

    /**
     * Seven values cycled by a character's position within its chunk and combined with the
     * per-call key; this field must stay declared above the static block, because static
     * initializers run in source order and decode would otherwise see null.
     */
    private static final int[] MASK = {104, 110, 10, 3, 69, 44, 49};

    public static final ShellWordSets INSTANCE;

    public static final LinkedHashSet<String> primaryOrderedWords;

    public static final LinkedHashSet<String> secondaryOrderedWords;

    public static final Set<String> primaryWords;

    public static final Set<String> secondaryWords;

    public static final Set<String> tertiaryWords;

    public static final Set<String> quaternaryWords;

    private static final Lazy primary$delegate;

    private static final Lazy secondary$delegate;

    static {
        // The sets below read indices up to 63, so the two decode calls together must fill the
        // array that far.
        String[] words = new String[64];
        int count = decode("", 2, 78, words, 0);
        // Starting at the count returned by the first call places these words directly after the
        // first call's words.
        decode("", 6, 15, words, count);
        INSTANCE = new ShellWordSets();
        // linkedSetOf keeps insertion order, so iterating these two sets follows the argument
        // order; in every set, repeated arguments collapse to one element.
        primaryOrderedWords = SetsKt.linkedSetOf(words[49], words[32], words[36], words[19], words[2], words[24]);
        secondaryOrderedWords = SetsKt.linkedSetOf(words[30], words[53], words[21], words[18], words[26], words[50], words[62],
                words[59], words[7], words[45]);
        primaryWords = SetsKt.setOf(words[56], words[11], words[60], words[38], words[47], words[44], words[22], words[10],
                words[15], words[46], words[13], words[42], words[61], words[17], words[63], words[48], words[16], words[37],
                words[33], words[27], words[57], words[39], words[31], words[54], words[35], words[0]);
        secondaryWords = SetsKt.setOf(words[9], words[51], words[12], words[1], words[40], words[5], words[41], words[6],
                words[3], words[52], "", "", words[28], words[4], "");
        tertiaryWords = SetsKt.setOf(words[14], words[34], words[55], words[58], words[25], words[23]);
        quaternaryWords = SetsKt.setOf(words[20], "", words[43], words[8], "", words[29]);
        // The lazy delegates run their factories only on the first getPrimary or getSecondary call
        // and return the same list on every later call.
        primary$delegate = LazyKt.lazy((Function0) PrimaryItemsFactory.INSTANCE);
        secondary$delegate = LazyKt.lazy((Function0) SecondaryItemsFactory.INSTANCE);
    }

    private ShellWordSets() {
    }

    // Splits the data into chunks, each preceded by its length character (the first length is given),
    // XORs every chunk with the key and stores the results from the given index on.
    private static int decode(String data, int firstLength, int key, String[] out, int index) {
        int length = data.length();
        int chunkLength = firstLength;
        int position = -1;
        while (true) {
            // Position starts at -1 so the first increment lands on 0; afterwards position rests
            // on the next length character, and the increment skips it, e.g. a first length of 2
            // reads characters 0 and 1, the length sits at 2 and the next chunk starts at 3.
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            // The do-while body runs before its test, so every chunk length must be at least 1 or
            // chars[0] is out of bounds.
            do {
                chars[j] = (char) (chars[j] ^ (key ^ MASK[j % 7]));
                j++;
            } while (j < chars.length);
            // Interning makes equal words share one instance, and index advances so the method can
            // return the next free slot.
            out[index++] = new String(chars).intern();
            position += chunkLength;
            // Returns once position reaches or passes the end of data, handing back the count of
            // filled slots plus the starting index.
            if (position >= length) {
                return index;
            }
            chunkLength = data.charAt(position);
        }
    }

    /**
     * The unchecked cast relies on the factory producing a list of CompletionItem.
     */
    public final List<CompletionItem> getPrimary() {
        return (List) primary$delegate.getValue();
    }

    public final List<CompletionItem> getSecondary() {
        return (List) secondary$delegate.getValue();
    }
}
