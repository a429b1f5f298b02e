/*
 * Provides one node of the structure view for a shell named element. The node's label is the
 * element's name followed by a fixed suffix, and its icon shows whether it was created as a
 * folder. Its children come from StructureViewHelper. Once the underlying element is gone, the
 * node reports a null label and no children.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.LookupIcons;
import pro.drabeno.ShellNamedElement;

public final class BashStructureViewElement extends PsiTreeElementBase<ShellNamedElement> {

    /**
     * Set once in the constructor, it picks the folder icon or the item icon.
     */
    private final boolean folder;
    private static final String suffix = decode("");

    // Reverses the string obfuscation applied to the constant above.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with a fixed value and a position value that repeats every
            // seven characters.
            chars[index] = (char) (chars[index] ^ (66 ^ mask(index)));
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 97;
            case 1:
                return 76;
            case 2:
                return 4;
            case 3:
                return 74;
            case 4:
                return 120;
            case 5:
                return 67;
            default:
                return 6;
        }
    }

    public BashStructureViewElement(ShellNamedElement element, boolean isFolder) {
        super(element);
        this.folder = isFolder;
    }

    public @Nullable String getPresentableText() {
        ShellNamedElement element = getElement();
        if (element == null) return null;

        String name = element.getName();
        if (name == null) return null;

        // A null element or a null name gives no label instead of a suffix on its own.
        return name + suffix;
    }

    public Icon getIcon(boolean open) {
        // The open state is ignored; only the folder flag picks the icon.
        if (folder) return LookupIcons.FOLDER;
        if (!folder) return LookupIcons.ITEM;
        throw new NoWhenBranchMatchedException();
    }


    public @NotNull Collection<StructureViewTreeElement> getChildrenBase() {
        ShellNamedElement element = getElement();
        // A stale node whose element has gone away shows no children.
        if (element == null) return Collections.emptyList();

        List children = StructureViewHelper.collectChildren(element);

        // A null result from the helper is also treated as having no children.
        return children == null ? Collections.emptyList() : (Collection<StructureViewTreeElement>) children;
    }

}
