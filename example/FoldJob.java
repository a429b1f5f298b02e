package example;

import com.intellij.lang.ASTNode;
import com.intellij.lang.folding.FoldingBuilder;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.lang.folding.LanguageFolding;
import com.intellij.openapi.editor.Document;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's folding pass: the folding builder registered for the file's language builds its regions on the tree; a
 * region without its own placeholder or collapsed state gets the builder's, as a custom folding builder's caller does.
 */
final class FoldJob {
    private FoldJob() {
    }

    /** Each region: its range, the node type it folds, its placeholder text and whether it starts collapsed. */
    static List<String> run(Launcher host, VirtualFile file) throws Exception {
        PsiFile psi = host.parse(file);
        FoldingBuilder builder = LanguageFolding.INSTANCE.forLanguage(psi.getLanguage());
        if (builder == null) throw new IllegalStateException("no folding builder for " + psi.getLanguage());
        Document document = new TextDocument(psi.getText());
        List<FoldingDescriptor> descriptors = new ArrayList<>();
        method(builder, "buildLanguageFoldRegions", List.class, PsiElement.class, Document.class, boolean.class)
                .invoke(builder, descriptors, psi, document, false);
        List<String> regions = new ArrayList<>();
        for (FoldingDescriptor region : descriptors) {
            ASTNode node = region.getElement();
            String placeholder = region.getPlaceholderText() != null ? region.getPlaceholderText()
                    : (String) method(builder, "getLanguagePlaceholderText", ASTNode.class, TextRange.class).invoke(builder, node, region.getRange());
            Boolean collapsed = region.isCollapsedByDefault() != null ? region.isCollapsedByDefault()
                    : (Boolean) method(builder, "isRegionCollapsedByDefault", ASTNode.class).invoke(builder, node);
            regions.add(region.getRange() + " " + node.getElementType() + " \"" + placeholder + "\""
                    + (collapsed ? " collapsed" : " expanded"));
        }
        return regions;
    }

    private static Method method(Object target, String name, Class<?>... parameters) throws NoSuchMethodException {
        return target.getClass().getMethod(name, parameters);
    }
}
