package example;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's file structure popup: the structure view factory registered for the file's language gives a builder, whose
 * model's tree is shown, its root only where the builder shows it.
 */
final class StructureJob {
    private static final LanguageExtension<PsiStructureViewFactory> FACTORIES = new LanguageExtension<>("com.intellij.lang.psiStructureViewFactory");

    private StructureJob() {
    }

    /** The tree, one element a line, indented by depth: its text and the range of the element it shows. */
    static List<String> run(Launcher host, VirtualFile file) throws Exception {
        PsiFile psi = host.parse(file);
        PsiStructureViewFactory factory = FACTORIES.forLanguage(psi.getLanguage());
        StructureViewBuilder builder = factory == null ? null : factory.getStructureViewBuilder(psi);
        if (!(builder instanceof TreeBasedStructureViewBuilder tree)) throw new IllegalStateException("no structure view for " + psi.getName());
        StructureViewModel model = tree.createStructureViewModel(null);
        List<String> lines = new ArrayList<>();
        if (tree.isRootNodeShown()) {
            print(model.getRoot(), "", lines);
        } else {
            for (TreeElement child : model.getRoot().getChildren()) print(child, "", lines);
        }
        return lines;
    }

    private static void print(TreeElement element, String indent, List<String> lines) {
        String text = element.getPresentation() instanceof PsiTreeElementBase<?> base ? base.getPresentableText() : element.toString();
        Object value = element instanceof PsiTreeElementBase<?> base ? base.getValue() : null;
        lines.add(indent + text + (value instanceof PsiElement e ? " " + e.getTextRange() : ""));
        for (TreeElement child : element.getChildren()) print(child, indent + "  ", lines);
    }
}
