/*
 * Acts as the file-level stub for a BashFile, holding the stub element type and the root context
 * returned by getRootElement. The one-argument constructor takes both from the file itself.
 * isEmpty reports true only when that root is null.
 */
package pro.drabeno;

import com.intellij.psi.stubs.PsiFileStub;
import com.intellij.psi.stubs.PsiFileStubImpl;
import com.intellij.psi.tree.IStubFileElementType;

import pro.drabeno.shell.ShellException;

public final class ShellFileStub extends PsiFileStubImpl<BashFile> implements StubRootHolder {
    private final IStubFileElementType<StubRootHolder> stubType;
    @Override
    public ProjectContext getRootElement() {
        return this.rootElement;
    }

    private final ProjectContext rootElement;
    @Override
    public IStubFileElementType<? extends PsiFileStub<?>> getType() {
        return this.stubType;
    }

    public ShellFileStub(BashFile bashFile, IStubFileElementType<StubRootHolder> iStubFileElementType, ProjectContext projectContext) {
        super(bashFile);
        this.stubType = iStubFileElementType;
        this.rootElement = projectContext;
    }

    public ShellFileStub(BashFile bashFile) {
        // Both values are read from the file once, when the stub is built.
        this(bashFile, (IStubFileElementType<StubRootHolder>) bashFile.getFileElementType(), bashFile.getFileInfo());
    }

    @Override
    public boolean isEmpty() {
        try {
            // A stub built with a null root context counts as empty; rethrow hands back the same
            // ShellException unchanged.
            return this.getRootElement() == null;
        }
        catch (ShellException ex) {
            throw rethrow(ex);
        }
    }

    private static ShellException rethrow(ShellException e) {
        return e;
    }
}
