package core.records;

import com.google.flatbuffers.Table;

/** Base of the record tables: a FlatBuffers table. */
public class TableBase extends Table {
}
