/*
 * Builds a fixed set of OpenTelemetry attribute keys, each typed as String, Boolean or Long, once
 * when the class is initialised, and hands them out through getters on the single shared instance.
 * The static block first decodes two encoded, length-prefixed text blocks into a table of names,
 * then binds each key field to one slot of that table. Three further keys take their names from
 * literals instead of the table. Nothing is reassigned after initialisation, so once the class is
 * loaded any thread reads the same key objects.
 */
package pro.drabeno;

import io.opentelemetry.api.common.AttributeKey;

public final class AttributeKeys {

    /**
     * Like every key field below, this one is assigned only in the static block, from one slot of
     * the decoded name table; the slot is chosen there, not by the field's position or number.
     */
    private static final AttributeKey<String> stringKey1;

    private static final AttributeKey<String> stringKey2;

    private static final AttributeKey<String> stringKey3;

    private static final AttributeKey<String> stringKey4;

    private static final AttributeKey<String> stringKey5;

    private static final AttributeKey<String> stringKey6;

    private static final AttributeKey<String> stringKey7;

    private static final AttributeKey<String> stringKey8;

    private static final AttributeKey<String> stringKey9;

    private static final AttributeKey<String> stringKey10;

    private static final AttributeKey<String> stringKey11;

    private static final AttributeKey<String> stringKey12;

    private static final AttributeKey<String> stringKey13;

    private static final AttributeKey<String> stringKey14;

    private static final AttributeKey<String> stringKey15;

    private static final AttributeKey<String> stringKey16;

    /**
     * Boolean and Long keys are interleaved with the String ones in declaration order; the type
     * only decides which AttributeKey factory builds the key, and so which value type can be
     * recorded under it.
     */
    private static final AttributeKey<Boolean> booleanKey1;

    private static final AttributeKey<Boolean> booleanKey2;

    private static final AttributeKey<Long> longKey1;

    private static final AttributeKey<Boolean> booleanKey3;

    private static final AttributeKey<Boolean> booleanKey4;

    private static final AttributeKey<Boolean> booleanKey5;

    private static final AttributeKey<Long> longKey2;

    private static final AttributeKey<String> stringKey17;

    private static final AttributeKey<String> stringKey18;

    private static final AttributeKey<String> stringKey19;

    private static final AttributeKey<String> stringKey20;

    private static final AttributeKey<Boolean> booleanKey6;

    private static final AttributeKey<String> stringKey21;

    private static final AttributeKey<String> stringKey22;

    private static final AttributeKey<String> stringKey23;

    private static final AttributeKey<Long> longKey3;

    private static final AttributeKey<Boolean> booleanKey7;

    private static final AttributeKey<Long> longKey4;

    private static final AttributeKey<String> stringKey24;

    private static final AttributeKey<String> stringKey25;

    private static final AttributeKey<String> stringKey26;

    private static final AttributeKey<String> stringKey27;

    private static final AttributeKey<Long> longKey5;

    private static final AttributeKey<Long> longKey6;

    private static final AttributeKey<Boolean> booleanKey8;

    private static final AttributeKey<Boolean> booleanKey9;

    /**
     * Created in the static block before the keys are bound, which works because the instance
     * holds no state and its getters read the static fields, all set by the time class
     * initialisation finishes.
     */
    public static final AttributeKeys instance;

    /**
     * Private, so instance stays the only object of this class.
     */
    private AttributeKeys() {

    }

    // The keys an indexer's span records; their names are not in the table, so each is named by its member.
    private static final AttributeKey<String> fileTypeKey = AttributeKey.stringKey("fileTypeKey");
    /**
     * Unlike the table-backed keys, these three get their names from literals when their
     * declarations run, which is before the static block further down.
     */
    private static final AttributeKey<Long> contentLengthKey = AttributeKey.longKey("contentLengthKey");
    private static final AttributeKey<Long> resultSizeKey = AttributeKey.longKey("resultSizeKey");

    /**
     * Getters are instance methods over static fields, so callers reach them through instance;
     * each returns the same key object on every call.
     */
    public final AttributeKey<String> getFileTypeKey() {
        return fileTypeKey;
    }

    public final AttributeKey<Long> getContentLengthKey() {
        return contentLengthKey;
    }

    public final AttributeKey<Long> getResultSizeKey() {
        return resultSizeKey;
    }

    /**
     * From here on each getter returns the key its field got in the static block, with the type
     * given at its declaration.
     */
    public final AttributeKey<String> getStringKey1() {
        return stringKey1;
    }

    public final AttributeKey<String> getStringKey2() {
        return stringKey2;
    }

    public final AttributeKey<String> getStringKey3() {
        return stringKey3;
    }

    public final AttributeKey<String> getStringKey4() {
        return stringKey4;
    }

    public final AttributeKey<String> getStringKey5() {
        return stringKey5;
    }

    public final AttributeKey<String> getStringKey6() {
        return stringKey6;
    }

    public final AttributeKey<String> getStringKey7() {
        return stringKey7;
    }

    public final AttributeKey<String> getStringKey8() {
        return stringKey8;
    }

    public final AttributeKey<String> getStringKey9() {
        return stringKey9;
    }

    public final AttributeKey<String> getStringKey10() {
        return stringKey10;
    }

    public final AttributeKey<String> getStringKey11() {
        return stringKey11;
    }

    public final AttributeKey<String> getStringKey12() {
        return stringKey12;
    }

    public final AttributeKey<String> getStringKey13() {
        return stringKey13;
    }

    public final AttributeKey<String> getStringKey14() {
        return stringKey14;
    }

    public final AttributeKey<String> getStringKey15() {
        return stringKey15;
    }

    public final AttributeKey<String> getStringKey16() {
        return stringKey16;
    }

    public final AttributeKey<Boolean> getBooleanKey1() {
        return booleanKey1;
    }

    public final AttributeKey<Boolean> getBooleanKey2() {
        return booleanKey2;
    }

    public final AttributeKey<Long> getLongKey1() {
        return longKey1;
    }

    public final AttributeKey<Boolean> getBooleanKey3() {
        return booleanKey3;
    }

    public final AttributeKey<Boolean> getBooleanKey4() {
        return booleanKey4;
    }

    public final AttributeKey<Boolean> getBooleanKey5() {
        return booleanKey5;
    }

    public final AttributeKey<Long> getLongKey2() {
        return longKey2;
    }

    public final AttributeKey<String> getStringKey17() {
        return stringKey17;
    }

    public final AttributeKey<String> getStringKey18() {
        return stringKey18;
    }

    public final AttributeKey<String> getStringKey19() {
        return stringKey19;
    }

    public final AttributeKey<String> getStringKey20() {
        return stringKey20;
    }

    public final AttributeKey<Boolean> getBooleanKey6() {
        return booleanKey6;
    }

    public final AttributeKey<String> getStringKey21() {
        return stringKey21;
    }

    public final AttributeKey<String> getStringKey22() {
        return stringKey22;
    }

    public final AttributeKey<String> getStringKey23() {
        return stringKey23;
    }

    public final AttributeKey<Long> getLongKey3() {
        return longKey3;
    }

    public final AttributeKey<Boolean> getBooleanKey7() {
        return booleanKey7;
    }

    public final AttributeKey<Long> getLongKey4() {
        return longKey4;
    }

    public final AttributeKey<String> getStringKey24() {
        return stringKey24;
    }

    public final AttributeKey<String> getStringKey25() {
        return stringKey25;
    }

    public final AttributeKey<String> getStringKey26() {
        return stringKey26;
    }

    public final AttributeKey<String> getStringKey27() {
        return stringKey27;
    }

    public final AttributeKey<Long> getLongKey5() {
        return longKey5;
    }

    public final AttributeKey<Long> getLongKey6() {
        return longKey6;
    }

    public final AttributeKey<Boolean> getBooleanKey8() {
        return booleanKey8;
    }

    public final AttributeKey<Boolean> getBooleanKey9() {
        return booleanKey9;
    }

    static {
        // the key names are stored encoded in two length-prefixed blocks and decoded here
        String[] names = new String[42];
        // The next free slot in names; it keeps counting across both blocks, so names from the
        // second block follow those of the first.
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Length of the block's first part; every later part's length is read from the char stored
        // just after the previous part, using that char's numeric value.
        char partLength = '\u0011';
        // Starts at -1 because the loop increments it before reading. With a first length of 17
        // the first part is chars 0 to 16, the length char of the next part sits at 17, and the
        // loop's increment makes that next part start at 18.
        int position = -1;
        // Per-block key mixed into every char's mask; the second block sets its own value.
        int key = 54;
        // Tells the end-of-block check whether to stop or to load the second block.
        boolean secondBlock = false;
        while (true) {
            position++;
            // substring throws if a part's length runs past the block's end, so the stored lengths
            // must match the block exactly.
            String part = data.substring(position, position + partLength);
            char[] chars = part.toCharArray();
            int index = 0;
            // a part of at most one char is decoded once before its bound is checked
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || index < chars.length) {
                int mask;
                // The mask cycles with period seven over the char's index within its part, so
                // index 9 uses the same mask as index 2.
                switch (index % 7) {
                    case 0:
                        mask = 118;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 24;
                        break;
                    case 4:
                        mask = 116;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                // XOR with key ^ mask is its own inverse, so the same step both encodes and
                // decodes; a first-block char at index 2 is XORed with 54 ^ 35 = 21.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
                decodeFirst = false;
            }
            // Interning makes each decoded name the pooled canonical string, so it is
            // reference-equal to any equal interned string.
            names[count++] = new String(chars).intern();
            // Moves position onto the next length char; if that is still inside the block, its
            // value becomes the next part's length and the loop's increment steps past it.
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            // Reaching here on the first block falls through to load the second; on the second
            // block the loop ends.
            if (secondBlock) {
                break;
            }
            // Swaps in the second block with its own first length and key and resets position to
            // -1 so its first part starts at 0; count is left as it is.
            data = "";
            dataLength = ""
                    .length();
            partLength = '\u0015';
            position = -1;
            key = 22;
            secondBlock = true;
        }

        instance = new AttributeKeys();
        // Each of the 42 slots is read by exactly one binding below, so a name decoded into the
        // wrong slot would swap which key gets it rather than fail.
        stringKey1 = AttributeKey.stringKey(names[39]);
        stringKey2 = AttributeKey.stringKey(names[17]);
        stringKey3 = AttributeKey.stringKey(names[22]);
        stringKey4 = AttributeKey.stringKey(names[18]);
        stringKey5 = AttributeKey.stringKey(names[11]);
        stringKey6 = AttributeKey.stringKey(names[9]);
        stringKey7 = AttributeKey.stringKey(names[36]);
        stringKey8 = AttributeKey.stringKey(names[23]);
        stringKey9 = AttributeKey.stringKey(names[37]);
        stringKey10 = AttributeKey.stringKey(names[26]);
        stringKey11 = AttributeKey.stringKey(names[31]);
        stringKey12 = AttributeKey.stringKey(names[27]);
        stringKey13 = AttributeKey.stringKey(names[4]);
        stringKey14 = AttributeKey.stringKey(names[8]);
        stringKey15 = AttributeKey.stringKey(names[24]);
        stringKey16 = AttributeKey.stringKey(names[29]);
        // The factory used must match the field's declared type; the name itself carries no type.
        booleanKey1 = AttributeKey.booleanKey(names[3]);
        booleanKey2 = AttributeKey.booleanKey(names[34]);
        longKey1 = AttributeKey.longKey(names[32]);
        booleanKey3 = AttributeKey.booleanKey(names[41]);
        booleanKey4 = AttributeKey.booleanKey(names[6]);
        booleanKey5 = AttributeKey.booleanKey(names[13]);
        longKey2 = AttributeKey.longKey(names[0]);
        stringKey17 = AttributeKey.stringKey(names[25]);
        stringKey18 = AttributeKey.stringKey(names[40]);
        stringKey19 = AttributeKey.stringKey(names[19]);
        stringKey20 = AttributeKey.stringKey(names[35]);
        booleanKey6 = AttributeKey.booleanKey(names[5]);
        stringKey21 = AttributeKey.stringKey(names[1]);
        stringKey22 = AttributeKey.stringKey(names[15]);
        stringKey23 = AttributeKey.stringKey(names[28]);
        longKey3 = AttributeKey.longKey(names[14]);
        booleanKey7 = AttributeKey.booleanKey(names[10]);
        longKey4 = AttributeKey.longKey(names[38]);
        stringKey24 = AttributeKey.stringKey(names[16]);
        stringKey25 = AttributeKey.stringKey(names[33]);
        stringKey26 = AttributeKey.stringKey(names[7]);
        stringKey27 = AttributeKey.stringKey(names[2]);
        longKey5 = AttributeKey.longKey(names[30]);
        longKey6 = AttributeKey.longKey(names[12]);
        booleanKey8 = AttributeKey.booleanKey(names[20]);
        booleanKey9 = AttributeKey.booleanKey(names[21]);
    }

    /**
     * These static methods have empty bodies; a call runs the static initializer if the class is
     * not yet initialised and otherwise does nothing.
     */
    public static void st1() {
    }

    public static void st2() {
    }

    public static void st3() {
    }

    public static void st4() {
    }

    public static void st5() {
    }

    public static void st6() {
    }

    public static void st7() {
    }

    public static void st8() {
    }

    public static void st9() {
    }

    public static void st10() {
    }

    public static void st11() {
    }

    public static void st12() {
    }

    public static void st13() {
    }

    public static void st14() {
    }

    public static void st15() {
    }

    public static void st16() {
    }

    public static void boolk1() {
    }

    public static void boolk2() {
    }

    public static void lk1() {
    }

    public static void boolk3() {
    }

    public static void boolk4() {
    }

    public static void boolk5() {
    }

    public static void lk2() {
    }

    public static void st17() {
    }

    public static void st18() {
    }

    public static void st19() {
    }

    public static void st20() {
    }

    public static void boolk6() {
    }

    public static void st21() {
    }

    public static void st22() {
    }

    public static void st23() {
    }

    public static void lk3() {
    }

    public static void boolk7() {
    }

    public static void lk4() {
    }

    public static void st24() {
    }

    public static void st25() {
    }

    public static void st26() {
    }

    public static void st27() {
    }

    public static void lk5() {
    }

    public static void lk6() {
    }

    public static void boolk8() {
    }

    public static void boolk9() {
    }
}
