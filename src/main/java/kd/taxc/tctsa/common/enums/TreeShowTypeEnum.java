/*
 * Lists three tree display modes: step by step, step by step including subordinates, and tiled.
 * Each mode pairs a string code with a MultiLangEnumBridge that holds the default Chinese label, a
 * resource key and the resource project for localisation.
 */
package kd.taxc.tctsa.common.enums;

import kd.taxc.tctsa.common.entity.MultiLangEnumBridge;

public enum TreeShowTypeEnum {
    //逐级
    STEP("step",new MultiLangEnumBridge("逐级","TreeShowTypeEnum_0","taxc-tctsa-common")),
    STEPINCLUDESSUB("stepincludessub",new MultiLangEnumBridge("逐级（包含下级）","TreeShowTypeEnum_1","taxc-tctsa-common")),
    TILE("tile",new MultiLangEnumBridge("平铺","TreeShowTypeEnum_2","taxc-tctsa-common"))
    ;
    private String code;

    private MultiLangEnumBridge bridge = null;
    TreeShowTypeEnum(String code,MultiLangEnumBridge bridge){

        this.code = code;
        this.bridge = bridge;
    }



    public String getCode() {
        return code;
    }

    /**
     * Setters change the shared constant for the whole JVM.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public MultiLangEnumBridge getBridge() {
        return bridge;
    }

    public void setBridge(MultiLangEnumBridge bridge) {
        this.bridge = bridge;
    }
}
