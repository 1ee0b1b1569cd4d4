package app.libs.buildinfo.generated.sqlite;

/**
 * Empty final class that declares nothing beyond the implicit public constructor.
 */
public final class R {}
