package pro.drabeno;

public interface CommandSubstitutionAlternate2 extends CommandSubstitution {

    List<ShellBlockHolder> getBlocks();
}
