/*
 * Builds a leaf node for the structure view that shows a PSI element under a caption fixed at
 * construction. It always has no children and shows the same icon whether or not it is expanded.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import javax.swing.Icon;

import kotlin.collections.CollectionsKt;

import pro.drabeno.BashIcons;

public final class ShellStructureElement extends PsiTreeElementBase<PsiElement> {

    private final String presentableText;

    /**
     * The caption is stored as given, so the view shows exactly this text and never derives it
     * from the element.
     */
    public ShellStructureElement(PsiElement shellFunction, String presentableText) {
        super(shellFunction);
        this.presentableText = presentableText;
    }

    @Override
    public String getPresentableText() {
        return this.presentableText;
    }

    public Icon getIcon(boolean open) {
        return BashIcons.STRUCTURE_ELEMENT;
    }

    @Override
    public Collection<StructureViewTreeElement> getChildrenBase() {
        return CollectionsKt.emptyList();
    }
}
