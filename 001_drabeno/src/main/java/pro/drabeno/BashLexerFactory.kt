package pro.drabeno

/** The maker of the lexers that the parser reads a language with. */
class BashLexerFactory(val language: BashLanguageBase) : TokenFactory
