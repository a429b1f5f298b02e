/*
 * Singleton holding fixed arrays of shell dialects grouped by family, plus two arrays copied once
 * from ShellTypeRegistry's known and fallback shells. Getters return the shared arrays themselves,
 * so a change made by a caller is seen by every other caller. The primary, secondary and tertiary
 * getters reuse the bash-and-bats, zsh-only and posix-only arrays.
 */
package pro.drabeno;

public final class ShellTypes {

    public static final ShellTypes INSTANCE = new ShellTypes();

    private static final ShellType[] posixOnly = new ShellType[]{ShellType.PosixSh};
    /**
     * Groups POSIX sh with Ash, Dash, Ksh and Mksh, and leaves out Bash and Zsh.
     */
    private static final ShellType[] posixDerived = new ShellType[]{ShellType.PosixSh, ShellType.Ash, ShellType.Dash, ShellType.Ksh, ShellType.Mksh};
    private static final ShellType[] posixAndBats = new ShellType[]{ShellType.PosixSh, ShellType.Bats};
    private static final ShellType[] bashOnly = new ShellType[]{ShellType.Bash};
    private static final ShellType[] bashAndBats = new ShellType[]{ShellType.Bash, ShellType.Bats};
    private static final ShellType[] batsOnly = new ShellType[]{ShellType.Bats};
    private static final ShellType[] zshOnly = new ShellType[]{ShellType.Zsh};
    /**
     * Unlike posixAndBats and bashAndBats, this array leaves out Bats.
     */
    private static final ShellType[] allShells = new ShellType[]{ShellType.PosixSh, ShellType.Bash, ShellType.Zsh, ShellType.Ksh, ShellType.Mksh, ShellType.Ash, ShellType.Dash};

    /**
     * Copied when the class loads, so later changes to the registry's list do not reach this
     * array.
     */
    private static final ShellType[] knownShells =
            ShellTypeRegistry.INSTANCE.getKnownShells().toArray(new ShellType[0]);

    /**
     * Also a load-time copy, taken from the registry's fallback list.
     */
    private static final ShellType[] fallbackShells =
            ShellTypeRegistry.INSTANCE.getFallbackShells().toArray(new ShellType[0]);

    private ShellTypes() {}

    public final ShellType[] getPosixOnly() {
        return posixOnly;
    }

    public final ShellType[] getPosixDerived() {
        return posixDerived;
    }

    public final ShellType[] getPosixAndBats() {
        return posixAndBats;
    }

    public final ShellType[] getBashOnly() {
        return bashOnly;
    }

    public final ShellType[] getBashAndBats() {
        return bashAndBats;
    }

    public final ShellType[] getBatsOnly() {
        return batsOnly;
    }

    public final ShellType[] getZshOnly() {
        return zshOnly;
    }

    public final ShellType[] getAllShells() {
        return allShells;
    }

    public final ShellType[] getKnownShells() {
        return knownShells;
    }

    public final ShellType[] getFallbackShells() {
        return fallbackShells;
    }

    // Dialects by how fully they are supported: bash (and bats) first, then zsh, then plain POSIX sh.
    public final ShellType[] getPrimaryDialects() {
        return bashAndBats;
    }

    public final ShellType[] getSecondaryDialects() {
        return zshOnly;
    }

    public final ShellType[] getTertiaryDialects() {
        return posixOnly;
    }
}
