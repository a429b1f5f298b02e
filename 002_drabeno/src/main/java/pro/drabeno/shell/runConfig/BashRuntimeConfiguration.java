/*
 * Holds the bash and zsh interpreter paths and the bashdb version for a language runtime, and
 * persists them through the platform's state component. getState copies the fields into a new
 * RunSettingsState and turns AutomaticMode into a null version. It also attaches one volume config
 * each for the bashdb and zsh debugger volumes. loadState reverses this, falling back to empty
 * paths and the default version when stored values are null or unknown. isConfigured reads the
 * same three fields to judge whether the runtime is usable.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.LanguageRuntimeConfiguration;
import com.intellij.execution.target.LanguageRuntimeType;
import com.intellij.openapi.components.PersistentStateComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import pro.drabeno.shell.BashdbVersion;

public final class BashRuntimeConfiguration extends LanguageRuntimeConfiguration implements PersistentStateComponent<RunSettingsState> {

    /**
     * Volatile, so a value set on one thread is seen by other threads reading the configuration;
     * it starts empty rather than null.
     */
    private volatile String bashPath = "";
    private volatile String zshPath = "";
    /**
     * Starts at the Companion default, the same value loadState falls back to.
     */
    private volatile BashdbVersion bashdbVersion = BashdbVersion.Companion.getDefault();
    /**
     * Passed to the superclass constructor as the runtime type id, so it must be set by the static
     * block before any instance is built.
     */
    private static final String runtimeTypeId;

    static {
        // Runtime type id, decoded when the class is initialized
        char[] chars = "".toCharArray();
        // The loop alternates two steps: with checkBounds false it XORs the char at index with a
        // key chosen by index modulo seven and advances; with checkBounds true it stops once index
        // reaches length and interns the result.
        int length = chars.length;
        int index = 0;
        boolean checkBounds = length > 1;
        String decoded;
        while (true) {
            if (!checkBounds) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 124;
                        break;
                    case 2:
                        key = 88;
                        break;
                    case 3:
                        key = 43;
                        break;
                    case 4:
                        key = 85;
                        break;
                    case 5:
                        key = 29;
                        break;
                    default:
                        key = 56;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (51 ^ key));
                index++;
                checkBounds = true;
                continue;
            }
            if (length <= index) {
                decoded = new String(chars).intern();
                break;
            }
            checkBounds = false;
        }
        runtimeTypeId = decoded;
    }

    public BashRuntimeConfiguration() {
        super(runtimeTypeId);
    }

    public String getBashPath() {
        return bashPath;
    }

    public void setBashPath(String bashPath) {
        this.bashPath = bashPath;
    }

    public BashdbVersion getBashdbVersion() {
        return bashdbVersion;
    }

    public void setBashdbVersion(BashdbVersion bashdbVersion) {
        this.bashdbVersion = bashdbVersion;
    }

    public String getZshPath() {
        return zshPath;
    }

    public void setZshPath(String zshPath) {
        this.zshPath = zshPath;
    }

    public boolean isConfigured() {
        // Bash counts only with a non-blank path and a bashdb version other than the default; with
        // path "/bin/bash" and the default version it falls through, and the result then rests on
        // zshPath alone.
        boolean bashConfigured = !StringsKt.isBlank(bashPath);
        if (bashConfigured && (bashdbVersion != BashdbVersion.Companion.getDefault())) {
            return true;
        }
        boolean zshConfigured = !StringsKt.isBlank(zshPath);
        return zshConfigured;
    }

    @Override
    public RunSettingsState getState() {
        RunSettingsState state = new RunSettingsState();
        state.setBashPath(bashPath);
        // AutomaticMode is stored as null, and loadState maps a null version back to the Companion
        // default.
        state.setBashdbVersion(bashdbVersion == BashdbVersion.AutomaticMode ? null : bashdbVersion.getVersion());
        // Each volume descriptor gets its own TargetVolumeConfig; the lambda picks which
        // RunSettingsState field receives it.
        applyVolume(state, RuntimeVolumes.INSTANCE.getBashdbVolumeDescriptor(), (settings, volume) -> {
            settings.setBashdbVolume(volume);
            return Unit.INSTANCE;
        });
        state.setZshPath(zshPath);
        applyVolume(state, RuntimeVolumes.INSTANCE.getZshdbVolumeDescriptor(), (settings, volume) -> {
            settings.setZshdbVolume(volume);
            return Unit.INSTANCE;
        });
        return state;
    }

    @Override
    public void loadState(RunSettingsState state) {
        String storedBashPath = state.getBashPath();
        // A missing stored path becomes empty, so the field stays non-null for the isBlank checks.
        bashPath = storedBashPath != null ? storedBashPath : "";
        String storedVersion = state.getBashdbVersion();
        // A version string that findByVersion does not recognise yields null and also falls back
        // to the default.
        BashdbVersion bashdbVersion = storedVersion != null ? BashdbVersion.Companion.findByVersion(storedVersion) : null;
        this.bashdbVersion = bashdbVersion != null ? bashdbVersion : BashdbVersion.Companion.getDefault();
        // Volume targets are overwritten only when the saved state holds a config; a null config
        // leaves the current values in place.
        restoreVolume(RuntimeVolumes.INSTANCE.getBashdbVolumeDescriptor(), state.getBashdbVolume());

        String storedZshPath = state.getZshPath();
        zshPath = storedZshPath != null ? storedZshPath : "";
        restoreVolume(RuntimeVolumes.INSTANCE.getZshdbVolumeDescriptor(), state.getZshdbVolume());
    }

    /**
     * Reads the descriptor's current remote path and target-specific data from the superclass,
     * then hands them to setter as a new config.
     */
    private void applyVolume(RunSettingsState state, LanguageRuntimeType.VolumeDescriptor descriptor, Function2<? super RunSettingsState, ? super TargetVolumeConfig, Unit> setter) {
        TargetVolumeConfig config = new TargetVolumeConfig();
        config.setRemotePath(getTargetPathValue(descriptor));
        config.setTargetSpecificData(getTargetSpecificData(descriptor));
        setter.invoke(state, config);
    }

    private void restoreVolume(LanguageRuntimeType.VolumeDescriptor descriptor, TargetVolumeConfig config) {
        if (config != null) {
            setTargetPath(descriptor, config.getRemotePath());
            setTargetSpecificData(descriptor, config.getTargetSpecificData());
        }
    }
}
