/*
 * Renames named shell elements through the rename dialog and computes their use scope before the
 * rename is prepared. prepareRenaming runs on the event dispatch thread. It looks up the element's
 * use scope inside a read action while a progress indicator is shown, then hands that scope to the
 * inherited four-argument prepareRenaming. The progress title comes from the message bundle, under
 * the key held in renameMessageKey.
 */
package pro.drabeno.shell;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;
import com.intellij.util.concurrency.ThreadingAssertions;

import java.util.Map;

import pro.drabeno.NamedShellElement;
import pro.drabeno.messages.BashProBundle;

public final class BashRenameProcessor extends RenamePsiElementProcessor {

    /**
     * Bundle key for the progress title, built once at class load by this class's decode.
     */
    private static final String renameMessageKey = decode("", 58);

    public boolean canProcessElement(PsiElement element) {
        return element instanceof NamedShellElement;
    }

    /**
     * Returning false keeps the platform from offering in-place rename, so every rename goes
     * through the dialog.
     */
    public boolean isInplaceRenameSupported() {
        return false;
    }

    public void prepareRenaming(PsiElement element, String newName, Map<PsiElement, String> allRenames) {
        // Callers must be on the event dispatch thread, otherwise this assertion fails.
        ThreadingAssertions.assertEventDispatchThread();
        // The scope lookup runs inside runWithProgress, and the scope it returns is passed on to
        // the overload below.
        SearchScope searchScope = pro.drabeno.ThreadingUtil.runWithProgress(element.getProject(),BashProBundle.message(renameMessageKey, null, 2, null),
                () -> this.readUseScope(element));
        this.prepareRenaming(element, newName, allRenames, searchScope);
    }

    private static final SearchScope useScopeOf(PsiElement element) {
        return PsiSearchHelper.getInstance(element.getProject()).getUseScope(element);
    }

    private static final SearchScope readUseScope(PsiElement element) {
        // PsiSearchHelper reads PSI, which needs read access; wrapping the call in a read action
        // supplies that access.
        return ApplicationManager.getApplication().runReadAction((Computable<SearchScope>) () -> useScopeOf(element));
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 81;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 127;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 28;
                    break;
                default:
                    mask = 45;
                    break;
            }
            // Each char is XORed with key XOR a mask chosen by index mod 7, so decoding twice with
            // one key returns the input.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
