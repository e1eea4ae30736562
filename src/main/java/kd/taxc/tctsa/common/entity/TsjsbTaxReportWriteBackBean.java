/*
 * Holds the status of one fixed-filling bill. All ten fields are set once in the constructor and
 * exposed only through getters. JsonUtil.toJson serialises these getters, so each getter name
 * becomes a JSON key: the dates come out as epoch milliseconds, org, id and sbbid as numbers, and
 * taxtype as text.
 */
package kd.taxc.tctsa.common.entity;

import java.util.Date;

/**
 * The status of one fixed-filling bill, written back to the statistics data as JSON.
 */
public class TsjsbTaxReportWriteBackBean {
    private Date skssqq;
    private Date skssqz;
    /**
     * "1" marks fixed filling as the source.
     */
    private String businesssource;
    private long org;
    private String taxtype;
    /**
     * The fixed-filling bill's id.
     */
    private long id;
    private String billstatus;
    private String writebacktype;
    private String tstatus;
    private long sbbid;

    /**
     * Arguments are positional and several adjacent ones are Strings, so swapping billstatus,
     * writebacktype or tstatus still compiles; keep callers in this order.
     */
    public TsjsbTaxReportWriteBackBean(Date skssqq, Date skssqz, String businesssource, long org, String taxtype,
                                       long id, String billstatus, String writebacktype, String tstatus, long sbbid) {
        this.skssqq = skssqq;
        this.skssqz = skssqz;
        this.businesssource = businesssource;
        this.org = org;
        this.taxtype = taxtype;
        this.id = id;
        this.billstatus = billstatus;
        this.writebacktype = writebacktype;
        this.tstatus = tstatus;
        this.sbbid = sbbid;
    }

    public Date getSkssqq() {
        return skssqq;
    }

    public Date getSkssqz() {
        return skssqz;
    }

    public String getBusinesssource() {
        return businesssource;
    }

    public long getOrg() {
        return org;
    }

    public String getTaxtype() {
        return taxtype;
    }

    public long getId() {
        return id;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public String getWritebacktype() {
        return writebacktype;
    }

    public String getTstatus() {
        return tstatus;
    }

    public long getSbbid() {
        return sbbid;
    }
}
