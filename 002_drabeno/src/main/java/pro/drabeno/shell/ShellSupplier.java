/*
 * One-method interface yielding an InclusionKind, so a lambda can implement it.
 */
package pro.drabeno.shell;

interface ShellSupplier {
	InclusionKind provide();
}
