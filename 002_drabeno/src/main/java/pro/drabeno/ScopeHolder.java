package pro.drabeno;

import com.intellij.DynamicBundle;

import java.util.MissingResourceException;

/**
 * The message bundle at a path. Where the bundle cannot be had (its path is one of the hidden strings), a message is
 * made from its key.
 */
public final class ScopeHolder extends DynamicBundle {
    public ScopeHolder(String path) {
        super(ScopeHolder.class, path);
    }

    @Override
    public String getMessage(String key, Object... params) {
        try {
            return super.getMessage(key, params);
        } catch (MissingResourceException e) {
            return "!" + key + "!";
        }
    }
}
