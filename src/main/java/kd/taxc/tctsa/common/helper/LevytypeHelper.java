/*
 * Builds a filter that limits levytype to the single value zxsb, passed as a one-element list to
 * an "in" condition.
 */
package kd.taxc.tctsa.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;

public class LevytypeHelper {
    private static final String LEVYTYPE = "zxsb";

    public static QFilter getLevytype(){
        List<String> levytypeList = new ArrayList<>(1);
        levytypeList.add(LEVYTYPE);
        return new QFilter("levytype", "in", levytypeList);
    }
}
