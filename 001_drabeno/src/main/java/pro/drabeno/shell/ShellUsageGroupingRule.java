/*
 * Groups find-usages results under the nearest enclosing named stub element of a Bash file. Usages
 * without a PSI element or file, or whose top-level file is not a BashFile, get no group. For
 * usages in injected fragments the injection host in the Bash file is used; for direct usages
 * adapted from UsageInfo the element at the navigation offset is used. The group shows the found
 * parent with the Bash file icon.
 */
package pro.drabeno.shell;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.usages.PsiElementUsageGroupBase;
import com.intellij.usages.Usage;
import com.intellij.usages.UsageGroup;
import com.intellij.usages.UsageInfo2UsageAdapter;
import com.intellij.usages.UsageTarget;
import com.intellij.usages.rules.PsiElementUsage;
import com.intellij.usages.rules.SingleParentUsageGroupingRule;

import pro.drabeno.BashFile;
import pro.drabeno.BashIcons;
import pro.drabeno.PsiTreeHelperKt;
import pro.drabeno.ShellNamedStubElement;

public final class ShellUsageGroupingRule extends SingleParentUsageGroupingRule {
    ShellUsageGroupingRule() {
    }

    protected UsageGroup getParentGroupFor(Usage usage, UsageTarget[] targets) {
        if (!(usage instanceof PsiElementUsage)) {
            return null;
        } else {
            PsiElement element = ((PsiElementUsage) usage).getElement();
            PsiFile file = element.getContainingFile();
            if (file == null) {
                return null;
            } else {
                Project project = file.getProject();
                InjectedLanguageManager manager = InjectedLanguageManager.getInstance(project);
                PsiFile topLevelFile = manager.getTopLevelFile((PsiElement) file);
                BashFile bashFile = topLevelFile instanceof BashFile ? (BashFile) topLevelFile : null;
                if (bashFile == null) {
                    return null;
                } else {
                    Object host = element;
                    // For an injected fragment the element lives in the fragment, so the host in
                    // the top-level Bash file replaces it; a null host leads to no group.
                    if (!(bashFile == file)) {
                        host = manager.getInjectionHost((PsiElement) file);
                    }

                    // Only a non-injected UsageInfo2UsageAdapter switches to the element at its
                    // navigation offset, which can differ from the usage element itself.
                    if (usage instanceof UsageInfo2UsageAdapter && bashFile == file) {
                        int offset = ((UsageInfo2UsageAdapter) usage).getUsageInfo().getNavigationOffset();
                        host = ((BashFile) file).findElementAt(offset);
                    }

                    if (host != null) {
                        // When no enclosing ShellNamedStubElement is found, the parent is null and
                        // the usage stays ungrouped.
                        ShellNamedStubElement parent = PsiTreeHelperKt.findLeafParent((PsiElement) host);
                        if (parent != null) {
                            return (UsageGroup) (new PsiElementUsageGroupBase((PsiElement) parent,
                                    BashIcons.FILE));
                        }
                    }

                    return null;
                }
            }
        }
    }
}
