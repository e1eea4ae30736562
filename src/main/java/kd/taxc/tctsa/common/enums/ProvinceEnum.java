/*
 * Lists provinces and regions, each holding a MultiLangEnumBridge with Chinese default text, a
 * resource ID from ProvinceEnum_0 to ProvinceEnum_34 in declaration order, and the
 * taxc-tctsa-common group. The static helpers resolve such a bridge to display text through
 * PromptWordCacheNew for a chosen language. Enum constants exist once per class loader, so the
 * bridge held by a constant is shared by every caller.
 */
package kd.taxc.tctsa.common.enums;

import kd.bos.dataentity.resource.cache.PromptWordCacheNew;
import kd.bos.lang.Lang;
import kd.taxc.tctsa.common.entity.MultiLangEnumBridge;

/**
 * Constant names are used as they stand, and the text comes from the bridge, not from the name.
 */
public enum ProvinceEnum {


    ANHUI(new MultiLangEnumBridge("安徽", "ProvinceEnum_0", "taxc-tctsa-common")),

    BEIJING(new MultiLangEnumBridge("北京", "ProvinceEnum_1", "taxc-tctsa-common")),

    CHONGQING(new MultiLangEnumBridge("重庆", "ProvinceEnum_2", "taxc-tctsa-common")),

    FUJIAN(new MultiLangEnumBridge("福建", "ProvinceEnum_3", "taxc-tctsa-common")),

    GUANGDONG(new MultiLangEnumBridge("广东", "ProvinceEnum_4", "taxc-tctsa-common")),

    GANSU(new MultiLangEnumBridge("甘肃", "ProvinceEnum_5", "taxc-tctsa-common")),

    GUANGXI(new MultiLangEnumBridge("广西", "ProvinceEnum_6", "taxc-tctsa-common")),

    GUIZHOU(new MultiLangEnumBridge("贵州", "ProvinceEnum_7", "taxc-tctsa-common")),

    HEBEI(new MultiLangEnumBridge("河北", "ProvinceEnum_8", "taxc-tctsa-common")),

    HUBEI(new MultiLangEnumBridge("湖北", "ProvinceEnum_9", "taxc-tctsa-common")),

    HONGKONG(new MultiLangEnumBridge("香港", "ProvinceEnum_10", "taxc-tctsa-common")),

    HEILONGJIANG(new MultiLangEnumBridge("黑龙江", "ProvinceEnum_11", "taxc-tctsa-common")),

    HAINAN(new MultiLangEnumBridge("海南", "ProvinceEnum_12", "taxc-tctsa-common")),

    HENAN(new MultiLangEnumBridge("河南", "ProvinceEnum_13", "taxc-tctsa-common")),

    HUNAN(new MultiLangEnumBridge("湖南", "ProvinceEnum_14", "taxc-tctsa-common")),

    JILIN(new MultiLangEnumBridge("吉林", "ProvinceEnum_15", "taxc-tctsa-common")),

    JIANGSU(new MultiLangEnumBridge("江苏", "ProvinceEnum_16", "taxc-tctsa-common")),

    JIANGXI(new MultiLangEnumBridge("江西", "ProvinceEnum_17", "taxc-tctsa-common")),

    LIAONING(new MultiLangEnumBridge("辽宁", "ProvinceEnum_18", "taxc-tctsa-common")),

    NEIMENGGU(new MultiLangEnumBridge("内蒙古", "ProvinceEnum_19", "taxc-tctsa-common")),

    NINGXIA(new MultiLangEnumBridge("宁夏", "ProvinceEnum_20", "taxc-tctsa-common")),

    QINGHAI(new MultiLangEnumBridge("青海", "ProvinceEnum_21", "taxc-tctsa-common")),

    SICHAUN(new MultiLangEnumBridge("四川", "ProvinceEnum_22", "taxc-tctsa-common")),

    SAHNDONG(new MultiLangEnumBridge("山东", "ProvinceEnum_23", "taxc-tctsa-common")),

    SAHNGHAI(new MultiLangEnumBridge("上海", "ProvinceEnum_24", "taxc-tctsa-common")),

    SAHNXI(new MultiLangEnumBridge("陕西", "ProvinceEnum_25", "taxc-tctsa-common")),

    SHANXI(new MultiLangEnumBridge("山西", "ProvinceEnum_26", "taxc-tctsa-common")),

    TIANJIN(new MultiLangEnumBridge("天津", "ProvinceEnum_27", "taxc-tctsa-common")),

    XINJIANG(new MultiLangEnumBridge("新疆", "ProvinceEnum_28", "taxc-tctsa-common")),

    XIZANG(new MultiLangEnumBridge("西藏", "ProvinceEnum_29", "taxc-tctsa-common")),

    YUNNAN(new MultiLangEnumBridge("云南", "ProvinceEnum_30", "taxc-tctsa-common")),

    ZHEJIANG(new MultiLangEnumBridge("浙江", "ProvinceEnum_31", "taxc-tctsa-common")),

    TAIWAN(new MultiLangEnumBridge("台湾", "ProvinceEnum_32", "taxc-tctsa-common")),

    NANHAIZHUDAO(new MultiLangEnumBridge("南海诸岛", "ProvinceEnum_33", "taxc-tctsa-common")),

    MACAU(new MultiLangEnumBridge("澳门", "ProvinceEnum_34", "taxc-tctsa-common"));

    /**
     * The bridge is read by getCode and passed to the static helpers to obtain localized text.
     */
    private MultiLangEnumBridge code;

    ProvinceEnum(MultiLangEnumBridge code) {
        this.code = code;
    }
    /**
     * Always resolves in zh_CN, whatever the current user's language is, using the bridge's
     * description, resource ID and system type.
     */
    public static String loadKDStringMyChiness(MultiLangEnumBridge mul){
        return loadKDStringmy(Lang.zh_CN, mul.getDescription(), mul.getResourceID(),mul.getSystemType());
    }
    /**
     * args is forwarded unchanged to the prompt-word cache.
     */
    public static String loadKDStringmy(Lang lang, String description, String resourceID, String systemType, Object... args) {
        // A null system type returns the default description directly and skips the cache.
        return systemType == null ? description : PromptWordCacheNew.getPromptWord(description, resourceID, lang, systemType, args);

    }
    public MultiLangEnumBridge getCode() {
        return code;
    }

    /**
     * Replaces the bridge on the shared constant itself, so every later caller of getCode sees the
     * new value.
     */
    public void setCode(MultiLangEnumBridge code) {
        this.code = code;
    }
}
