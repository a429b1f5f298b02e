/*
 * A reusable view onto the slice [start, end) of another CharSequence. reset points it at a new
 * base and new bounds, so one object can serve many slices without copying. Indexes given to
 * charAt, subSequence and getChars are relative to start and are shifted onto base. The hash is
 * cached and cleared on reset, and toString copies the slice into a new String.
 */
package pro.drabeno;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.CharArrayExternalizable;
import com.intellij.util.text.CharArrayUtil;
import com.intellij.util.text.CharSequenceSubSequence;

import kotlin._Assertions;

public final class ResettableCharSequence
        implements CharSequence, CharArrayExternalizable {

    private CharSequence base;
    private int start;
    private int end;
    /**
     * Zero means not yet computed, so a slice whose real hash is 0 is recomputed on each call.
     */
    private transient int hash;

    public ResettableCharSequence() {
        base = "";
    }

    public final void reset(CharSequence base, int start, int end) {
        this.base = base;
        this.start = start;
        this.end = end;
        // Clearing the cached hash here keeps hashCode correct after the view moves to new text.
        this.hash = 0;
    }

    public int getLength() {
        // For example, start 3 and end 8 give a length of 5.
        return end - start;
    }

    public char charAtRelative(int index) {
        // Relative index 0 maps to base position start; with start 3, index 2 reads base position
        // 5.
        return base.charAt(start + index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // The result is built from the current base and offsets, so a later reset of this object
        // does not move it.
        return (CharSequence) new CharSequenceSubSequence(base, start + this.start, end + this.start);
    }

    @Override
    public String toString() {
        // A String base is cut with subSequence, and any other base is copied out through
        // CharArrayUtil.
        if(base instanceof String) {
            return base.subSequence(start, end).toString();
        }
        char[] chars = CharArrayUtil.fromSequence(base, start, end);
        return new String(chars);
    }

    @Override
    public void getChars(int srcBegin, int srcEnd, char[] buf, int dstBegin) {
        if (_Assertions.ENABLED && !(srcEnd - srcBegin <= srcEnd - srcBegin)) {
            String message = assertMessage$0;
            throw new AssertionError(message);
        }
        // Source positions are shifted by start, and srcEnd - srcBegin characters are copied into
        // buf beginning at dstBegin.
        CharArrayUtil.getChars(base, buf, start + srcBegin, dstBegin, srcEnd - srcBegin);
    }

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            // The hash is computed through this view over relative positions 0 to length, so it
            // depends only on the slice's characters.
            h = StringUtil.stringHashCode(this, 0, length());
            hash = h;
        }

        return h;
    }

    @Override
    public final int length() {
        return getLength();
    }

    @Override
    public final char charAt(int index) {
        return charAtRelative(index);
    }

    private final static String assertMessage$0;

    static {
        // Decodes the assertion message when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 21;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (66 ^ mask));
            index++;
        } while (index < chars.length);
        assertMessage$0 = new String(chars).intern();
    }
}
