package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;

import kotlin.jvm.functions.Function1;

import pro.drabeno.shell.runConfig.ShellRunSettings;

/**
 * Lookup of [ShellRunner] extensions.
 */
public final class ExtensionLookup {

	/**
	 * The singleton instance.
	 */
	static final ExtensionLookup INSTANCE = new ExtensionLookup();

	private static final ExtensionPointName<ShellRunner> EXTENSION_POINT = ExtensionPointName.Companion.create("");

	// Prevent singleton instantiation outside this object
	private ExtensionLookup() {
	}

	/**
	 * Returns the extension point for `ShellRunner`.
	 *
	 * @return the extension point
	 */
	public final ExtensionPointName<ShellRunner> getExtensionPoint() {
		return EXTENSION_POINT;
	}
	/**
	 * Finds the appropriate [ShellRunner] for the given settings.
	 * Iterates the extension point and returns the first runner matching
	 * the settings.
	 *
	 * @param shellRunSettings the settings describing the shell runner configuration
	 * @return the matching shell runner, or `null` if none was found
	 */
	public final ShellRunner findExtension(ShellRunSettings shellRunSettings) {
		final Function1 pred = new ShellRunnerFilter(shellRunSettings);
		return EXTENSION_POINT.findFirstSafe(shellRunner -> (Boolean) pred.invoke(shellRunner));
	}

}
