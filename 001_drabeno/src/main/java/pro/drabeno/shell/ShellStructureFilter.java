package pro.drabeno.shell;

import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;

/** The structure view's filter that, when turned on, shows the functions alone. */
public final class ShellStructureFilter implements Filter {
    @Override
    public boolean isVisible(TreeElement treeNode) {
        return !(treeNode instanceof ShellStructureElement);
    }

    @Override
    public boolean isReverted() {
        return false;
    }

    @Override
    public String getName() {
        return "SHELL_SHOW_FUNCTIONS";
    }
}
