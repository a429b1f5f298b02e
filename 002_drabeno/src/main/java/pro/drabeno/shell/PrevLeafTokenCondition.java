/*
 * A pattern condition that accepts an element when the nearest preceding leaf accepted by
 * ShellLeafPredicate has a type in ShellTokenRegistry's token types. It rejects the element when
 * there is no such leaf. Its name is decoded at class load, which happens before any instance
 * passes it to super.
 */
package pro.drabeno.shell;

import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtilKt;
import com.intellij.util.ProcessingContext;

import kotlin.jvm.functions.Function1;

public final class PrevLeafTokenCondition extends PatternCondition<PsiElement> {

	PrevLeafTokenCondition() {
		super(conditionName);
	}

	@Override
	public boolean accepts(PsiElement psiElement, ProcessingContext context) {
		// prevLeaf walks backwards to the first leaf the predicate accepts, and returns null when
		// none exists, which the null check turns into false.
		PsiElement prevLeaf = PsiTreeUtilKt.prevLeaf(psiElement, (Function1) ShellLeafPredicate.INSTANCE);
		return prevLeaf != null && ShellTokenRegistry.getTokenTypes().contains(PsiTreeUtilKt.getElementType(prevLeaf));
	}

	private static final String conditionName;

	static {
		// Each char is XORed with 69 combined with a key that cycles with the index mod 7, and the
		// interned result becomes the condition name.
		char[] chars = "".toCharArray();
		int index = 0;
		do {
			int k;
			if (index % 7 == 0) {
				k = 110;
			} else if (index % 7 == 1) {
				k = 60;
			} else if (index % 7 == 2) {
				k = 34;
			} else if (index % 7 == 3) {
				k = 56;
			} else if (index % 7 == 4) {
				k = 43;
			} else if (index % 7 == 5) {
				k = 117;
			} else {
				k = 27;
			}
			chars[index] = (char) (chars[index] ^ (69 ^ k));
			index++;
		} while (index < chars.length);

		conditionName = (new String(chars)).intern();
	}
}
