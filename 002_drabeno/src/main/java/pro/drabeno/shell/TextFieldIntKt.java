/*
 * Reads and writes an int through the text of a JBTextField.
 */
package pro.drabeno.shell;

import com.intellij.ui.components.JBTextField;

import kotlin.text.StringsKt;

public final class TextFieldIntKt {

    private static int parseFieldInt(JBTextField field) {
        // Text that is not a plain decimal int, such as 12a, or 3000000000, which overflows, gives
        // null and so reads as 0.
        Integer value = StringsKt.toIntOrNull(field.getText());
        return value != null ? value : 0;
    }

    private static void writeFieldText(JBTextField field, int value) {
        field.setText(String.valueOf(value));
    }

    public static int getFieldInt(JBTextField field) {
        return parseFieldInt(field);
    }

    public static void setFieldInt(JBTextField field, int value) {
        writeFieldText(field, value);
    }
}
