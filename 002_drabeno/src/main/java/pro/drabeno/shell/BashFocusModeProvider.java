/*
 * Computes focus-mode zones for a shell file as the text ranges of every named shell element,
 * collected in a post-order depth-first walk of the PSI tree. Because the walk is post-order,
 * children come before their parents, and nested named elements give nested, overlapping zones.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.daemon.impl.focusMode.FocusModeProvider;
import com.intellij.openapi.util.Segment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.SyntaxTraverser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.drabeno.ShellNamedElement;

public final class BashFocusModeProvider implements FocusModeProvider {

    public List<Segment> calcFocusZones(PsiFile file) {
        SyntaxTraverser traverser = SyntaxTraverser.psiTraverser(file);
        // A post-order walk yields each element only after all of its descendants.
        Iterable traversal = (Iterable) traverser.postOrderDfsTraversal();
        Collection namedElements = (Collection) (new ArrayList<>());
        Iterator iterator = traversal.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            if (element instanceof ShellNamedElement) {
                namedElements.add(element);
            }
        }

        Iterable named = (Iterable) ((List<?>) namedElements);
        // The list is sized to the number of named elements, with a fallback of 10 for an iterable
        // that is not a collection, so it never has to grow while ranges are added.
        Collection ranges = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(named, 10)));
        iterator = named.iterator();

        while (iterator.hasNext()) {
            element = iterator.next();
            PsiElement psiElement = (PsiElement) element;
            ranges.add(psiElement.getTextRange());
        }

        // The collected ranges are returned as a list, one entry for each named element, in walk
        // order.
        return CollectionsKt.toList((Iterable) ((List<?>) ranges));
    }
}
