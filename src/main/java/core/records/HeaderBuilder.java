package core.records;

public final class HeaderBuilder extends TableBase {
    // Writes a 2-field header record and returns its offset.
    public static int buildHeader(RecordWriter headerWriter,
                                  byte field0,
                                  int field1) {
        // Covers slots 0 and 1; the int is written before the byte, widest first.
        headerWriter.begin(2);
        headerWriter.writeInt(1, field1);
        headerWriter.writeByte(0, field0);
        return headerWriter.end();
    }
}
