package pro.drabeno.shell

/**
 * A definition of a name in one file, as the definitions index (ShellIndexKeys.PAGE_INDEX) keeps it: the variable it
 * declares ([symbol]) and the packed scope in which a use sees it ([position], -1 for a global), as
 * IncludeResolver.matchesOffset checks a use against it (PositionRangeChecks.isInScopeOrGlobal).
 */
class Candidate(val symbol: ResolveState2, val position: Long)
