/*
 * Supplies the offsets used for previous and next method navigation in Bash files, taken from the
 * file's function elements.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.navigation.MethodNavigationOffsetProvider;
import com.intellij.codeInsight.navigation.MethodUpDownUtil;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashFile;

public final class BashMethodNavigationProvider implements MethodNavigationOffsetProvider {

    public int[] getMethodNavigationOffsets(PsiFile file, int caretOffset) {
        int[] arr = null;

        // For a file that is not a BashFile the result stays null.
        if (file instanceof BashFile) {
            arr = MethodUpDownUtil.offsetsFromElements(((BashFile)file).getFunctions());
        }

        return arr;
    }
}
