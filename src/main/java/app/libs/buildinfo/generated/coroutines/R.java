package app.libs.buildinfo.generated.coroutines;

/**
 * Empty final class with no fields or methods, only the implicit public constructor.
 */
public final class R {}
