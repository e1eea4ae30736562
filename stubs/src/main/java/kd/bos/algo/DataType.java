// Stand-in for the host platform (kd.bos): the type of a data set field.
package kd.bos.algo;

public class DataType {
    public static final DataType StringType = new DataType("String");
    public static final DataType BigDecimalType = new DataType("BigDecimal");
    public static final DataType LongType = new DataType("Long");
    public static final DataType BooleanType = new DataType("Boolean");
    public static final DataType IntegerType = new DataType("Integer");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
