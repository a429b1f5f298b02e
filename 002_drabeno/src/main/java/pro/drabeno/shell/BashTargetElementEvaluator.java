/*
 * Tunes how the IDE picks the target element for shell code. isAcceptableNamedParent accepts a
 * named parent only when it has no references or when at least one of them fails to resolve.
 * getElementByReference resolves a multi-reference only when it mixes a single BashReference with
 * path-part references. In every other case it returns null, so the IDE's default handling
 * applies.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.TargetElementEvaluatorEx2;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.PsiMultiReference;

import java.util.Arrays;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.AssignmentExpressionImpl;
import pro.drabeno.ReferenceUtil;

public class BashTargetElementEvaluator extends TargetElementEvaluatorEx2 {

    /**
     * The message is used only by the exception built in getElementByReference.
     */
    private static final String MISSING_REFERENCE_MESSAGE = decode("");

    // Reverses the string obfuscation applied to the constant above.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with a fixed value and a position value that repeats every
            // seven characters.
            chars[index] = (char) (chars[index] ^ (75 ^ mask(index)));
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 123;
            case 1:
                return 54;
            case 2:
                return 59;
            case 3:
                return 1;
            case 4:
                return 116;
            case 5:
                return 23;
            default:
                return 78;
        }
    }

    @Override
    public boolean isAcceptableNamedParent(@NotNull PsiElement parent) {
        // If the assignment itself has no references, the lookup falls back to the leaf at its
        // text offset.
        PsiReference[] references = ReferenceUtil.findReferences(parent);
        // an arithmetic assignment's reference stands on its name, the leaf where it starts
        PsiElement start = parent.getContainingFile().findElementAt(parent.getTextOffset());
        if (references.length == 0 && parent instanceof AssignmentExpressionImpl && start != null) {
            references = ReferenceUtil.findReferences(start);
        }

        final String name;
        if (parent instanceof PsiNamedElement) {
            name = ((PsiNamedElement) parent).getName();
        } else {
            name = null;
        }

        // An unnamed parent is never accepted. A named one is accepted if it has no references, or
        // if any reference resolves to null. For example, one resolving reference and one
        // unresolved reference still count as accepted.
        return (name != null) && ((references.length == 0) || Arrays.stream(references).anyMatch(ref -> ref.resolve() == null));
    }

    @Nullable
    @Override
    public PsiElement getElementByReference(@NotNull PsiReference ref, int flags) {
        // A plain single reference is not handled here and always yields null.
        if (ref instanceof PsiMultiReference) {
            final PsiReference[] references = ((PsiMultiReference) ref).getReferences();

            // Any reference that is neither a BashReference nor a PathPartReference makes the
            // whole multi-reference unusable.
            final boolean noIncompatibleReferences = Arrays.stream(references)
                    .allMatch(reference -> reference instanceof BashReference || (Object) reference instanceof PathPartReference);

            if (!noIncompatibleReferences) return null;

            // For example, a BashReference plus a PathPartReference resolves the BashReference,
            // while two BashReferences give null.
            final boolean singleTextReference = Arrays.stream(references).filter(reference -> reference instanceof BashReference).count() == 1;

            if (singleTextReference) {
                // The count check above guarantees findFirst finds the BashReference, so the
                // result is whatever that reference resolves to, which may itself be null.
                return Arrays.stream(references)
                        .filter(reference -> reference instanceof BashReference)
                        .findFirst()
                        .orElseThrow(() -> new NoSuchElementException(MISSING_REFERENCE_MESSAGE))
                        .resolve();
            }
        }

        return null;
    }

}
