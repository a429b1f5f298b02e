/*
 * Holds two shared comparators that order PsiElements by the int value that KeyExtractor.INSTANCE
 * returns for each element. One sorts by that value ascending, and the other is its exact reverse.
 * Both are built once when the class loads.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class PsiElementComparators {
    public static final PsiElementComparators INSTANCE = new PsiElementComparators();
    public static final Comparator<PsiElement> ascending;
    private static final Comparator<PsiElement> descending;

    private PsiElementComparators() {
    }

    public final Comparator<PsiElement> getAscending() {
        return ascending;
    }

    public final Comparator<PsiElement> getDescending() {
        return descending;
    }

    static {
        Function1 keyExtractor = (Function1) KeyExtractor.INSTANCE;
        Comparator<PsiElement> comparator = Comparator.comparingInt(arg -> {
            // The extractor's result is cast to Number and unboxed, so it must return a numeric
            // value.
            return ((Number) keyExtractor.invoke(arg)).intValue();
        });
        ascending = comparator;
        // Reversing the ascending comparator keeps both orders consistent for equal keys.
        descending = ascending.reversed();
    }
}
