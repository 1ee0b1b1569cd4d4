package codec.text

/** Marks an API that may still change. */
annotation class ExperimentalMarker

/** Names the version that added an API. */
annotation class VersionSince(val version: String)
