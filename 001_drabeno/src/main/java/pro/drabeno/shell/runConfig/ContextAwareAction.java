/*
 * Wraps another action so that it sees a data context in which Location resolves to a
 * BashProLocation built from the stored settings, the original PSI element and the injected flag.
 * Presentation, shortcuts, update thread and dumb-aware and injected flags come from the delegate.
 * update and actionPerformed pass on a rebuilt event.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.Location;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.ActionUpdateThreadAware;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;

import pro.drabeno.ActionEventFactory;
import pro.drabeno.ActionThreadUtil;
import pro.drabeno.DataContexts;
import pro.drabeno.ShortcutCopySupport;
import pro.drabeno.shell.ShellRunSettings;

public final class ContextAwareAction extends AnAction implements ActionUpdateThreadAware {
    private final AnAction delegate;
    private final ShellRunSettings config;
    private final boolean injected;
    /**
     * A smart pointer lets the element be found again after PSI changes; getElement returns null
     * when it cannot be restored.
     */
    private final SmartPsiElementPointer<PsiElement> elementPointer;

    public ContextAwareAction(AnAction delegate, ShellRunSettings config, PsiElement element, boolean injected) {
        this.delegate = delegate;
        this.config = config;
        this.injected = injected;
        // copyFrom takes the delegate's template presentation and shortcut set before
        // ShortcutCopySupport is applied.
        copyFrom(delegate);
        ShortcutCopySupport.instance.applyShortcutTo((AnAction) this);
        elementPointer = SmartPointerManager.createPointer(element);
    }

    public final ShellRunSettings getConfig() {
        return config;
    }

    @Override
    public ActionUpdateThread getActionUpdateThread() {
        AnAction action = delegate;
        // Uses the delegate's update thread when it declares a non-null one; otherwise falls back
        // to ActionThreadUtil's default.
        ActionUpdateThreadAware threadAware = action instanceof ActionUpdateThreadAware ? (ActionUpdateThreadAware) action : null;
        if (threadAware != null) {
            ActionUpdateThread threadSetting = threadAware.getActionUpdateThread();
            if (threadSetting != null) {
                return threadSetting;
            }
        }
        return ActionThreadUtil.defaultUpdateThread();
    }

    @Override
    public boolean isDumbAware() {
        return delegate.isDumbAware();
    }

    @Override
    public void update(AnActionEvent event) {
        // The rebuilt event carries the same Presentation instance, so changes the delegate makes
        // during update show on this action.
        delegate.update(wrapEvent(event));
    }

    @Override
    public void actionPerformed(AnActionEvent event) {
        delegate.actionPerformed(wrapEvent(event));
    }

    @Override
    public void setInjectedContext(boolean context) {
        delegate.setInjectedContext(context);
    }

    @Override
    public boolean isInInjectedContext() {
        return delegate.isInInjectedContext();
    }

    private final AnActionEvent wrapEvent(AnActionEvent event) {
        DataContext wrappedContext = wrapDataContext(event.getDataContext());
        String place = event.getPlace();
        Presentation presentation = event.getPresentation();
        // Keeps the original place and presentation but swaps in the wrapped data context; the
        // remaining arguments are passed as fixed values.
        return ActionEventFactory.createEvent(wrappedContext, place, presentation, null, 8, null);
    }

    private final DataContext wrapDataContext(DataContext context) {
        // The provider answers only the Location key and returns null for every other data id.
        return DataContexts.withProvider(context, input -> provideLocation(this, input));
    }

    private static final Object provideLocation(ContextAwareAction action, String dataId) {
        // A new location is built on each request, and null is returned once the pointer can no
        // longer restore the element.
        if (Location.DATA_KEY.is(dataId)) {
            PsiElement element = action.elementPointer.getElement();
            return element != null ? new BashProLocation(action.config, element, action.injected) : null;
        }
        return null;
    }
}
