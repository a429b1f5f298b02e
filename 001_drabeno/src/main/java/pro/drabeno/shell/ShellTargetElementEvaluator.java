/*
 * Guides IntelliJ's target element lookup for shell elements. A named element counts as an
 * acceptable target when it has no references or when any of its references fails to resolve. A
 * multi-reference resolves through its single ShellNameReference, but only when every part is a
 * name or file path reference. In all other cases getElementByReference returns null.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.TargetElementEvaluatorEx2;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.PsiMultiReference;

import java.util.NoSuchElementException;

import pro.drabeno.BashPsiUtil2;

public class ShellTargetElementEvaluator extends TargetElementEvaluatorEx2 {
    private static final String errorMessage;

    static {
        // the message is stored XOR-encoded
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 72;
                    break;
                case 4:
                    key = 7;
                    break;
                case 5:
                    key = 116;
                    break;
                default:
                    key = 11;
                    break;
            }
            // Uses the same positional scheme as the other decoder, XOR with 83 ^ key, with the
            // key cycling over seven values.
            chars[i] = (char) (chars[i] ^ (83 ^ key));
            i++;
        } while (i < chars.length);
        errorMessage = new String(chars).intern();
    }

    public boolean isAcceptableNamedParent(PsiElement element) {
        // References are collected before the type check, so they are fetched for any element,
        // named or not.
        PsiReference[] references = BashPsiUtil2.getReferences(element, null, 1, null);
        if (!(element instanceof PsiNamedElement)) {
            element = null;
        }
        PsiNamedElement psiNamedElement = (PsiNamedElement) element;
        // Elements that are not a PsiNamedElement, or whose name is null, are rejected.
        if ((psiNamedElement != null ? psiNamedElement.getName() : null) == null) {
            return false;
        }
        // acceptable when there are no references or at least one of them is unresolved
        if (references.length == 0) {
            return true;
        }
        int length = references.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                return false;
            }
            // One unresolved reference is enough; if every reference resolves, the loop runs out
            // and returns false.
            if (references[i].resolve() == null) {
                return true;
            }
            i++;
        }
    }

    public PsiElement getElementByReference(PsiReference ref, int flags) {
        if (!(ref instanceof PsiMultiReference)) {
            return null;
        }
        PsiReference[] references = ((PsiMultiReference) ref).getReferences();
        boolean all = true;
        for (PsiReference reference : references) {
            // Any reference that is neither a ShellNameReference nor a FilePathReference ends the
            // check with null.
            if (!((reference instanceof ShellNameReference) || ((Object) reference instanceof FilePathReference))) {
                all = false;
                break;
            }
        }
        if (!all) {
            return null;
        }
        int count = 0;
        for (PsiReference reference : references) {
            if (reference instanceof ShellNameReference) {
                count++;
            }
        }
        // Exactly one name reference is required, so two name references plus a file path return
        // null, and so do file paths alone.
        if (count != 1) {
            return null;
        }
        for (PsiReference reference : references) {
            if (reference instanceof ShellNameReference) {
                return reference.resolve();
            }
        }
        // Reached only when no name reference is found, a case the count check above already
        // excludes.
        throw new NoSuchElementException(errorMessage);
    }
}
