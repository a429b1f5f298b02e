/*
 * Declares no members, so implementing it only marks a type.
 */
package pro.drabeno;

public interface ShellTag {
}
