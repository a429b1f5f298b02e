/*
 * Static helpers: a resolve-scope lookup for word lists through ReferenceUtil, and a short label
 * for named shell items.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;

/**
 * Small helpers for scoping references and labels.
 */
public final class ShellScopes {

  public static final ShellScopes INSTANCE = new ShellScopes();

  private ShellScopes() {
  }

  public static final GlobalSearchScope resolveScopeOf(BashWordList element) {
    return ReferenceUtil.resolveScopeOf((PsiElement) element);
  }

  public static final String getLabelText(NamedShellItem $this$labelText) {
    // A ShellWordElement is labelled by its first character only, e.g. "foo" gives "f", and empty
    // text would throw; other items use their full text.
    String text = $this$labelText instanceof ShellWordElement
        ? ((ShellWordElement) $this$labelText).getText().substring(0, 1)
        : $this$labelText.getText();
    return text;
  }
}
