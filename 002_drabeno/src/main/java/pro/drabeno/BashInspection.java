/*
 * Global inspection that reports shell symbols nobody uses. For each ShellRefElement, checkElement
 * returns null as soon as any reachability, resolution, declaration, listing, visibility or
 * reference check holds. Otherwise it reports one unused-style problem on the symbol's name. The
 * options panel is built lazily, and it is applied before settings are written. The shared local
 * tool receives the underscore flag as it stands at call time.
 */
package pro.drabeno;

import com.intellij.analysis.AnalysisScope;
import com.intellij.codeInspection.CommonProblemDescriptor;
import com.intellij.codeInspection.GlobalInspectionContext;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptionsProcessor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.reference.RefEntity;
import com.intellij.openapi.ui.DialogPanel;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.util.xmlb.annotations.OptionTag;

import javax.swing.JComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jdom.Element;

public final class BashInspection extends InspectionBase {
  public static final InspectionCompanion INSTANCE;
  private static final String key$messageKey;

  static {
    // decodes the message key
    char[] chars = "".toCharArray();
    int i = 0;
    while (i < chars.length) {
      chars[i] = (char) (chars[i] ^ (95 ^ switch (i % 7) {
        case 0 -> 25; case 1 -> 109; case 2 -> 12; case 3 -> 56; case 4 -> 73; case 5 -> 53;
        default -> 52;
      }));
      i++;
    }
    key$messageKey = new String(chars).intern();
    INSTANCE = new InspectionCompanion(null);
  }

  /**
   * Serialized under IGNORE_UNDERSCORE_NAMES and true by default, so names that isPrivateByName
   * accepts are skipped unless the user turns this off.
   */
  @OptionTag("IGNORE_UNDERSCORE_NAMES")
  public volatile boolean ignoreUnderscoreNames = true;
  private final Lazy panel$delegate;

  public BashInspection() {
    super(2034L);
    // The panel is built only on first access, through InspectionPanelInitializer; later calls
    // return the same DialogPanel.
    panel$delegate = LazyKt.lazy((Function0) new InspectionPanelInitializer(this));
  }

  private DialogPanel getPanel() {
    return (DialogPanel) panel$delegate.getValue();
  }

  public JComponent createOptionsPanel() {
    return getPanel();
  }

  @Override
  public void writeSettings(Element parentNode) {
    // The panel's edits are pushed into the fields first, so super.writeSettings serializes the
    // values the user just entered.
    getPanel().apply();
    super.writeSettings(parentNode);
  }

  public CommonProblemDescriptor[] checkElement(RefEntity refEntity, AnalysisScope analysisScope, InspectionManager inspectionManager, GlobalInspectionContext globalInspectionContext, ProblemDescriptionsProcessor problemDescriptionsProcessor) {
    if (refEntity instanceof ShellRefElement) {
      // The check is an OR: any single true condition suppresses the report. For example, a
      // referenced name named with an underscore returns null from isReferenced alone, before the
      // flag is looked at.
      if (((ShellRefElement) refEntity).reachesSkippedElement()
          || ((ShellRefElement) refEntity).reachesEntryPoint()
          || ((ShellRefElement) refEntity).isResolved()
          || ((ShellRefElement) refEntity).isDeclaredInShell()
          || ((ShellRefElement) refEntity).isListed()
          || ((ShellRefElement) refEntity).isVisibleOutside()
          || ((ShellRefElement) refEntity).isReferenced()
          || (ignoreUnderscoreNames && ((ShellRefElement) refEntity).isPrivateByName())) {
        return null;
      }
      PsiElement psiElement = ((ShellRefElement) refEntity).getPsiElement();
      // The name identifier is preferred as the anchor, so only the symbol's name is highlighted
      // rather than its whole declaration.
      PsiNameIdentifierOwner owner = psiElement instanceof PsiNameIdentifierOwner ? (PsiNameIdentifierOwner) psiElement : null;
      PsiElement element = owner != null ? owner.getNameIdentifier() : null;
      if (element == null) {
        // fall back to the whole element if there is no name identifier
        element = ((ShellRefElement) refEntity).getPsiElement();
        if (element == null) {
          return null;
        }
      }
      // There is a single descriptor with no quick fixes, highlighted with LIKE_UNUSED_SYMBOL. The
      // message gets the element's external name as its only argument.
      return new CommonProblemDescriptor[]{inspectionManager.createProblemDescriptor(element,
          Messages.message(key$messageKey, new Object[]{((ShellRefElement) refEntity).getExternalName()}), false,
          ProblemHighlightType.LIKE_UNUSED_SYMBOL, false, new LocalQuickFix[0])};
    } else {
      return null;
    }
  }

  public LocalInspectionTool getSharedLocalInspectionTool() {
    // The boolean is copied when this is called, so later changes to the field do not reach an
    // existing helper.
    return new TracedInspectionHelper(this, ignoreUnderscoreNames);
  }
}
