/*
 * Builds stubs from the lighter AST and gives each Bash file a ShellFileStub as its root.
 */
package pro.drabeno;

import com.intellij.lang.LighterAST;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.LightStubBuilder;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BashFileStubBuilder extends LightStubBuilder {

    @Override
    protected @Nullable StubElement<?> createStubForFile(@NotNull PsiFile file, @NotNull LighterAST tree) {
        // Any other file type gets the default stub that LightStubBuilder creates for a file.
        return file instanceof BashFile ? new ShellFileStub((BashFile) file) : super.createStubForFile(file, tree);
    }
}
