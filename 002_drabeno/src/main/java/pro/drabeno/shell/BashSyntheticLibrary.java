/*
 * Registers one synthetic library whose only source root is the file found by BatsRunnerHelper, so
 * that file can be part of IDE indexing and search without appearing under the External Libraries
 * node. When no root file is found, the library has no roots.
 */
package pro.drabeno.shell;

import com.intellij.openapi.roots.SyntheticLibrary;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

final class BashSyntheticLibrary extends SyntheticLibrary {

    /**
     * There is only one instance, which the private constructor enforces.
     */
    public final static BashSyntheticLibrary INSTANCE = new BashSyntheticLibrary();

    private BashSyntheticLibrary() { }

    @Override
    public boolean isShowInExternalLibrariesNode() {
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash together with identity equality keeps the equals and hashCode contract,
        // since no two distinct instances exist.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }

    @Override
    @NotNull
    public Collection<VirtualFile> getSourceRoots() {
        // The root is looked up on every call, so the library's roots follow whatever the helper
        // returns at that moment.
        VirtualFile rootFile = BatsRunnerHelper.INSTANCE.findRootFile();
        if (rootFile == null) return Collections.emptyList();
        return Collections.singletonList(rootFile);
    }
}
