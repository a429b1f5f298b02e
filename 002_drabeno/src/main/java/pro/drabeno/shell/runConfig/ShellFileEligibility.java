/*
 * Decides whether a PSI file that is not a BashFile should still count as a shell file. It checks
 * that the file's first leaf is a comment or plain text matching a marker string built in the
 * static block. The singleton holds no state. Checks run from cheapest to costliest and return
 * false at the first one that fails.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPlainText;

import pro.drabeno.BashFile;
import pro.drabeno.OffsetUtil;
import pro.drabeno.PsiTreeHelperKt;
import pro.drabeno.ShellPsiUtil2;

public final class ShellFileEligibility {
    private static final String marker;

    // Decodes the obfuscated text at class load.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 12;
                    break;
                case 4:
                    key = 86;
                    break;
                case 5:
                    key = 13;
                    break;
                default:
                    key = 102;
                    break;
            }
            // Each char is XORed with a key picked by index % 7, combined with 66.
            chars[index] = (char) (chars[index] ^ (66 ^ key));
            index++;
        }
        marker = new String(chars).intern();
    }

    public static final ShellFileEligibility INSTANCE = new ShellFileEligibility();

    private ShellFileEligibility() {
    }

    /**
     * Returns <code>true</code> for a local, non-<code>BashFile</code> file whose first leaf
     * is a comment or plain text that matches the marker.
     */
    public boolean isEligibleFile(PsiFile file) {
        // BashFile instances are excluded because this check only serves other file types.
        if (file == null || file instanceof BashFile)
            return false;

        // Injected fragments are rejected even when their text would match.
        if (ShellPsiUtil2.INSTANCE.isInjectedFile(file))
            return false;

        VirtualFile virtualFile = file.getVirtualFile();
        // A file with no virtual file, or one outside the local file system, is never eligible.
        if (virtualFile == null || !virtualFile.isInLocalFileSystem())
            return false;

        PsiElement first = PsiTreeHelperKt.getFirstLeaf(file);
        if (first == null)
            return false;
        // Only the leaf kind is checked here; the text comparison is left to
        // OffsetUtil.matchesText.
        if (!(first instanceof PsiComment || first instanceof PsiPlainText))
            return false;

        return OffsetUtil.matchesText(first, marker);
    }

    
}
