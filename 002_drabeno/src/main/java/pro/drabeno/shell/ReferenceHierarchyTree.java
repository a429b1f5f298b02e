/*
 * Builds a hierarchy tree for a named shell element, where each node's children are found by a
 * references search in the chosen scope. Each reference is mapped through
 * PsiTreeHelper.getLastLeaf to a ShellNamedElement, and references that share that element are
 * grouped under one child descriptor that counts and stores them. Nodes already marked recursive
 * get no children, which stops expansion cycles.
 */
package pro.drabeno.shell;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.PsiTreeHelper;
import pro.drabeno.ShellNamedElement;

public final class ReferenceHierarchyTree extends HierarchyTreeStructure {

    @NotNull
    private final String searchScopeName;

    public ReferenceHierarchyTree(@NotNull final Project project,
                                  @NotNull final ShellNamedElement rootElement,
                                  @NotNull final String searchScopeName) {
        super(project, new ReferenceNodeDescriptor(project, null, rootElement, null, true, false, 32, null));

        // The root descriptor is built before this object exists, so it is linked back to the tree
        // only after super returns.
        this.searchScopeName = searchScopeName;
        ((ReferenceNodeDescriptor) super.myBaseDescriptor).setTreeStructure(this);
    }

    @NotNull
    protected Object[] buildChildren(@NotNull HierarchyNodeDescriptor descriptor) {
        var refNodeDescriptor = (ReferenceNodeDescriptor) descriptor;
        // A recursive node repeats one of its ancestors, and expanding it would loop without end.
        if (((ReferenceNodeDescriptor) descriptor).isRecursive()) {
            return new Object[0];
        } else {
            var element = ((ReferenceNodeDescriptor) descriptor).getNamedElement();
            if (element == null) {
                return new Object[0];
            } else {
                var element2 = element;
                final var searchScope = super.getSearchScope(this.searchScopeName, (PsiElement) element2);
                // findAll gathers every usage within the named scope before any grouping starts.
                final var refs = ReferencesSearch.search((PsiElement) element2, searchScope).findAll();

                List<Pair<PsiReference, ShellNamedElement>> nonNullRefPairs = new ArrayList<>();
                for (PsiReference ref : refs) {
                    // A reference whose element maps to no named element is dropped, since it has
                    // no node to sit under.
                    var parentElement = PsiTreeHelper.getLastLeaf(ref.getElement(), false, 1, (Object) null);
                    Pair<PsiReference, ShellNamedElement> pair = parentElement != null ? TuplesKt.to(ref, parentElement) : null;

                    if (pair != null) {
                        nonNullRefPairs.add(pair);
                    }
                }

                // LinkedHashMap keeps children in the order their first reference was found, so
                // the tree follows the search order.
                final Map<ShellNamedElement, ReferenceNodeDescriptor> hierarchyChildNodes = new LinkedHashMap<>();

                for (var pair : nonNullRefPairs) {

                    var ref = pair.component1();
                    var parentElement = pair.component2();

                    var currentHierarchyChildNode = hierarchyChildNodes.get(parentElement);
                    // The first reference to an element creates its node, marked recursive when
                    // that element is already an ancestor; each later one increments the usage
                    // count. Example: three references mapped to one function give one child, two
                    // increments and three stored references.
                    if(currentHierarchyChildNode == null) {
                        currentHierarchyChildNode = new ReferenceNodeDescriptor(this.myProject,
                                descriptor,
                                parentElement,
                                this,
                                false,
                                ((ReferenceNodeDescriptor)descriptor).hasAncestor(parentElement),
                                16,
                                null);

                        hierarchyChildNodes.put(parentElement, currentHierarchyChildNode);
                    } else {
                        currentHierarchyChildNode.incrementUsageCount();
                    }
                    currentHierarchyChildNode.addReference(ref);
                }

                return hierarchyChildNodes.values().toArray(new Object[]{});
            }
        }
    }
}
