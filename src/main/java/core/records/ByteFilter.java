/*
 * Subclasses supply the single transform from input bytes to output bytes.
 */
package core.records;

/** Turns a record's bytes into the bytes to store or send. */
public abstract class ByteFilter {

    public abstract byte[] filter(byte[] data);
}
