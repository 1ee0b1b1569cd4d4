/*
 * Filter that returns its input array unchanged, with no copy.
 */
package core.records;

public final class IdentityByteFilter extends ByteFilter {

    @Override
    public final byte[] filter(byte[] data) {
        return data;
    }
}
