/*
 * Decides whether the Google shell code style applies to a file, and lets a block of code force
 * that answer either way. When the static override is set, it wins over the file's
 * ShellCodeStyleSettings. withGoogleStyle and withoutGoogleStyle set the override only while their
 * body runs, and reset it in finally even if the body throws.
 */
package pro.drabeno;

import com.intellij.application.options.CodeStyle;
import com.intellij.psi.PsiFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pro.drabeno.shell.ShellCodeStyleSettings;

public final class GoogleStyleOverride {
    public final static GoogleStyleOverride INSTANCE = new GoogleStyleOverride();
    /**
     * Null means no override. The value is shared by every caller and thread, so a nested call
     * resets it to null on exit instead of restoring the outer value.
     */
    private static volatile Boolean googleStyleOverride = null;

    private GoogleStyleOverride() {
    }

    public final boolean isGoogleCodeStyle(PsiFile file) {
        Boolean override = googleStyleOverride;
        // An invalid file yields false without its settings being read.
        return override == null
                ? (file.isValid()
                && CodeStyle.getCustomSettings(file, ShellCodeStyleSettings.class)
                .USE_GOOGLE_CODE_STYLE)
                : override;
    }

    public final void withoutGoogleStyle(Function0<Unit> body) {
        try {
            googleStyleOverride = false;
            body.invoke();
        } finally {
            googleStyleOverride = null;
        }
    }

    public final void withGoogleStyle(Function0<Unit> body) {
        try {
            googleStyleOverride = true;
            body.invoke();
        } finally {
            googleStyleOverride = null;
        }
    }
}
