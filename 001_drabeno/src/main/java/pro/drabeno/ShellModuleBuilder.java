/*
 * Module builder offering a general module type under a group name read from `IdeBundle`. Its
 * bundle key is rebuilt once at class initialisation.
 */
package pro.drabeno;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.util.projectWizard.ModuleBuilder;
import com.intellij.openapi.module.GeneralModuleType;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModifiableRootModel;

public final class ShellModuleBuilder extends ModuleBuilder {
    private static final String groupNameKey;

    public ModuleType<?> getModuleType() {
        return (ModuleType<?>)GeneralModuleType.INSTANCE;
    }

    public String getGroupName() {
        return IdeBundle.message(groupNameKey, new Object[0]);
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Static entry point that calls the protected `doAddContentEntry` on a given builder for a
     * root model.
     */
    public static final ContentEntry addContentEntryFor(ShellModuleBuilder moduleBuilder, ModifiableRootModel rootModel) {
        return moduleBuilder.doAddContentEntry(rootModel);
    }

    // XOR-decodes the stored bundle key
    private static String decode() {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 23;
        // The length is checked before each step, so the loop body does not run for a zero-length
        // input.
        while (index < length) {
            chars[index] = (char)(chars[index] ^ key ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 41 : 126) : 90) : 61) : 15) : 10) : 111));
            ++index;
        }
        return new String(chars).intern();
    }

    static {
        groupNameKey = ShellModuleBuilder.decode();
    }

    /**
     * Registering the updater in the constructor attaches it to every instance.
     */
    public ShellModuleBuilder() {
        this.addModuleConfigurationUpdater((ModuleBuilder.ModuleConfigurationUpdater)new ShellModuleConfigUpdater(this));
    }
}
