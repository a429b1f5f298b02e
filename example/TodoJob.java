package example;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.cache.impl.todo.LexerBasedTodoIndexer;
import com.intellij.psi.search.IndexPattern;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.KeyedLazyInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The host's TODO view: the TODO indexer registered for the file type counts the file's TODO items; where it finds any,
 * the comments are searched for the patterns, which gives each item's range.
 */
final class TodoJob {
    /** The host's default TODO patterns. */
    static final List<IndexPattern> PATTERNS = List.of(new IndexPattern("\\btodo\\b.*", false), new IndexPattern("\\bfixme\\b.*", false));

    private TodoJob() {
    }

    /** Each item: its range and text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> run(Launcher host, VirtualFile file) throws Exception {
        FileType type = host.fileType(file);
        LexerBasedTodoIndexer indexer = null;
        for (KeyedLazyInstance extension : ExtensionPointName.<KeyedLazyInstance>create("com.intellij.todoIndexer").getExtensionList()) {
            if (extension.getKey().equals(type.getName())) indexer = (LexerBasedTodoIndexer) extension.getInstance();
        }
        if (indexer == null) throw new IllegalStateException("no TODO indexer for " + type.getName());
        PsiFile psi = host.parse(file);
        Map<IndexPattern, Integer> counts = indexer.map(psi.getText(), PATTERNS);
        List<String> items = new ArrayList<>();
        if (counts.isEmpty()) return items;
        for (PsiComment comment : PsiTreeUtil.findChildrenOfType(psi, PsiComment.class)) {
            for (IndexPattern pattern : counts.keySet()) {
                Matcher matcher = pattern.getPattern().matcher(comment.getText());
                while (matcher.find()) {
                    int start = comment.getTextRange().getStartOffset();
                    items.add("[" + (start + matcher.start()) + "," + (start + matcher.end()) + ") " + matcher.group());
                }
            }
        }
        return items;
    }
}
