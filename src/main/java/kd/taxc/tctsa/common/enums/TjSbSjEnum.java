/*
 * Maps two-digit codes to a column name and a column index for org, tax category, taxation system
 * and tax area. Both lookups scan values() in declaration order and match the code exactly, with
 * case counting.
 */
package kd.taxc.tctsa.common.enums;

public enum  TjSbSjEnum {
    //组织 税种 申报类型
    ORG("01","orgcol",0),
    TAXCATEGORY("02","taxcategorycol",3),
    TAXATIONSYS("03","taxationsyscol",2),
    TAXAREA("04","taxareacol",4),

    ;

    private String code;
    private String colname;
    private int index;
    TjSbSjEnum(String code,String colname,int index){

        this.code = code;
        this.colname = colname;
        this.index = index;
    }

    public static String getConameByCode(String code){
        for (TjSbSjEnum value : TjSbSjEnum.values()) {
            if (value.getCode().equals(code)){
                return value.getColname();
            }
        }
        return null;
    }
    /**
     * An unknown or null code returns 0, which is also ORG's index. Callers therefore can't tell
     * an unknown code from "01".
     */
    public static int getindexFiledByCode(String code){
        for (TjSbSjEnum value : TjSbSjEnum.values()) {
            if (value.getCode().equals(code)){
                return value.getIndex();
            }
        }
        return 0;
    }

    public String getCode() {
        return code;
    }

    /**
     * Setters change the shared enum constant, so a change is seen by every user of it in the same
     * JVM.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getColname() {
        return colname;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
