package app.callbacks;

import com.google.common.reflect.TypeToken;

/**
 * Empty subclass of Guava's TypeToken that supplies no type argument of its own.
 */
public final class GsonTypeToken extends TypeToken { }
