/*
 * Opens the declaration page behind a hyperlink on a statistics record or a preferential-detail
 * record. Both public methods load the record whose sbbid equals the given id and read its
 * taxation-system and tax-type references. Any taxation-system id other than 1 stops with an error
 * notification. Otherwise the tax type id goes to openTwoDeclare, which opens the page by bill
 * number or by primary key, or refuses.
 */
package kd.taxc.tctsa.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.common.declare.helper.DeclarePageOpenHelper;
import kd.taxc.tctsa.common.enums.CcxwsDeclareEnum;
import kd.taxc.tctsa.common.enums.QtsfDeclareEnum;

import org.apache.commons.lang3.StringUtils;

public class OpenDeclareHelper {
    /**
     * The same id serves as the sbbid filter value here and as the declaration primary key later
     * in openTwoDeclare.
     */
    public static void openTjsjb(IFormView view, String id, String sbbnocol){
        QFilter sbbidFilter = new QFilter("sbbid", "=", id);
        DynamicObject tjsjObject = BusinessDataServiceHelper.loadSingle("tctb_tjsjb",
                "taxationsys,taxtype", new QFilter[]{sbbidFilter});
        // Only taxation system 1 is routed on; any other value ends here with the "jump not
        // supported" notification.
        if(tjsjObject.getLong("taxationsys.id")!=1){
            view.showErrorNotification(ResManager.loadKDString("暂时不支持此超链接跳转。", "OpenDeclareHelper_0", "taxc-tctsa-common", new Object[0]));
            return;
        }
        openTwoDeclare(view, id, sbbnocol, tjsjObject.getLong("taxtype.id"));
    }
    /**
     * Follows the same flow as openTjsjb, but reads tctsa_preferentdetail, whose taxation-system
     * and tax-category fields have different names.
     */
    public static void opentPreferentdetail(IFormView view, String id, String sbbnocol){
        QFilter sbbidFilter = new QFilter("sbbid", "=", id);
        DynamicObject tjsjObject = BusinessDataServiceHelper.loadSingle("tctsa_preferentdetail",
                "taxationsysid,taxcategoryid", new QFilter[]{sbbidFilter});
        if(tjsjObject.getLong("taxationsysid.id")!=1){
            view.showErrorNotification(ResManager.loadKDString("暂时不支持此超链接跳转。", "OpenDeclareHelper_0", "taxc-tctsa-common", new Object[0]));
            return;
        }
        openTwoDeclare(view, id, sbbnocol, tjsjObject.getLong("taxcategoryid.id"));
    }

    @Deprecated
    private static void openTwoDeclare(IFormView view, String id, String sbbnocol, Long taxtype) {
        if(CcxwsDeclareEnum.getccsIdBytaxTypeId(taxtype)){
            if(StringUtils.isNotEmpty(sbbnocol)) {
                DeclarePageOpenHelper.linkDeclarePageByBillNo(view, sbbnocol);
                return ;
            }
            view.showErrorNotification(ResManager.loadKDString("暂时不支持此超链接跳转。", "OpenDeclareHelper_0", "taxc-tctsa-common", new Object[0]));
            return;
        }else if (QtsfDeclareEnum.getccsIdBytaxTypeId(taxtype)){//其他涉费
            if(StringUtils.isNotEmpty(sbbnocol)) {
                DeclarePageOpenHelper.linkDeclarePageByBillNo(view, sbbnocol);
                return ;
            }
            DeclarePageOpenHelper.linkDeclarePageByPkId(view, id);
            return;
        }
        // Here id must parse as a long; a non-numeric id throws NumberFormatException.
        DynamicObject object = BusinessDataServiceHelper.loadSingle(Long.parseLong(id), "tcvat_nsrxx");
        String type = object.getString("type");
        // Rows of type zzsyjskb, in any letter case, are refused; all other types open by primary
        // key.
        if(StringUtils.equalsIgnoreCase("zzsyjskb", type)){//增值税预缴
            view.showErrorNotification(ResManager.loadKDString("暂时不支持此超链接跳转。", "OpenDeclareHelper_0", "taxc-tctsa-common", new Object[0]));
            return;
        }
        DeclarePageOpenHelper.linkDeclarePageByPkId(view, id);
    }
}
