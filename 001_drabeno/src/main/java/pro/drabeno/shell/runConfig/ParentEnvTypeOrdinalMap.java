/*
 * Maps ParentEnvironmentType ordinals to case numbers: SYSTEM gets 1, CONSOLE 2, any other
 * constant 0. A constant missing at runtime throws NoSuchFieldError, which is caught, leaving its
 * slot 0.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.GeneralCommandLine;

public final class ParentEnvTypeOrdinalMap {

    public static final int[] parentEnvOrdinals = new int[GeneralCommandLine.ParentEnvironmentType.values().length];

    static {
        try {
            parentEnvOrdinals[GeneralCommandLine.ParentEnvironmentType.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            parentEnvOrdinals[GeneralCommandLine.ParentEnvironmentType.CONSOLE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
