package pro.drabeno;

public interface CommandElement extends SymbolsOwner {

}
