/*
 * PSI element with an optional name, name element and name range. It counts as enabled and not
 * deprecated unless an implementer overrides that.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface ShellWordElement extends PsiElement {
   default boolean isEnabled() {
      return true;
   }

   default boolean isDeprecated() {
      return false;
   }

   @Nullable
   String getName();

   @Nullable
   PsiElement getNameElement();

   @Nullable
   TextRange getNameRange();

   int getNameOffset();

   default boolean isKeywordName() {
      // A null name is never a keyword; otherwise the shell name rules decide.
      String name = this.getName();
      return name != null && ShellNameRules.INSTANCE.isKeyword(name);
   }
}
