/*
 * Run-context action that runs a given ShellRunSettings for one PSI element with a chosen
 * executor. It keeps the element through a smart pointer. On update and actionPerformed it
 * rebuilds the incoming event with a data context that answers Location requests with a
 * BashProLocation for that element, so the base RunContextAction receives a location built from
 * that element. The presentation text joins the executor's start text, a suffix constant and the
 * settings' presentable name.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.Executor;
import com.intellij.execution.Location;
import com.intellij.execution.actions.RunContextAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ActionEventFactory;
import pro.drabeno.DataContexts;
import pro.drabeno.ShortcutCopySupport;
import pro.drabeno.shell.ShellRunSettings;

public final class ShellRunAction extends RunContextAction {

  private final @NotNull Executor executor;
  private final @NotNull ShellRunSettings shellConfig;
  /**
   * A smart pointer can survive PSI changes but may return null once the element is invalidated;
   * createLocationData handles that case.
   */
  private @NotNull final SmartPsiElementPointer<PsiElement> elementPointer;

  public ShellRunAction(@NotNull Executor executor,
                        @NotNull ShellRunSettings shellConfig,
                        @NotNull PsiElement element) {
    super(executor);
    this.executor = executor;
    this.shellConfig = shellConfig;
    // applyShortcutTo receives this action during construction, before elementPointer is assigned,
    // so it must not rely on that field.
    ShortcutCopySupport.instance.applyShortcutTo(this);
    this.elementPointer = SmartPointerManager.createPointer(element);
  }

  public final @NotNull ShellRunSettings getShellConfig() {
    return this.shellConfig;
  }

  @Override
  public void update(@NotNull AnActionEvent event) {
    // Both update and actionPerformed pass the wrapped event, so the visibility check and the
    // actual run see the same location data.
    super.update(wrapEvent(event));
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent event) {
    super.actionPerformed(wrapEvent(event));
  }

  private final AnActionEvent wrapEvent(final AnActionEvent event) {
    // Place, presentation and input event are copied from the original; only the data context is
    // replaced.
    return ActionEventFactory.createEvent(this, wrapDataContext(event.getDataContext()), event.getPlace(), event.getPresentation(), event.getInputEvent());
  }

  @Override
  protected void updatePresentation(@NotNull com.intellij.openapi.actionSystem.Presentation presentation,
                                    @NotNull String actionText,
                                    @NotNull com.intellij.execution.actions.ConfigurationContext context) {
    super.updatePresentation(presentation, actionText, context);
    String startActionText = this.executor.getStartActionText();
    // For example, start text "Run", suffix S and name "build.sh" produce "Run" + S + "build.sh";
    // the true flag allows mnemonics in the text.
    presentation.setText(startActionText + suffix + this.shellConfig.getPresentableName(), true);
  }

  private final DataContext wrapDataContext(final DataContext dataContext) {
    // Each requested data key is passed to createLocationData together with this action.
    return DataContexts.withProvider(dataContext, key -> createLocationData(this, key));
  }

  private static final Object createLocationData(ShellRunAction shellRunAction, String key) {
    Object loc = null;
    // Only Location.DATA_KEY gets a value and every other key yields null. A stale pointer also
    // yields null instead of a location.
    if (Location.DATA_KEY.is(key)) {

      PsiElement findElement = shellRunAction.elementPointer.getElement();
      if (findElement != null) {
        loc = new BashProLocation(shellRunAction.shellConfig, findElement, false, 4, null);
      }
    }
    return loc;
  }

  private static final String suffix = decode("");

  // Reverses the build-time XOR obfuscation of string constants.
  private static String decode(String encoded) {
    // Uses the same cyclic XOR pass as the other decode methods, with its own seven keys and a
    // base of 113; chars are rewritten in place and the result is interned.
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int key;
      switch (index % 7) {
        case 0:
          key = 17;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 16;
          break;
        case 3:
          key = 17;
          break;
        case 4:
          key = 13;
          break;
        case 5:
          key = 89;
          break;
        default:
          key = 110;
          break;
      }
      chars[index] = (char) (chars[index] ^ (113 ^ key));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }
}
