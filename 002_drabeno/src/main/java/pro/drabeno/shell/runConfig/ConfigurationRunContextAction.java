/*
 * Runs a given Bash run configuration against a fixed PSI element instead of the editor's current
 * context. Each update and perform callback passes its event through wrapEvent, which rebuilds the
 * event around a data context whose Location entry is a BashProLocation for the stored element.
 * All other data keys fall through to the original context. The element is held through a smart
 * pointer, which may yield null once the element is gone. The shown label joins the executor's
 * start text, the separator and the configuration's presentable path.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.Executor;
import com.intellij.execution.Location;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.RunContextAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;

import pro.drabeno.ShortcutActionHolder;
import pro.drabeno.shell.BashRunConfiguration;

/**
 * A {@linkplain RunContextAction} variant that replaces the context location with the given psi
 * element.
 */
public final class ConfigurationRunContextAction extends RunContextAction {
    private final Executor executor;
    private final BashRunConfiguration configuration;
    /**
     * Resolved again on every Location lookup in wrapDataContext; a null result makes that lookup
     * answer null.
     */
    private final SmartPsiElementPointer<PsiElement> elementPointer;
    /**
     * Placed between the executor's start text and the configuration path in updatePresentation.
     */
    private static final String separator;

    // Decodes the obfuscated text at class load.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 113;
                    break;
                case 4:
                    key = 117;
                    break;
                case 5:
                    key = 87;
                    break;
                default:
                    key = 97;
                    break;
            }
            // Each char is XORed with a key picked by index % 7, combined with 23, so indexes 0, 7
            // and 14 share one key.
            chars[index] = (char) (chars[index] ^ (23 ^ key));
            index++;
        }
        separator = new String(chars).intern();
    }

    public ConfigurationRunContextAction(Executor executor, BashRunConfiguration configuration, PsiElement element) {
        super(executor);
        this.executor = executor;
        this.configuration = configuration;
        // Gives this action the shortcut kept by ShortcutActionHolder.
        ShortcutActionHolder.INSTANCE.copyShortcut(this);
        elementPointer = SmartPointerManager.createPointer(element);
    }

    public BashRunConfiguration getConfiguration() { return configuration; }

    
    @Override
    public void beforeActionPerformedUpdate(AnActionEvent e) {
        super.beforeActionPerformedUpdate(wrapEvent(e));
    }

    
    @Override
    public void update(AnActionEvent e) { super.update(wrapEvent(e)); }

    
    @Override
    protected void fullUpdate(AnActionEvent event) {
        super.fullUpdate(wrapEvent(event));
    }

    
    @Override
    public void actionPerformed(AnActionEvent event) {
        super.actionPerformed(wrapEvent(event));
    }

    
    /**
     * Keeps the input event, place, presentation, action manager and modifiers of the original
     * event and swaps only the data context, so the superclass sees the substituted location.
     */
    private AnActionEvent wrapEvent(AnActionEvent e) {
        return new AnActionEvent(
                e.getInputEvent(), wrapDataContext(e.getDataContext()), e.getPlace(),
                e.getPresentation(), e.getActionManager(), e.getModifiers());
    }

    @Override
    protected void updatePresentation(Presentation presentation, String actionText, ConfigurationContext context) {
        super.updatePresentation(presentation, actionText, context);
        // Replaces the text the superclass just set, so the label always reads start text, then
        // separator, then presentablePath.
        presentation.setText(executor.getStartActionText() + separator + configuration.presentablePath(), true);
    }

    private DataContext wrapDataContext(DataContext dataContext) {
        return (dataId) -> {
            // Only the Location key is replaced, and a new BashProLocation is built for each
            // request from the pointer's current target.
            if (Location.DATA_KEY.is(dataId)) {
                PsiElement location = elementPointer.getElement();
                return location == null ? null : new BashProLocation(configuration, location);
            } else {
                return dataContext.getData(dataId);
            }
        };
    }
    
}
