package pro.drabeno;

/** A value that a configuration's options do not store (ConfigSerializationFilter leaves it out); nothing is one yet. */
public interface NonSerializableValue {
}
