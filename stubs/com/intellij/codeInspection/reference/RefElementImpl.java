// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A graph node: its element, owner, links, flags and the inspections suppressed at it. */
public abstract class RefElementImpl implements WritableRefElement {
    private final String name;
    private final PsiElement element;
    private final RefManager manager;
    private final Set<RefElement> outReferences = new LinkedHashSet<>();
    private final Set<RefElement> inReferences = new LinkedHashSet<>();
    private final List<String> suppressions = new ArrayList<>();
    private WritableRefEntity owner;
    private long flags;

    protected RefElementImpl(String name, PsiElement element, RefManager manager) {
        this.name = name;
        this.element = element;
        this.manager = manager;
    }

    /** Sets the node's flags and owner once the graph holds it. */
    protected void initialize() {
    }

    /** Adds the links from this node to the nodes of what its element refers to. */
    public void buildReferences() {
    }

    public String getName() {
        return name;
    }

    public String getExternalName() {
        return name;
    }

    public PsiElement getPsiElement() {
        return element;
    }

    public RefManagerImpl getRefManager() {
        return (RefManagerImpl) manager;
    }

    public WritableRefEntity getOwner() {
        return owner;
    }

    public void setOwner(WritableRefEntity owner) {
        this.owner = owner;
    }

    public Collection<RefElement> getOutReferences() {
        return outReferences;
    }

    public void addOutReference(RefElement refElement) {
        outReferences.add(refElement);
    }

    public void addInReference(RefElement refElement) {
        inReferences.add(refElement);
    }

    public boolean isReferenced() {
        return !inReferences.isEmpty();
    }

    public boolean checkFlag(long mask) {
        return (flags & mask) != 0;
    }

    public void setFlag(boolean value, long mask) {
        flags = value ? flags | mask : flags & ~mask;
    }

    public void addSuppression(String id) {
        suppressions.add(id);
    }

    public boolean isSuppressed(String... ids) {
        for (String id : ids) if (suppressions.contains(id)) return true;
        return false;
    }
}
