/*
 * Classifies single characters of shell syntax. Each character arrives as an int so that negative
 * markers can sit beside real code points: -2 is what isLineCont treats as a line continuation,
 * and -4 is grouped with line feeds and continuations. Two forms are offered. Prebuilt fastutil
 * IntSets, reached through getters, serve callers that want set membership. Stateless static
 * predicates compare directly against literals and cover many more classes, for words, globs,
 * parameter expansion and Zsh-style modifiers. The sets are built once by static initializers in
 * declaration order, and later sets reuse earlier ones.
 */
package pro.drabeno;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;
import it.unimi.dsi.fastutil.ints.IntSets;

import java.util.Collection;
import java.util.Set;
import java.util.stream.IntStream;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class BashCharClasses {
    // The fastutil in the platform jar lacks IntSets.fromTo/singleton and IntOpenHashSet(Collection).
    private static IntSet intSet(Collection<Integer> values) { IntOpenHashSet set = new IntOpenHashSet(); set.addAll(values); return set; }
    /**
     * IntStream.range excludes the upper bound, so fromTo(48, 58) yields the ten codes 48 to 57,
     * the ASCII digits '0' to '9', and fromTo(5, 5) yields an empty set.
     */
    private static IntSet fromTo(int from, int to) { return new IntOpenHashSet(IntStream.range(from, to).toArray()); }
    private static IntSet singleton(int value) { return new IntOpenHashSet(new int[]{value}); }

    /**
     * Space (32) and tab (9) only; line feed is kept in its own set.
     */
    @NotNull
    private static final IntSet WhiteSpaceSet = intSet((Collection) CollectionsKt.listOf(new Integer[]{32, 9}));
    /**
     * Holds just the -2 marker; -4 is not a continuation here.
     */
    @NotNull
    private static final IntSet LineContSet = singleton(-2);
    @NotNull
    private static final IntSet LineFeedSet = singleton(10);
    /**
     * Line feed (10) with the -2 and -4 markers, the same three values that isNotLineFeed rejects.
     */
    @NotNull
    private static final IntSet IsLineFeedContEofSet = intSet((Collection) CollectionsKt.listOf(new Integer[]{10, -2, -4}));
    @NotNull
    private static final IntSet SingleQuoteSet = singleton(39);
    /**
     * The same three line-ending values as IsLineFeedContEofSet, plus the backtick (96).
     */
    @NotNull
    private static final IntSet HeredocEndTokenSet = intSet((Collection) CollectionsKt.listOf(new Integer[]{10, -2, -4, 96}));
    @NotNull
    private static final IntSet DecimalDigitSet = fromTo(48, 58);
    /**
     * The union of the digits, 'a' to 'z' (97 to 122), 'A' to 'Z' (65 to 90) and '_' (95) has 63
     * codes, the same ones isNameCharNext accepts. DecimalDigitSet must be declared above this
     * line, because static fields initialise in textual order and it would otherwise still be null
     * here. SetsKt.plus builds boxed intermediate sets, which intSet copies into a primitive set.
     */
    @NotNull
    private static final IntSet BashNameCharNextSet = intSet((Collection) SetsKt.plus(SetsKt.plus(SetsKt.plus((Set) DecimalDigitSet, (Iterable) fromTo(97, 123)), (Iterable) fromTo(65, 91)), (Iterable) intSet((Collection) CollectionsKt.listOf(Integer.valueOf(95)))));
    /**
     * BashNameCharNextSet plus '@' (64) gives 64 codes. This also depends on the field above being
     * initialised first.
     */
    @NotNull
    private static final IntSet BashIntCharSet = intSet((Collection) SetsKt.plus((Set) BashNameCharNextSet, (Iterable) singleton(64)));

    /**
     * Each getter returns the shared IntOpenHashSet itself, not a copy, so an add or remove by any
     * caller changes the set for every other caller.
     */
    @NotNull
    public static final IntSet getWhiteSpaceSet() {
        return WhiteSpaceSet;
    }

    @NotNull
    public static final IntSet getLineContSet() {
        return LineContSet;
    }

    @NotNull
    public static final IntSet getLineFeedSet() {
        return LineFeedSet;
    }

    @NotNull
    public static final IntSet getIsLineFeedContEofSet() {
        return IsLineFeedContEofSet;
    }

    @NotNull
    public static final IntSet getSingleQuoteSet() {
        return SingleQuoteSet;
    }

    @NotNull
    public static final IntSet getHeredocEndTokenSet() {
        return HeredocEndTokenSet;
    }

    @NotNull
    public static final IntSet getDecimalDigitSet() {
        return DecimalDigitSet;
    }

    @NotNull
    public static final IntSet getBashNameCharNextSet() {
        return BashNameCharNextSet;
    }

    @NotNull
    public static final IntSet getBashIntCharSet() {
        return BashIntCharSet;
    }

    /**
     * Only -2 counts, and -4 returns false.
     */
    public static final boolean isLineCont(int $this$isLineCont) {
        return $this$isLineCont == -2;
    }

    public static final boolean isBashWhiteSpace(int $this$isBashWhiteSpace) {
        return $this$isBashWhiteSpace == ' ' || $this$isBashWhiteSpace == '\t';
    }

    public static final boolean isLineFeed(int $this$isLineFeed) {
        return $this$isLineFeed == '\n';
    }

    public static final boolean isLineFeedOrLineCont(int $this$isLineFeedOrLineCont) {
        return $this$isLineFeedOrLineCont == '\n' || $this$isLineFeedOrLineCont == -2;
    }

    public static final boolean isBashWhiteSpaceOrLineCont(int $this$isBashWhiteSpaceOrLineCont) {
        return $this$isBashWhiteSpaceOrLineCont == ' ' || $this$isBashWhiteSpaceOrLineCont == '\t' || $this$isBashWhiteSpaceOrLineCont == -2;
    }

    /**
     * Counts -2 but not -4, so a continuation counts as blank here while the -4 marker does not.
     */
    public static final boolean isBashWhiteSpaceOrLineFeed(int $this$isBashWhiteSpaceOrLineFeed) {
        return $this$isBashWhiteSpaceOrLineFeed == ' ' || $this$isBashWhiteSpaceOrLineFeed == '\t' || $this$isBashWhiteSpaceOrLineFeed == '\n' || $this$isBashWhiteSpaceOrLineFeed == -2;
    }

    /**
     * Returns false for exactly the three members of IsLineFeedContEofSet and true for everything
     * else, so it is that set's complement.
     */
    public static final boolean isNotLineFeed(int $this$isNotLineFeed) {
        return $this$isNotLineFeed != '\n' && $this$isNotLineFeed != -4 && $this$isNotLineFeed != -2;
    }

    /**
     * -4 and -2 return true at once. Otherwise the result is true for space, tab or line feed, or
     * for one of ; & | ) ` < >. For example 'a' returns false and ')' returns true.
     */
    public static final boolean isSuffixCommandSeparator(int $this$isSuffixCommandSeparator) {
        if (!($this$isSuffixCommandSeparator == -4 || $this$isSuffixCommandSeparator == -2)) {
            int ch = $this$isSuffixCommandSeparator;
            boolean whiteSpaceOrLineFeed = ch == ' ' || ch == '\t' || ch == '\n' || ch == -2;
            if (!whiteSpaceOrLineFeed && $this$isSuffixCommandSeparator != ';' && $this$isSuffixCommandSeparator != '&' && $this$isSuffixCommandSeparator != '|' && $this$isSuffixCommandSeparator != ')' && $this$isSuffixCommandSeparator != '`' && $this$isSuffixCommandSeparator != '<' && $this$isSuffixCommandSeparator != '>') {
                return false;
            }
        }

        return true;
    }

    public static final boolean isRedirectTokenStart(int $this$isRedirectTokenStart) {
        return $this$isRedirectTokenStart == '>' || $this$isRedirectTokenStart == '<';
    }

    /**
     * Accepts the special characters ! # $ * - ? @ and any single digit from 48 to 57.
     */
    public static final boolean isSingleCharParam(int $this$isSingleCharParam) {
        return $this$isSingleCharParam == '!' || $this$isSingleCharParam == '#' || $this$isSingleCharParam == '$' || $this$isSingleCharParam == '*' || $this$isSingleCharParam == '-' || $this$isSingleCharParam == '?' || $this$isSingleCharParam == '@' || 48 <= $this$isSingleCharParam && $this$isSingleCharParam < 58;
    }

    public static final boolean isParamExpansionOp(int $this$isParamExpansionOp) {
        return $this$isParamExpansionOp == '!' || $this$isParamExpansionOp == '#' || $this$isParamExpansionOp == '%' || $this$isParamExpansionOp == '*' || $this$isParamExpansionOp == '+' || $this$isParamExpansionOp == ',' || $this$isParamExpansionOp == '-' || $this$isParamExpansionOp == '/' || $this$isParamExpansionOp == ':' || $this$isParamExpansionOp == '=' || $this$isParamExpansionOp == '?' || $this$isParamExpansionOp == '@' || $this$isParamExpansionOp == '[' || $this$isParamExpansionOp == ']' || $this$isParamExpansionOp == '^' || $this$isParamExpansionOp == '}';
    }

    /**
     * Accepts a name-start character ('_', 'a' to 'z', 'A' to 'Z') or, failing that, anything
     * isSingleCharParam accepts. So '9' and '$' pass here, although isNameCharFirst rejects them.
     */
    public static final boolean isWordCharFirst(int $this$isWordCharFirst) {
        if (!($this$isWordCharFirst == 95 || 97 <= $this$isWordCharFirst && $this$isWordCharFirst < 123 || 65 <= $this$isWordCharFirst && $this$isWordCharFirst < 91)) {
            int ch = $this$isWordCharFirst;
            boolean singleCharParam = ch == '!' || ch == '#' || ch == '$' || ch == '*' || ch == '-' || ch == '?' || ch == '@' || 48 <= ch && ch < 58;
            if (!singleCharParam) {
                return false;
            }
        }

        return true;
    }

    /**
     * The same test as isNameCharNext and as membership in BashNameCharNextSet: letters, digits
     * and '_'.
     */
    public static final boolean isWordCharNext(int $this$isWordCharNext) {
        return $this$isWordCharNext == 95 || 97 <= $this$isWordCharNext && $this$isWordCharNext < 123 || 65 <= $this$isWordCharNext && $this$isWordCharNext < 91 || 48 <= $this$isWordCharNext && $this$isWordCharNext < 58;
    }

    /**
     * Matches only the first branch of isWordCharFirst, so digits are excluded and '1' returns
     * false.
     */
    public static final boolean isNameCharFirst(int $this$isNameCharFirst) {
        return $this$isNameCharFirst == 95 || 97 <= $this$isNameCharFirst && $this$isNameCharFirst < 123 || 65 <= $this$isNameCharFirst && $this$isNameCharFirst < 91;
    }

    public static final boolean isNameCharNext(int $this$isNameCharNext) {
        return $this$isNameCharNext == 95 || 97 <= $this$isNameCharNext && $this$isNameCharNext < 123 || 65 <= $this$isNameCharNext && $this$isNameCharNext < 91 || 48 <= $this$isNameCharNext && $this$isNameCharNext < 58;
    }

    /**
     * Counts -4 and ';' but not -2, the opposite of isBashWhiteSpaceOrLineFeed, which counts -2
     * but not -4.
     */
    public static final boolean isSeparatorChar(int $this$isSeparatorChar) {
        return $this$isSeparatorChar == ' ' || $this$isSeparatorChar == '\t' || $this$isSeparatorChar == '\n' || $this$isSeparatorChar == -4 || $this$isSeparatorChar == ';';
    }

    public static final boolean isExtendedGlobStart(int $this$isExtendedGlobStart) {
        return $this$isExtendedGlobStart == '!' || $this$isExtendedGlobStart == '*' || $this$isExtendedGlobStart == '+' || $this$isExtendedGlobStart == '?' || $this$isExtendedGlobStart == '@';
    }

    /**
     * The switch catches '*' (42), '/' (47), '?' (63), '[' (91) and ']' (93). The default branch
     * checks ten further punctuation characters, giving fifteen accepted characters in all.
     */
    public static final boolean isSimpleOrExtGlobChar(int $this$isSimpleOrExtGlobChar) {
        switch($this$isSimpleOrExtGlobChar) {
            case 42:
            case 47:
            case 63:
            case 91:
            case 93:
                return true;
            default:
                return $this$isSimpleOrExtGlobChar == '!' || $this$isSimpleOrExtGlobChar == ')' || $this$isSimpleOrExtGlobChar == '+' || $this$isSimpleOrExtGlobChar == '-' || $this$isSimpleOrExtGlobChar == '.' || $this$isSimpleOrExtGlobChar == ':' || $this$isSimpleOrExtGlobChar == '=' || $this$isSimpleOrExtGlobChar == '@' || $this$isSimpleOrExtGlobChar == '^' || $this$isSimpleOrExtGlobChar == '|';
        }
    }

    public static final boolean isZshGlobChar(int $this$isZshGlobChar) {
        return $this$isZshGlobChar == '~' || $this$isZshGlobChar == '#';
    }

    public static final boolean isRegularTokenStart(int $this$isRegularTokenStart) {
        return $this$isRegularTokenStart == '"' || $this$isRegularTokenStart == '$' || $this$isRegularTokenStart == '&' || $this$isRegularTokenStart == '(' || $this$isRegularTokenStart == ')' || $this$isRegularTokenStart == ';' || $this$isRegularTokenStart == '<' || $this$isRegularTokenStart == '>' || $this$isRegularTokenStart == '\'' || $this$isRegularTokenStart == '`' || $this$isRegularTokenStart == '|';
    }

    public static final boolean isArithmeticOp(int $this$isArithmeticOp) {
        return $this$isArithmeticOp == '!' || $this$isArithmeticOp == '#' || $this$isArithmeticOp == '%' || $this$isArithmeticOp == '&' || $this$isArithmeticOp == '(' || $this$isArithmeticOp == ')' || $this$isArithmeticOp == '*' || $this$isArithmeticOp == '+' || $this$isArithmeticOp == ',' || $this$isArithmeticOp == '-' || $this$isArithmeticOp == '/' || $this$isArithmeticOp == ':' || $this$isArithmeticOp == '<' || $this$isArithmeticOp == '>' || $this$isArithmeticOp == '=' || $this$isArithmeticOp == '?' || $this$isArithmeticOp == '[' || $this$isArithmeticOp == ']' || $this$isArithmeticOp == '^' || $this$isArithmeticOp == '|' || $this$isArithmeticOp == '~';
    }

    public static final boolean isNotSingleQuote(int $this$isNotSingleQuote) {
        return $this$isNotSingleQuote != '\'';
    }

    public static final boolean isGlob(int $this$isGlob) {
        return $this$isGlob == '!' || $this$isGlob == '*' || $this$isGlob == '+' || $this$isGlob == '-' || $this$isGlob == '?' || $this$isGlob == '@' || $this$isGlob == '[' || $this$isGlob == ']';
    }

    /**
     * Accepts exactly what isZshColonModifierSingle, isZshColonModifierComplex or
     * isZshColonModifierOptionalInt accept, tried in that order.
     */
    public static final boolean isZshModifierStart(int $this$isZshModifierStart, boolean allowIntegerModifiers) {
        int ch = $this$isZshModifierStart;
        // The single-letter group is a A c e l p P q Q r u x. With allowIntegerModifiers true, 'x'
        // (120) is forced to false before the list is consulted, and because 'x' is in neither
        // later group the whole method returns false for it. With the flag false, 'x' matches
        // here.
        boolean matches = allowIntegerModifiers && ch == 120 ? false : ch == 97 || ch == 65 || ch == 99 || ch == 101 || ch == 108 || ch == 112 || ch == 80 || ch == 113 || ch == 81 || ch == 114 || ch == 117 || ch == 120;
        if (!matches) {
            int complexCh = $this$isZshModifierStart;
            boolean complex;
            // The complex group is '&' (38), 'g', 's', 'F', 'W', 'f' and 'w'; both case groups
            // give the same result.
            switch(complexCh) {
                case 38:
                case 103:
                case 115:
                    complex = true;
                    break;
                case 70:
                case 87:
                case 102:
                case 119:
                    complex = true;
                    break;
                default:
                    complex = false;
            }

            if (!complex) {
                complexCh = $this$isZshModifierStart;
                // Last group tried: 't' (116) and 'h' (104).
                matches = complexCh == 116 || complexCh == 104;
                if (!matches) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Applies the same single-letter rule as the first step of isZshModifierStart, including the
     * exclusion of 'x' when allowIntegerModifiers is true.
     */
    public static final boolean isZshColonModifierSingle(int $this$isZshColonModifierSingle, boolean allowIntegerModifiers) {
        return (!allowIntegerModifiers || $this$isZshColonModifierSingle != 120) && ($this$isZshColonModifierSingle == 97 || $this$isZshColonModifierSingle == 65 || $this$isZshColonModifierSingle == 99 || $this$isZshColonModifierSingle == 101 || $this$isZshColonModifierSingle == 108 || $this$isZshColonModifierSingle == 112 || $this$isZshColonModifierSingle == 80 || $this$isZshColonModifierSingle == 113 || $this$isZshColonModifierSingle == 81 || $this$isZshColonModifierSingle == 114 || $this$isZshColonModifierSingle == 117 || $this$isZshColonModifierSingle == 120);
    }

    public static final boolean isZshColonModifierOptionalInt(int $this$isZshColonModifierOptionalInt) {
        return $this$isZshColonModifierOptionalInt == 116 || $this$isZshColonModifierOptionalInt == 104;
    }

    public static final boolean isZshColonModifierComplex(int $this$isZshColonModifierComplex) {
        boolean result;
        switch($this$isZshColonModifierComplex) {
            case 38:
            case 103:
            case 115:
                result = true;
                break;
            case 70:
            case 87:
            case 102:
            case 119:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Maps an opening bracket to its closer: '(' (40) to ')' (41), '<' (60) to '>' (62), '[' (91)
     * to ']' (93), and '{' (123) to '}' (125). Any other character maps to itself, so ':' yields
     * ':' and the same character both opens and closes.
     */
    public static final int zshMatchingSeparatorPair(int $this$zshMatchingSeparatorPair) {
        int result;
        switch($this$zshMatchingSeparatorPair) {
            case 40:
                result = 41;
                break;
            case 60:
                result = 62;
                break;
            case 91:
                result = 93;
                break;
            case 123:
                result = 125;
                break;
            default:
                result = $this$zshMatchingSeparatorPair;
        }

        return result;
    }

    /**
     * True for -4, '}' (125), space, tab, line feed or -2.
     */
    public static final boolean isZshModifierComplexEnd(int $this$isZshModifierComplexEnd) {
        boolean result;
        switch($this$isZshModifierComplexEnd) {
            case -4:
            case 125:
                result = true;
                break;
            default:
                int ch = $this$isZshModifierComplexEnd;
                result = ch == ' ' || ch == '\t' || ch == '\n' || ch == -2;
        }

        return result;
    }

    /**
     * Adds the caller's separator to the one-argument test. Passing the result of
     * zshMatchingSeparatorPair, such as ']' for '[', makes that closer end the run as well.
     */
    public static final boolean isZshModifierComplexEnd(int $this$isZshModifierComplexEnd, int separator) {
        return $this$isZshModifierComplexEnd == 125 || $this$isZshModifierComplexEnd == separator || $this$isZshModifierComplexEnd == -4 || ($this$isZshModifierComplexEnd == ' ' || $this$isZshModifierComplexEnd == '\t' || $this$isZshModifierComplexEnd == '\n' || $this$isZshModifierComplexEnd == -2);
    }

    /**
     * Has the same shape as the two-argument isZshModifierComplexEnd, but ')' (41) replaces '}' as
     * the fixed closer.
     */
    public static final boolean isZshFlagComplexEnd(int $this$isZshFlagComplexEnd, int separator) {
        return $this$isZshFlagComplexEnd == 41 || $this$isZshFlagComplexEnd == separator || $this$isZshFlagComplexEnd == -4 || ($this$isZshFlagComplexEnd == ' ' || $this$isZshFlagComplexEnd == '\t' || $this$isZshFlagComplexEnd == '\n' || $this$isZshFlagComplexEnd == -2);
    }
}
