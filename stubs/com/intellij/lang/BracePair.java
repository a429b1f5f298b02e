// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** A pair of brace tokens; a structural pair encloses a code construct. */
public class BracePair {
    private final IElementType left;
    private final IElementType right;
    private final boolean structural;

    public BracePair(IElementType left, IElementType right, boolean structural) {
        this.left = left;
        this.right = right;
        this.structural = structural;
    }

    public IElementType getLeftBraceType() {
        return left;
    }

    public IElementType getRightBraceType() {
        return right;
    }

    public boolean isStructural() {
        return structural;
    }
}
