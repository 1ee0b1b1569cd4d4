package codec.text.internal

/** Marks an API meant for the codec's own use. */
annotation class InternalApi
