package pro.drabeno;

import com.intellij.psi.stubs.PsiFileStub;

/** The stub of a shell file, which keeps what BashFile found out about the file. */
public interface StubRootHolder extends PsiFileStub<BashFile> {
    ProjectContext getRootElement();

    /** Whether the stub holds nothing about the file. */
    boolean isEmpty();
}
