package app.libs.buildinfo.generated.sdk27.coroutines;

/**
 * Has no members, and being final it cannot be subclassed.
 */
public final class R {}
