package pro.drabeno

/** The constants of the intention providers ([IntentionProvider.DEFAULT_CONSTANTS]); the code reads none yet. */
object IntentionConstants
