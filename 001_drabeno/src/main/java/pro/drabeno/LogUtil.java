package pro.drabeno;

import com.intellij.openapi.diagnostic.Logger;

/** Logs a warning of the plug-in on its logger. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(Logger logger, String message, Throwable error) {
        logger.warn(message, error);
    }

    /** The form whose mask marks the arguments left at their defaults: bit 4, no error. */
    public static void log(Logger logger, String message, Throwable error, int mask, Object marker) {
        log(logger, message, (mask & 4) != 0 ? null : error);
    }
}
