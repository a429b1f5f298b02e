/*
 * Minimal contract for anything that reports its name as a String.
 */
package pro.drabeno;

public interface ShellNamed {
    String getName();
}
