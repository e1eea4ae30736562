package kd.taxc.tctsa.common.entity;

import kd.bos.algo.DataType;

/**
 * One report column: its type, field id, sort position, the field it is queried from and the
 * field it is shown in. Setters return this so the column enums can chain them.
 */
public class RowMetaMsgInfo {
    private DataType dataType;
    private String fieldId;
    private Integer sort;
    private String queryFiled;
    private String displayField;

    public DataType getDataType() {
        return dataType;
    }

    public RowMetaMsgInfo setDataType(DataType dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getFieldId() {
        return fieldId;
    }

    public RowMetaMsgInfo setFieldId(String fieldId) {
        this.fieldId = fieldId;
        return this;
    }

    public Integer getSort() {
        return sort;
    }

    public RowMetaMsgInfo setSort(Integer sort) {
        this.sort = sort;
        return this;
    }

    public String getQueryFiled() {
        return queryFiled;
    }

    public RowMetaMsgInfo setQueryFiled(String queryFiled) {
        this.queryFiled = queryFiled;
        return this;
    }

    public String getDisplayField() {
        return displayField;
    }

    public RowMetaMsgInfo setDisplayField(String displayField) {
        this.displayField = displayField;
        return this;
    }
}
