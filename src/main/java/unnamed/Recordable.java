package unnamed;

/**
 * A model that can be written as one row: toRecord names the table and puts the columns.
 */
public interface Recordable {
    RecordBuilder toRecord();
}
