/*
 * Contributes a gutter run marker only for the leaf that starts at offset 0 of a physical BashFile
 * that is neither a Bats file nor reported as injected. The actions come from
 * RunActionProvider.collectActions for that element, and when there are none, no marker is shown.
 * The marker uses the standard run icon and a tooltip built from a bundle message parameterized by
 * the file name. Because the class is DumbAware, the platform may also query it while indexing is
 * in progress.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.TreeElement;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashFile;
import pro.drabeno.BashPsiUtilsKt;
import pro.drabeno.messages.BashProBundle;
import pro.drabeno.shell.testrunner.bats.BatsFileDetector;

public final class ShellRunLineMarker extends RunLineMarkerContributor implements DumbAware {

  public RunLineMarkerContributor.Info getInfo(@NotNull PsiElement element) {
    // Requiring a leaf at offset 0 restricts the marker to a token at the file's first character;
    // non-leaf elements at offset 0, such as the file itself, are skipped.
    if (element instanceof LeafElement && ((TreeElement) element).getTextRange().getStartOffset() == 0) {
      PsiFile containingFile = element.getContainingFile();
      PsiFile file = containingFile instanceof BashFile ? (BashFile) containingFile : null;
      if (file == null) {
        return null;
      } else {
        BashFile bashFile = (BashFile) file;
        // Rejections run in order: Bats files, injected fragments, then non-physical view
        // providers, and each one returns null so that no marker appears.
        if (BatsFileDetector.isBatsFile(bashFile)) {
          return null;
        } else if (BashPsiUtilsKt.isInjected$default(bashFile, null, 1, null)) {
          return null;
        } else if (!bashFile.getViewProvider().isPhysical()) {
          return null;
        } else {
          // Actions are collected only after every file check has passed.
          List actions = RunActionProvider.collectActions(element);
          if (actions.isEmpty()) {
            return null;
          } else {
            Icon icon = AllIcons.RunConfigurations.TestState.Run;
            // The list is converted to an array because ExecutorActionInfo takes AnAction[].
            AnAction[] actionsArray = (AnAction[]) ((Collection) actions).toArray(new AnAction[0]);
            return new ExecutorActionInfo(icon, actionsArray, element1 -> {
              // The tooltip function ignores its element argument and formats messageKey with the
              // file name captured when the marker was built.
              return BashProBundle.i18n(messageKey, new Object[]{bashFile.getName()});
            });
          }
        }
      }
    } else {
      return null;
    }
  }

  private static final String messageKey = decode("");

  // Reverses the build-time XOR obfuscation of string constants.
  private static String decode(String encoded) {
    // Uses a seven-key cycle with a base of 26; for example, index 14 wraps to case 0 and uses key
    // 76.
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int key;
      switch (index % 7) {
        case 0:
          key = 76;
          break;
        case 1:
          key = 124;
          break;
        case 2:
          key = 102;
          break;
        case 3:
          key = 12;
          break;
        case 4:
          key = 110;
          break;
        case 5:
          key = 100;
          break;
        default:
          key = 98;
          break;
      }
      chars[index] = (char) (chars[index] ^ (26 ^ key));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }
}
