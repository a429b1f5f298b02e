package pro.drabeno.shell;

import com.intellij.psi.PsiFile;

/** Where a declaration or reference of a resolve result stands: its file and its offset there. */
public final class TargetLocation {
    private final PsiFile file;
    private final int offset;

    public TargetLocation(PsiFile file, int offset) {
        this.file = file;
        this.offset = offset;
    }

    public PsiFile getFile() {
        return file;
    }

    public int getOffset() {
        return offset;
    }
}
