package example;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.intellij.application.options.CodeStyle;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import kotlin.Unit;

import pro.drabeno.DrabeNoSettings;
import pro.drabeno.GoogleStyleOverride;
import pro.drabeno.shell.ShellCodeStyleSettings;

/**
 * The format job: reformats the file with the project's code style as the host's Reformat Code does, through the
 * formatter that plugin.xml registers for its language, and gives back the text. {@code --google} formats in Google
 * style (through the plug-in's {@link GoogleStyleOverride}) and {@code --set NAME=VALUE} changes a setting (a field of the plug-in's settings, of the shell's code-style
 * settings, of the common settings or of their indent options) for this run; {@code --shfmt} sets the shfmt path
 * to the shfmt on the PATH, so that the formatting service formats the file with it.
 */
final class FormatJob {
    private FormatJob() {
    }

    static String format(Launcher host, VirtualFile file, boolean google, List<String> sets) throws Exception {
        PsiFile psi = host.parse(file);
        CodeStyleSettings settings = CodeStyle.getSettings(psi);
        Object[] owners = {DrabeNoSettings.getCurrentState(), settings.getCustomSettings(ShellCodeStyleSettings.class),
                settings.getCommonSettings(psi.getLanguage()), settings.getCommonSettings(psi.getLanguage()).getIndentOptions()};
        List<Runnable> restore = new ArrayList<>();
        try {
            for (String set : sets) set(owners, set, restore);
            CodeStyleManager manager = CodeStyleManager.getInstance(host.project.getProject());
            if (google) {
                GoogleStyleOverride.INSTANCE.withGoogleStyle(() -> {
                    manager.reformat(psi);
                    return Unit.INSTANCE;
                });
            } else {
                manager.reformat(psi);
            }
            return psi.getText();
        } finally {
            restore.forEach(Runnable::run);
        }
    }

    /** The program of that name on the PATH, as a user would give its path in the settings; empty if there is none. */
    static String onPath(String program) {
        for (String folder : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(folder, program).canExecute()) return new File(folder, program).getPath();
        }
        return "";
    }

    private static void set(Object[] owners, String assignment, List<Runnable> restore) throws Exception {
        String name = assignment.substring(0, assignment.indexOf('='));
        String value = assignment.substring(name.length() + 1);
        for (Object owner : owners) {
            Field field;
            try {
                field = owner.getClass().getField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            Object old = field.get(owner);
            field.set(owner, field.getType() == String.class ? value
                    : field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : (Object) Integer.parseInt(value));
            restore.add(0, () -> {
                try {
                    field.set(owner, old);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
            return;
        }
        throw new IllegalArgumentException("no code-style setting " + name);
    }
}
