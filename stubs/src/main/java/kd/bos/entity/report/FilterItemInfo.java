// Stand-in for the host platform (kd.bos): one report filter item.
package kd.bos.entity.report;

public class FilterItemInfo {
    private String propName;
    private Object value;

    public FilterItemInfo() {
    }

    public FilterItemInfo(String propName, Object value) {
        this.propName = propName;
        this.value = value;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
