package example;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.intellij.application.options.CodeStyle;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import pro.drabeno.shell.ShellCodeStyleSettings;

/**
 * The format job: reformats the file with the project's code style as the host's Reformat Code does, through the
 * formatter that plugin.xml registers for its language, and gives back the text. {@code --google} turns on Google
 * style and {@code --set NAME=VALUE} changes a setting (a field of the shell's code-style settings, of the common
 * settings or of their indent options) for this run.
 */
final class FormatJob {
    private FormatJob() {
    }

    static String format(Launcher host, VirtualFile file, boolean google, List<String> sets) throws Exception {
        PsiFile psi = host.parse(file);
        CodeStyleSettings settings = CodeStyle.getSettings(psi);
        Object[] owners = {settings.getCustomSettings(ShellCodeStyleSettings.class),
                settings.getCommonSettings(psi.getLanguage()), settings.getCommonSettings(psi.getLanguage()).getIndentOptions()};
        List<Runnable> restore = new ArrayList<>();
        try {
            if (google) set(owners, "USE_GOOGLE_CODE_STYLE=true", restore);
            for (String set : sets) set(owners, set, restore);
            CodeStyleManager.getInstance(host.project.getProject()).reformat(psi);
            return psi.getText();
        } finally {
            restore.forEach(Runnable::run);
        }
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
            field.set(owner, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : (Object) Integer.parseInt(value));
            restore.add(() -> {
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
