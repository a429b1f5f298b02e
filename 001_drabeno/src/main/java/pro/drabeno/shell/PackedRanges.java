/*
 * Packs a text range into one long, with the start in the high 32 bits and the end in the low 32,
 * and reads it back without allocating a TextRange. The value -1L marks an undefined range:
 * fromNullableTextRange produces it for null, and the isUndefined, isDefined and orIfUndefined
 * helpers test for it. Every reader masks each half with 0x7FFFFFFF, so unpacked offsets are never
 * negative.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.Segment;
import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;

public final class PackedRanges {
    /**
     * For example, fromOffsets(3, 10) packs 3 << 32 | 10; getStart then returns 3, getEnd returns
     * 10 and getLength returns 7.
     */
    public static final long fromOffsets(int start, int end) { return (((long)start) << 32) | ((long)end); }
    public static final long fromLongOffsets(long start, long end) { return (start << 32) | end; }
    /**
     * The end is stored as start + length, so fromStartAndLength(3, 7) packs the same value as
     * fromOffsets(3, 10).
     */
    public static final long fromStartAndLength(long start, long length) { return (start << 32) | (start + length); }
    public static final long fromTextRange(@NotNull TextRange range) { return (((long)range.getStartOffset()) << 32) | ((long)range.getEndOffset()); }
    public static final long fromNullableTextRange(@org.jetbrains.annotations.Nullable TextRange range) { return range != null ? fromTextRange(range) : -1L; }
    public static final @NotNull TextRange toTextRange(long range) {
        int start = (int)((range >> 32) & 0x7FFFFFFFL);
        int end = (int)(range & 0x7FFFFFFFL);
        return TextRange.create(start, end);
    }
    /**
     * Unlike containsOffset, the end offset counts as inside: for the range 3..10, offset 10 gives
     * true here and false in containsOffset.
     */
    public static final boolean containsOffsetInclusive(long range, int offset) {
        int start = (int)((range >> 32) & 0x7FFFFFFFL);
        int end = (int)(range & 0x7FFFFFFFL);
        return start <= offset && offset <= end;
    }
    public static final int getStart(long range) { return (int)((range >> 32) & 0x7FFFFFFFL); }
    public static final int getEnd(long range) { return (int)(range & 0x7FFFFFFFL); }
    public static final boolean containsSegment(long range, @NotNull Segment segment) {
        int start = (int)((range >> 32) & 0x7FFFFFFFL);
        int end = (int)(range & 0x7FFFFFFFL);
        return start <= segment.getStartOffset() && segment.getEndOffset() <= end;
    }
    public static final boolean containsRange(long range, long inner) {
        int outerStart = (int)((range >> 32) & 0x7FFFFFFFL);
        int outerEnd = (int)(range & 0x7FFFFFFFL);
        int innerStart = (int)((inner >> 32) & 0x7FFFFFFFL);
        int innerEnd = (int)(inner & 0x7FFFFFFFL);
        return outerStart <= innerStart && innerEnd <= outerEnd;
    }
    public static final boolean containsOffset(long range, int offset) {
        int start = (int)((range >> 32) & 0x7FFFFFFFL);
        int end = (int)(range & 0x7FFFFFFFL);
        return start <= offset && offset < end;
    }
    public static final int getLength(long range) {
        int end = (int)(range & 0x7FFFFFFFL);
        int start = (int)((range >> 32) & 0x7FFFFFFFL);
        return end - start;
    }
    /**
     * The sentinel -1L has every bit set, so unpacking it with getStart or getEnd yields
     * 2147483647 for both offsets; test for it before reading offsets.
     */
    public static final boolean isUndefined(long range) { return range == -1L; }
    /**
     * The boxed variants also treat a null Long as undefined.
     */
    public static final boolean isNullOrUndefined(Long range) { return range == null || range == -1L; }
    public static final boolean isDefined(long range) { return range != -1L; }
    public static final boolean isNotNullAndDefined(Long range) { return range != null && range != -1L; }
    /**
     * Only the exact sentinel is replaced; any other value, including 0 (an empty range at offset
     * 0), is returned as is.
     */
    public static final long orIfUndefined(long range, long fallback) { return range == -1L ? fallback : range; }
}
