/*
 * Provides one shared key whose default value is a new insertion-ordered map from PsiElement to
 * Boolean flags.
 */
package pro.drabeno;

import com.intellij.openapi.util.KeyWithDefaultValue;
import com.intellij.psi.PsiElement;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PsiFlagRegistry {

    private static final KeyWithDefaultValue<Map<PsiElement, Boolean>> flagsKey =
            KeyWithDefaultValue.create("", PsiFlagRegistry::newFlagMap);

    /**
     * Returned raw and unchecked so that it can serve as the supplier for the typed key's default.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final Map newFlagMap() {
        return new LinkedHashMap();
    }

    public static final KeyWithDefaultValue getFlagsKey() {
        return flagsKey;
    }
}
