// Stand-in for the sibling tax module (kd.taxc.bdtaxr): opens the declaration page of a type.
package kd.taxc.bdtaxr.formplugin.taxdeclare.helper;

import java.util.Map;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;

public class MultiDeclarePageOpenHelper {
    /**
     * Opens by id, or by number where the id is null.
     */
    public static void openDeclareSbb(IFormView view, String type, Long id, String number, Map<String, Object> params) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(type);
        params.forEach(parameter::setCustomParam);
        if (id != null) {
            parameter.setCustomParam("id", id);
        }
        if (number != null) {
            parameter.setCustomParam("number", number);
        }
        view.showForm(parameter);
    }
}
