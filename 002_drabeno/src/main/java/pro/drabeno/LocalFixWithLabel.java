/*
 * A quick fix that must also supply a non-null description, plus a static helper that does
 * nothing.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalQuickFix;
import org.jetbrains.annotations.NotNull;

public interface LocalFixWithLabel extends LocalQuickFix {

  @NotNull
  String getDescription();

  static void noOp() {
    // noop
  }
}
