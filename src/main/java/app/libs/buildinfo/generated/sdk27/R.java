package app.libs.buildinfo.generated.sdk27;

/**
 * Holds no state, so Object's identity-based equals and hashCode apply unchanged.
 */
public final class R {}
