package pro.drabeno.shell

/**
 * A definition of a name in one file, as the definitions index (ShellIndexKeys.PAGE_INDEX) keeps it: the variable it
 * declares ([symbol]) and the packed range of the statement that declares it ([position]), in which a use of the
 * name does not yet see it.
 */
class Candidate(val symbol: ResolveState2, val position: Long)
