/*
 * Opens a declaration form starting from a declaration id (sbbid). openTjsjb reads the matching
 * tctb_tjsjb row and refuses rows from the fixed-filling source. It then sends taxation system 1,
 * except two withholding types with specific metadata, to openAllDeclare, and opens every other
 * row directly by id. openAllDeclare uses the tax type enums to choose between opening by report
 * number (sbbnocol) and opening by id. Every path ends in
 * MultiDeclarePageOpenHelper.openDeclareSbb with a new empty parameter map.
 */
package kd.taxc.tctsa.common.helper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.formplugin.taxdeclare.helper.MultiDeclarePageOpenHelper;
import kd.taxc.tctsa.common.enums.CcxwsDeclareEnum;
import kd.taxc.tctsa.common.enums.QtsfDeclareEnum;

import org.apache.commons.lang3.StringUtils;

public class OpenAllDeclareHelper {
    /**
     * 打开申报表
     *
     * @param view
     * @param id   申报表id
     */
    public static void openTjsjb(IFormView view, String id, String sbbnocol) {
        QFilter sbbidFilter = new QFilter("sbbid", "=", id);
        // Only these five fields are loaded. A branch that needs another field of the row must add
        // it here.
        DynamicObject tjsjObject = BusinessDataServiceHelper.loadSingle("tctb_tjsjb", "taxationsys,taxtype,businesssource,type,metadataid", new QFilter[]{sbbidFilter});
        String type = tjsjObject.getString("type");
        String businesssource = tjsjObject.getString("businesssource");
        String metadataid = tjsjObject.getString("metadataid");
        if ("1".equalsIgnoreCase(businesssource)) {
            view.showTipNotification(ResManager.loadKDString("暂不支持固定填报事项超链接跳转。","OpenAllDeclareHelper_1","taxc-tctsa-common",new Object[0]));
            return;
        }
        //税制为1且不是代扣代缴/扣缴企业所得税单表时，按税种打开全量填报；否则直接打开申报表
        if (tjsjObject.getLong("taxationsys.id") == 1L && !(("dkdj".equals(type) && "tcnfep_dkdj_decl_main_new".equals(metadataid)) || ("kjqysds".equals(type) && "tcnfep_kj_decl_main_new".equals(metadataid)))) {
            openAllDeclare(view, id, sbbnocol, tjsjObject.getLong("taxtype.id"), type);
        } else {
            // id must parse as a long here. In this branch sbbnocol is ignored.
            openDeclare(view, type, Long.parseLong(id),null, new HashMap<String, Object>());
        }
    }

    /**
     * 根据税种打开不同的全量填报表单
     **/
    private static void openAllDeclare(IFormView view, String id, String sbbnocol, Long taxtype, String type) {
        // Tax types recognised by CcxwsDeclareEnum can only be opened by report number. Without
        // sbbnocol an error is shown and nothing opens.
        if (CcxwsDeclareEnum.getccsIdBytaxTypeId(taxtype)) {
            if(StringUtils.isNotEmpty(sbbnocol)){
                openDeclare(view, type, null,sbbnocol,new HashMap<String, Object>());
            }else{
                view.showErrorNotification(ResManager.loadKDString("暂时不支持此超链接跳转。","OpenAllDeclareHelper_0","taxc-tctsa-common",new Object[0]));
                return;
            }

        } else if (QtsfDeclareEnum.getccsIdBytaxTypeId(taxtype)) {//其他税费
            if(StringUtils.isNotEmpty(sbbnocol)){
                openDeclare(view, type, null,sbbnocol,new HashMap<String, Object>());
            }else{
                openDeclare(view, type, Long.parseLong(id),null, new HashMap<String, Object>());
            }
        } else {
            // All remaining tax types open by id and ignore sbbnocol.
            openDeclare(view, type, Long.parseLong(id),null, new HashMap<String, Object>());
        }

    }

    /**
     * Every call in this class passes exactly one of id and number as non-null.
     */
    public static void openDeclare(IFormView view, String type, Long id,String number, Map<String, Object> params) {
        MultiDeclarePageOpenHelper.openDeclareSbb(view, type, id,number, params);
    }
}
