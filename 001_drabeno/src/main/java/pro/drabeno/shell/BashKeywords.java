package pro.drabeno.shell;

/** One of the parts a language's {@link ShellPatterns} is made of; the sources give it no members. */
public interface BashKeywords {
}
