package app.libs.buildinfo.generated.commons;

/**
 * Carries no state; any behaviour comes solely from what Object provides.
 */
public final class R {}
