package pro.drabeno

/** The maker of the lexers that the highlighter reads a language with. */
class BashHighlighterFactory(val language: BashLanguageBase) : TokenFactory
