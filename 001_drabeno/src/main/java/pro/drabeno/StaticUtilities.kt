package pro.drabeno

class StaticUtilities private constructor()
