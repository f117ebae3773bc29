package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a model: the table name and the column values in the order they were put.
 */
public final class RecordBuilder {
    public String table = "";
    public final LinkedHashMap<String, Object> columns = new LinkedHashMap<>();

    public final void setTable(String table) {
        this.table = table;
    }

    // setName and begin are the same call under the names some models use.
    public final void setName(String table) {
        this.table = table;
    }

    public final void begin(String table) {
        this.table = table;
    }

    public final String getTable() {
        return this.table;
    }

    public final void put(String name, Object value) {
        this.columns.put(name, value);
    }

    // add and addField are put under other names.
    public final void add(String name, Object value) {
        this.columns.put(name, value);
    }

    public final void addField(String name, Object value) {
        this.columns.put(name, value);
    }

    // Renders as Table(name=value, ...).
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.table).append('(');
        String sep = "";
        for (Map.Entry<String, Object> column : this.columns.entrySet()) {
            sb.append(sep).append(column.getKey()).append('=').append(column.getValue());
            sep = ", ";
        }
        return sb.append(')').toString();
    }
}
