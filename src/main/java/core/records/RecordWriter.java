/*
 * Calls must go begin, then the writes, then end; the builder does not allow a table to begin
 * while another is open.
 */
package core.records;

import com.google.flatbuffers.FlatBufferBuilder;

/** Writes record tables into a FlatBuffers buffer, one field a slot. */
public class RecordWriter extends FlatBufferBuilder {

    public void begin(int numFields) {
        startTable(numFields);
    }

    public void writeByte(int slot, byte value) {
        // With a default of 0, FlatBuffers skips a zero value, which then reads back as 0.
        addByte(slot, value, 0);
    }

    public void writeInt(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void writeLong(int slot, long value) {
        addLong(slot, value, 0L);
    }

    /** Ends the table begun last and returns its offset. */
    public int end() {
        return endTable();
    }
}
