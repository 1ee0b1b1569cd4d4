/*
 * Builds one 13-slot record through a RecordWriter from thirteen parameter values and returns the
 * offset that end reports.
 */
package core.records;

public final class RecordBuilder extends TableBase {
    // Writes a 13-field record; fields are added by slot index and the record's offset is returned.
    public static int buildRecord(
            RecordWriter recordWriter,
            byte field0,
            int field1,
            int field2,
            byte field3,
            int field4,
            int field5,
            int field6,
            int field7,
            long field8,
            int field9,
            int field10,
            int field11,
            int field12
            ) {
        // The count 13 covers slot indices 0 through 12, all written below.
        recordWriter.begin(13);
        // Writes run widest first: this long in slot 8, then ints from slot 12 down to 1.
        recordWriter.writeLong(8, field8);
        recordWriter.writeInt(12, field12);
        recordWriter.writeInt(11, field11);
        recordWriter.writeInt(10, field10);
        recordWriter.writeInt(9, field9);
        recordWriter.writeInt(7, field7);
        recordWriter.writeInt(6, field6);
        recordWriter.writeInt(5, field5);
        recordWriter.writeInt(4, field4);
        recordWriter.writeInt(2, field2);
        recordWriter.writeInt(1, field1);
        // The two byte slots, 3 and 0, come after every wider value.
        recordWriter.writeByte(3, field3);
        recordWriter.writeByte(0, field0);
        return recordWriter.end();
    }
}
