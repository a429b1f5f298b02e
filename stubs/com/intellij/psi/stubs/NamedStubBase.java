// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.util.io.StringRef;

public abstract class NamedStubBase<T extends PsiElement> extends StubBase<T> {
    private final StringRef name;

    protected NamedStubBase(StubElement parent, IStubElementType elementType, StringRef name) {
        super(parent, elementType);
        this.name = name;
    }

    public String getName() {
        return StringRef.toString(name);
    }
}
