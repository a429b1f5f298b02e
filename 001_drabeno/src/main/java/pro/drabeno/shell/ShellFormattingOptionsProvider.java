/*
 * For Bash files answers false, so injected Bash code is formatted on its own rather than by the
 * host; for other files null leaves the choice open.
 */
package pro.drabeno.shell;

import com.intellij.formatting.InjectedFormattingOptionsProvider;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashFile;

public final class ShellFormattingOptionsProvider implements InjectedFormattingOptionsProvider {
   @Nullable
   public Boolean shouldDelegateToTopLevel(@NotNull PsiFile file) {
      return file instanceof BashFile ? false : null;
   }
}
