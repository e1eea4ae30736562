// Stand-in for the sibling tax module (kd.taxc.bdtaxr): opens a stored tcvat_nsrxx declaration
// on the page of its type.
package kd.taxc.bdtaxr.common.declare.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DeclarePageOpenHelper {
    public static void linkDeclarePageByPkId(IFormView view, String id) {
        show(view, BusinessDataServiceHelper.loadSingle(id, "tcvat_nsrxx"));
    }

    public static void linkDeclarePageByBillNo(IFormView view, String billno) {
        show(view, BusinessDataServiceHelper.loadSingle("tcvat_nsrxx", "id,type", new QFilter("billno", "=", billno).toArray()));
    }

    private static void show(IFormView view, DynamicObject declaration) {
        if (declaration == null) {
            view.showErrorNotification("The declaration does not exist.");
            return;
        }
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(declaration.getString("type"));
        parameter.setCustomParam("id", declaration.getPkValue());
        view.showForm(parameter);
    }
}
