package pro.drabeno

/** A maker of the lexers of one language, as BashTokenSets keeps them. */
interface TokenFactory
