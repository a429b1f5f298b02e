/*
 * Shows a named shell stub element in the structure view. Its text is the element name plus a
 * fixed suffix and its icon depends on the folder flag. Its children are collected on demand by
 * StructureElementCollector from the element's subtree.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import pro.drabeno.BashIcons;
import pro.drabeno.ShellNamedStubElement;

public final class StructureTreeElement extends PsiTreeElementBase<ShellNamedStubElement> {
    /**
     * Chosen by the caller from the element's isExpandable value; it picks the folder or file
     * icon.
     */
    private final boolean folder;
    private static final String presentableSuffix;

    static {
        // decodes the suffix appended to the element name
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with a key picked by its index modulo seven; the while form
        // leaves an empty array untouched.
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 47;
                    break;
                case 4:
                    key = 87;
                    break;
                case 5:
                    key = 61;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (3 ^ key));
            index++;
        }
        // Interned once in the static block, so every node shares the same suffix string.
        presentableSuffix = new String(chars).intern();
    }

    public StructureTreeElement(ShellNamedStubElement element, boolean folder) {
        super(element);
        this.folder = folder;
    }

    public String getPresentableText() {
        ShellNamedStubElement shellNamedStubElement = this.getElement();
        String string = shellNamedStubElement != null ? shellNamedStubElement.getName() : null;
        // No text is shown when the element has been released or has no name.
        if (string == null) {
            return null;
        }
        return string + presentableSuffix;
    }

    public Icon getIcon(boolean open) {
        // The open argument is ignored; only the folder flag decides the icon.
        return this.folder ? BashIcons.FOLDER : BashIcons.FILE;
    }

    public Collection<StructureViewTreeElement> getChildrenBase() {
        ShellNamedStubElement shellNamedStubElement = this.getElement();
        // Children are recomputed from the live PSI on each call; a missing element gives an empty
        // list instead of null.
        List<StructureViewTreeElement> collection = shellNamedStubElement != null ? StructureElementCollector.collectElements(shellNamedStubElement) : null;
        if (collection == null) {
            return Collections.emptyList();
        }
        return collection;
    }
}
