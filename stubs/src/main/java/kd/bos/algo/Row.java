// Stand-in for the host platform (kd.bos): one row of a data set.
package kd.bos.algo;

public class Row {
    private final RowMeta rowMeta;
    private final Object[] values;

    public Row(RowMeta rowMeta, Object[] values) {
        this.rowMeta = rowMeta;
        this.values = values;
    }

    /**
     * Null for a field the row does not have.
     */
    public Object get(String name) {
        int index = rowMeta.getFieldIndex(name);
        return index < 0 ? null : values[index];
    }
}
