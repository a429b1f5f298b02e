// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The reference graph of a run: each element gets the node that a registered extension makes for it (made once, then
 * initialized); building the graph walks every element of the files, then has each extension visit each element,
 * adding its links.
 */
public class RefManagerImpl extends RefManager {
    private final List<RefManagerExtension> extensions;
    private final Map<PsiElement, RefElement> nodes = new LinkedHashMap<>();

    public RefManagerImpl(List<RefManagerExtension> extensions) {
        this.extensions = extensions;
    }

    @Override
    public RefElement getReference(PsiElement element, boolean skipCache) {
        if (element == null) return null;
        if (nodes.containsKey(element)) return nodes.get(element);
        RefElement node = null;
        for (RefManagerExtension extension : extensions) {
            node = extension.createRefElement(element, this);
            if (node != null) break;
        }
        nodes.put(element, node);
        if (node instanceof RefElementImpl impl) impl.initialize();
        return node;
    }

    /** Builds the graph over the files: a node for every element that gets one, then the links the extensions add. */
    public void build(List<PsiFile> files) {
        for (PsiFile file : files) walk(file, this::getReference);
        for (PsiFile file : files) {
            walk(file, element -> {
                for (RefManagerExtension extension : extensions) extension.visitElement(element, this);
            });
        }
    }

    private static void walk(PsiElement element, Consumer<PsiElement> visit) {
        visit.accept(element);
        for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(child, visit);
    }

    /** The graph's nodes, in the order they were made. */
    public List<RefElement> getEntities() {
        List<RefElement> entities = new ArrayList<>();
        for (RefElement node : nodes.values()) if (node != null) entities.add(node);
        return entities;
    }
}
