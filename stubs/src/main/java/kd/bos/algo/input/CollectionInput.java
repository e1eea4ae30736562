// Stand-in for the host platform (kd.bos): rows given as arrays in field order.
package kd.bos.algo.input;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.algo.Input;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

public class CollectionInput implements Input {
    private final RowMeta rowMeta;
    private final Collection<Object[]> rows;

    public CollectionInput(RowMeta rowMeta, Collection<Object[]> rows) {
        this.rowMeta = rowMeta;
        this.rows = rows;
    }

    @Override
    public RowMeta getRowMeta() {
        return rowMeta;
    }

    @Override
    public List<Row> getRows() {
        return rows.stream().map(values -> new Row(rowMeta, values)).collect(Collectors.toList());
    }
}
