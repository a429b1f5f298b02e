/*
 * Builds a fixed list of twenty completion items once, at class load, and hands out that same list
 * on every call. The static block first fills a 45-slot string array from packed text. It then
 * fills any slots left empty with a placeholder made from the slot number, and finally combines
 * the slots into items. Callers need no setup, and getEntries never rebuilds anything.
 */
package pro.drabeno;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShellOptionTable {
    private static final List<ShellCompletionItem> entries;

    static {
        // Decodes the packed string table: two packed parts, each split into
        // length-prefixed chunks and XOR-masked with its own key.
        String[] strings = new String[45];
        // Number of strings decoded so far, which is also the next free slot in strings.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk; each later length is read from the char that follows the
        // previous chunk.
        char chunkLength = '\u001a';
        int offset = -1;
        int key = 29;
        boolean secondPart = false;
        while (true) {
            offset++;
            // Reading stops when the next chunk would run past the end of the current part.
            if (packedLength < offset + chunkLength) break; // the packed strings are not in the sources
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, so index 7 reuses the mask of
                // index 0 and index 8 reuses that of index 1.
                switch (index % 7) {
                    case 0:
                        mask = 105;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 127;
                        break;
                    default:
                        mask = 44;
                        break;
                }
                // Each char is XORed with the part key combined with the position mask; for
                // example, with key 29 at index 0 the char is flipped by 29 ^ 105.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded strings share one instance.
            strings[count++] = new String(chars).intern();
            // Steps past the chunk; if text remains, the char there is the next chunk's length,
            // and the offset++ at the top of the loop skips over it.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // Decoding ends when the second part runs out; after the first part, the state resets
            // to read the second part with key 6 and a first chunk length taken from ' '.
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = ' ';
            offset = -1;
            key = 6;
            secondPart = true;
        }

        // Slots from count up to 44 get a fallback built from their index, so slot 7 becomes
        // ShellOptionTable#7 and no slot stays null.
        for (int i = count; i < strings.length; i++) strings[i] = "ShellOptionTable#" + i; // not decoded: made from its key
        ShellCompletionItem[] items = new ShellCompletionItem[20];
        // Items take their text from the slots in a fixed non-sequential order that uses each of
        // the 45 slots exactly once. All items pass an empty first argument, five pass a string
        // instead of null as the second, and only items 0, 9 and 19 pass false.
        items[0] = new ShellCompletionItem("", null, strings[19], strings[32], false);
        items[1] = new ShellCompletionItem("", null, strings[30], strings[21], true);
        items[2] = new ShellCompletionItem("", null, strings[27], strings[9], true);
        items[3] = new ShellCompletionItem("", null, strings[36], strings[7], true);
        items[4] = new ShellCompletionItem("", null, strings[23], strings[11], true);
        items[5] = new ShellCompletionItem("", null, strings[17], strings[35], true);
        items[6] = new ShellCompletionItem("", strings[4], strings[15], strings[10], true);
        items[7] = new ShellCompletionItem("", strings[40], strings[18], strings[34], true);
        items[8] = new ShellCompletionItem("", null, strings[25], strings[38], true);
        items[9] = new ShellCompletionItem("", null, strings[31], strings[43], false);
        items[10] = new ShellCompletionItem("", null, strings[20], strings[41], true);
        items[11] = new ShellCompletionItem("", null, strings[0], strings[3], true);
        items[12] = new ShellCompletionItem("", null, strings[26], strings[12], true);
        items[13] = new ShellCompletionItem("", null, strings[14], strings[44], true);
        items[14] = new ShellCompletionItem("", strings[1], strings[28], strings[22], true);
        items[15] = new ShellCompletionItem("", strings[29], strings[16], strings[42], true);
        items[16] = new ShellCompletionItem("", null, strings[6], strings[37], true);
        items[17] = new ShellCompletionItem("", null, strings[5], strings[2], true);
        items[18] = new ShellCompletionItem("", strings[39], strings[33], strings[8], true);
        items[19] = new ShellCompletionItem("", null, strings[24], strings[13], false);
        // listOf keeps the array order, so getEntries lists items 0 to 19 in sequence.
        entries = CollectionsKt.listOf(items);
    }

    /**
     * Returns the list built at class load; every call gives the same instance.
     */
    public static final List<ShellCompletionItem> getEntries() {
        return entries;
    }
}
