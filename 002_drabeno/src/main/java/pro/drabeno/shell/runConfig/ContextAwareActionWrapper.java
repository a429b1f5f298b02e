/*
 * Wraps another action so it looks and behaves the same, but supplies its own Location built from
 * a stored PSI element and run configuration. update, beforeActionPerformedUpdate and
 * actionPerformed each pass the delegate a copy of the event. That copy's data context answers the
 * Location key itself and forwards every other key to the original context. The update thread,
 * dumb-awareness and injected-context settings are also read from or written to the delegate. The
 * element is held through a smart pointer so the wrapper can outlive PSI edits.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.Location;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.ActionUpdateThreadAware;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.ShortcutActionHolder;
import pro.drabeno.UpdateThreadHolder;
import pro.drabeno.shell.BashRunConfiguration;

public final class ContextAwareActionWrapper extends AnAction implements ActionUpdateThreadAware {

    /**
     * Receives every call; the wrapper adds only the Location override.
     */
    private final AnAction delegate;
    @NotNull
    private final BashRunConfiguration configData;
    /**
     * Passed into each ReferenceRuleChecker made for a Location request.
     */
    private final boolean injectedFlag;
    /**
     * A smart pointer is used because a raw PsiElement can become invalid after edits; getElement
     * returns null once the element is gone.
     */
    private final SmartPsiElementPointer<PsiElement> elementPointer;

    public final BashRunConfiguration getConfigData() {

        return configData;
    }

    public ContextAwareActionWrapper(@NotNull AnAction delegate, @NotNull BashRunConfiguration configData,
                                     @NotNull PsiElement element, boolean injectedFlag) {

        this.delegate = delegate;
        this.configData = configData;
        this.injectedFlag = injectedFlag;
        // Copying from the delegate gives the wrapper the same presentation and shortcuts before
        // ShortcutActionHolder adjusts the shortcut.
        this.copyFrom(this.delegate);
        ShortcutActionHolder.INSTANCE.copyShortcut(this);
        this.elementPointer = SmartPointerManager.createPointer(element);
    }

    @Override
    @NotNull
    public ActionUpdateThread getActionUpdateThread() {

        // Uses the delegate's update thread when it declares one, falling back to
        // UpdateThreadHolder's value when it does not or when it returns null.
        @Nullable AnAction action = delegate;
        if (!(action instanceof ActionUpdateThreadAware)) {
            action = null;
        }
        @Nullable ActionUpdateThreadAware actionUpdateThreadAware = (ActionUpdateThreadAware) action;
        @Nullable ActionUpdateThread actionUpdateThread = actionUpdateThreadAware != null ? actionUpdateThreadAware.getActionUpdateThread() : null;
        if (actionUpdateThread == null) {
            actionUpdateThread = UpdateThreadHolder.getActionUpdateThread();
        }
        return actionUpdateThread;
    }

    /**
     * Returns whether the wrapped action supports running while the IDE is in dumb mode.
     */
    @Override
    public boolean isDumbAware() {

        return this.delegate.isDumbAware();
    }

    /**
     * Called to let the action adjust any presentation properties.
     *
     * @param e Carries information on the invocation place and data available.
     */
    @Override
    public void update(@NotNull AnActionEvent e) {

        // The delegate sees the wrapped event, so its enable and visibility checks see the
        // overridden Location.
        this.delegate.update(this.wrapEvent(e));
    }

    /**
     * Called by the action system before the action is performed.
     *
     * @param e Carries information on the invocation place.
     */
    @Override
    public void beforeActionPerformedUpdate(@NotNull AnActionEvent e) {

        this.delegate.beforeActionPerformedUpdate(this.wrapEvent(e));
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {

        this.delegate.actionPerformed(this.wrapEvent(e));
    }

    @Override
    public void setInjectedContext(boolean worksInInjected) {

        this.delegate.setInjectedContext(worksInInjected);
    }

    @Override
    public boolean isInInjectedContext() {

        return this.delegate.isInInjectedContext();
    }

    private final AnActionEvent wrapEvent(AnActionEvent event) {

        // Every field except the data context is copied unchanged, so place, presentation and
        // modifiers stay the same for the delegate.
        return new AnActionEvent(event.getInputEvent(), this.wrapDataContext(event.getDataContext()),
                event.getPlace(), event.getPresentation(), event.getActionManager(),
                event.getModifiers(), event.isFromContextMenu(), event.isFromActionToolbar());
    }

    private final DataContext wrapDataContext(DataContext delegate) {

        // Made on each call to wrapEvent, so the element is looked up again at the moment the data
        // is asked for.
        return (dataId) -> {
            if (Location.DATA_KEY.is(dataId)) {
                @Nullable PsiElement element = this.elementPointer.getElement();
                // When the pointed-to element no longer exists, the Location key yields null
                // rather than falling back to the original context.
                return element != null ? new ReferenceRuleChecker(this.configData, element, this.injectedFlag) : null;
            } else {
                // Keys other than Location go to the original context unchanged.
                return delegate.getData(dataId);
            }
        };
    }
}
