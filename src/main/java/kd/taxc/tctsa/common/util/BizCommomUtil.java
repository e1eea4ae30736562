package kd.taxc.tctsa.common.util;

import java.util.List;

import kd.bos.algo.Field;
import kd.bos.algo.RowMeta;
import kd.taxc.tctsa.common.entity.RowMetaMsgInfo;

public class BizCommomUtil {
    /**
     * One field per column, in list order, named by its display field.
     */
    public static RowMeta createRowMeta(List<RowMetaMsgInfo> cols) {
        Field[] fields = new Field[cols.size()];
        for (int i = 0; i < cols.size(); i++) {
            fields[i] = new Field(cols.get(i).getDisplayField(), cols.get(i).getDataType());
        }
        return new RowMeta(fields);
    }
}
