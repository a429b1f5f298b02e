/*
 * Maps each GeneralCommandLine.ParentEnvironmentType ordinal to a case number: SYSTEM to 1,
 * CONSOLE to 2, and every other entry 0.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;

public final class ParentEnvMap {
    public static final int[] ordinals;

    static {
        int[] ordinalMap = new int[GeneralCommandLine.ParentEnvironmentType.values().length];
        try {
            // NoSuchFieldError is caught, so a constant missing at runtime leaves its slot at 0
            // instead of failing class initialization.
            ordinalMap[GeneralCommandLine.ParentEnvironmentType.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[GeneralCommandLine.ParentEnvironmentType.CONSOLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        ordinals = ordinalMap;
    }
}
