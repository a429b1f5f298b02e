package pro.drabeno;

import com.intellij.psi.PsiFile;

/** Tells the plug-in's shell files from others. */
public final class BashFiles {
    private BashFiles() {
    }

    /** True for a file that the plug-in's parser made (any shell dialect). */
    public static boolean isBashFile(PsiFile file) {
        return file instanceof BashFile;
    }
}
