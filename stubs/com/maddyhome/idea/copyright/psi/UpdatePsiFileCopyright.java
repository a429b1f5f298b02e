// Stands in for the Copyright plug-in's class of the same name; only the members the plug-in and the host use.
package com.maddyhome.idea.copyright.psi;

import com.intellij.lang.Commenter;
import com.intellij.lang.LanguageCommenters;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.maddyhome.idea.copyright.CopyrightProfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Adds a copyright notice to a file, or updates the one it has. The language's updater accepts the file and scans
 * it: it names the comments where a notice may stand and whether a new one goes there. A comment that holds the
 * profile's keyword is the notice; complete() rewrites it, or puts the notice, as line comments, where it goes.
 */
public abstract class UpdatePsiFileCopyright {
    private final Project project;
    private final VirtualFile root;
    private final CopyrightProfile options;
    private TextRange notice;
    private int insertAt = -1;

    protected UpdatePsiFileCopyright(Project project, Module module, VirtualFile root, CopyrightProfile options) {
        this.project = project;
        this.root = root;
        this.options = options;
    }

    protected abstract boolean accept();

    protected abstract void scanFile();

    public PsiFile getFile() {
        return PsiManager.getInstance(project).findFile(root);
    }

    /** Looks for the notice among the comments from first to last (siblings; first null: the file's start). */
    protected void checkComments(PsiElement first, PsiElement last, boolean commentHere) {
        PsiElement from = first == null ? getFile().getFirstChild() : first;
        for (PsiElement e = from; e != null; e = e == last || last == null ? null : e.getNextSibling()) {
            if (notice == null && e instanceof PsiComment && e.getText().contains(options.getKeyword())) notice = e.getTextRange();
        }
        if (commentHere && insertAt < 0) insertAt = first == null ? 0 : first.getTextRange().getStartOffset();
    }

    public void prepare() {
        if (accept()) scanFile();
    }

    /** Writes the notice into the file: in place of the one it has, else where the scan put it. */
    public void complete() throws IOException {
        if (notice == null && insertAt < 0) return;
        Commenter commenter = LanguageCommenters.INSTANCE.forLanguage(getFile().getLanguage());
        StringBuilder comment = new StringBuilder();
        for (String line : options.getNotice().split("\n", -1)) {
            if (comment.length() > 0) comment.append('\n');
            comment.append(commenter.getLineCommentPrefix()).append(line.isEmpty() ? "" : " " + line);
        }
        String text = getFile().getText();
        if (notice != null) {
            text = notice.replace(text, comment.toString());
        } else {
            int at = insertAt; // the notice starts a line
            boolean lineStart = at == 0 || text.charAt(at - 1) == '\n';
            if (!lineStart && at < text.length() && text.charAt(at) == '\n') at++;
            String before = lineStart || at > insertAt ? "" : "\n";
            text = text.substring(0, at) + before + comment + "\n" + text.substring(at);
        }
        root.setBinaryContent(text.getBytes(StandardCharsets.UTF_8));
    }
}
