package pro.drabeno;

import com.intellij.codeInspection.InspectionSuppressor;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import java.util.Arrays;
import java.util.List;

/**
 * Suppresses an inspection at an element when a comment right above the element or one of the statements that hold
 * it names the inspection's id, as the platform's suppression comments do: {@code # noinspection ID,ID}. (ShellCheck's
 * own {@code # shellcheck disable=SC...} directives are read by shellcheck, which refuses other ids in them.)
 */
public final class BashInspectionSuppressor implements InspectionSuppressor {
    @Override
    public boolean isSuppressedFor(PsiElement element, String toolId) {
        for (PsiElement e = element; e != null && !(e instanceof PsiFile); e = e.getParent()) {
            for (PsiElement prev = e.getPrevSibling(); prev instanceof PsiWhiteSpace || prev instanceof PsiComment; prev = prev.getPrevSibling()) {
                if (prev instanceof PsiComment && disables(prev.getText(), toolId)) return true;
            }
        }
        return false;
    }

    /** Whether a comment is a suppression comment that names the id. */
    static boolean disables(String comment, String toolId) {
        return suppressedIds(comment).contains(toolId);
    }

    /** The ids a suppression comment names on any of its lines (consecutive comment lines are one comment); none for another comment. */
    static List<String> suppressedIds(String comment) {
        return comment.lines().map(line -> line.strip().replaceFirst("^#+", "").trim().split("\\s+", 2))
                .filter(words -> words.length == 2 && words[0].equals("noinspection"))
                .flatMap(words -> Arrays.stream(words[1].split("\\s*,\\s*"))).toList();
    }
}
