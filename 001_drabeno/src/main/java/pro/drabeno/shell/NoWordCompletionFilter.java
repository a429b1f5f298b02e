/*
 * Turns off plain word completion wherever it is consulted: no element type enables it, and it
 * stays off in dumb mode as well.
 */
package pro.drabeno.shell;

import com.intellij.lang.WordCompletionElementFilter;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public final class NoWordCompletionFilter implements WordCompletionElementFilter {
   public boolean isWordCompletionEnabledIn(@NotNull IElementType element) {
      return false;
   }

   public boolean isWordCompletionInDumbModeEnabled() {
      return false;
   }
}
