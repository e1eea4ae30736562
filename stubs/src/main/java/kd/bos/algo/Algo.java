// Stand-in for the host platform (kd.bos): builds data sets in memory.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.List;

public class Algo {
    public static Algo create(String name) {
        return new Algo();
    }

    /**
     * The inputs' rows one after another, under the first input's fields.
     */
    public DataSet createDataSet(Input[] inputs) {
        List<Row> rows = new ArrayList<>();
        for (Input input : inputs) {
            rows.addAll(input.getRows());
        }
        return new DataSet(inputs[0].getRowMeta(), rows);
    }
}
