/*
 * Code style settings page for the shell language. It builds a ShellCodeStylePanel over the
 * current settings and records whether applying flipped the Google code style flag. The flip is
 * kept in an atomic flag. When the page's UI is disposed, that flag makes the code analyzer of
 * each open non-default project reload its settings so highlighting is refreshed. The static
 * helpers give the panel side the file type and the current settings.
 */
package pro.drabeno.shell;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ex.ProjectManagerEx;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashFileType2;

public final class ShellCodeStyleConfigurable extends CodeStyleAbstractConfigurable {
    private final BashFileType2 fileType2;
    private final Function2<ShellSettingsContext, ShellSettingsScope, Unit> settingsCallback;
    private final AtomicBoolean settingsChanged;

    public ShellCodeStyleConfigurable(
        BashFileType2 fileType2,
        CodeStyleSettings settings,
        CodeStyleSettings cloneSettings,
        Function2<? super ShellSettingsContext, ? super ShellSettingsScope, Unit> callback) {
        // The language ID of the file type is the key for this settings page.
        super(settings, cloneSettings, fileType2.getLanguage().getID());
        this.fileType2 = fileType2;
        // Unchecked cast that narrows the wildcard callback type; the callback is only stored here
        // and handed out by getSettingsCallback.
        settingsCallback = (Function2<ShellSettingsContext, ShellSettingsScope, Unit>) callback;
        settingsChanged = new AtomicBoolean(false);
    }


    public final Function2<ShellSettingsContext, ShellSettingsScope, Unit> getSettingsCallback() {
        return settingsCallback;
    }

    protected @NotNull CodeStyleAbstractPanel createPanel(@NotNull CodeStyleSettings settings) {
        return new ShellCodeStylePanel(this, settings);
    }

    @Override
    public void apply() {
        // Read before super.apply so it can be compared afterwards: false before and true after
        // sets settingsChanged.
        boolean usedGoogleStyle = getCurrentSettings().getCustomSettings(ShellCodeStyleSettings.class).USE_GOOGLE_CODE_STYLE;

        try {
            super.apply();
        } finally {
            if (usedGoogleStyle != getCurrentSettings()
                .getCustomSettings(ShellCodeStyleSettings.class)
                .USE_GOOGLE_CODE_STYLE) {
                settingsChanged.set(true);
            }

        }
    }

    @Override
    public void disposeUIResources() {
        super.disposeUIResources();
        if (settingsChanged.get()) {
            for (Project project : ProjectManagerEx.Companion.getInstanceEx().getOpenProjects()) {
                if (!project.isDefault()) {
                    DaemonCodeAnalyzer.getInstance(project).settingsChanged();
                }
            }

        }
    }

    public static final BashFileType2 getLanguage(ShellCodeStyleConfigurable $receiver) {
        return $receiver.fileType2;
    }

    public static final CodeStyleSettings settingsOf(ShellCodeStyleConfigurable $receiver) {
        return $receiver.getCurrentSettings();
    }
}
