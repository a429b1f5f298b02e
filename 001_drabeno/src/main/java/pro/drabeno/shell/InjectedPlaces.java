/*
 * Returns the injection shreds of a PsiFile when it is an injected fragment, found through its
 * view provider; for an ordinary file the result is null, so callers must handle null.
 */
package pro.drabeno.shell;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.injected.InjectedFileViewProvider;
import com.intellij.psi.impl.source.tree.injected.Place;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InjectedPlaces {
   @NotNull
   public static final InjectedPlaces INSTANCE = new InjectedPlaces();

   private InjectedPlaces() {
   }

   @Nullable
   public final Place getPlaces(@NotNull PsiFile file) {
      return this.findShreds(file.getViewProvider());
   }

   @Nullable
   private final Place findShreds(FileViewProvider provider) {
      // Only an InjectedFileViewProvider carries shreds; any other provider type yields null.
      return provider instanceof InjectedFileViewProvider ? ((InjectedFileViewProvider)provider).getShreds() : null;
   }
}
