// Stand-in for the host platform (kd.bos): a user's regional settings, read from the stored
// bos_user object's dateformat.
package kd.bos.servicehelper.inte;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

import org.apache.commons.lang3.StringUtils;

public class InteServiceHelper {
    public static String getDateFormat(long userId) {
        DynamicObject user = BusinessDataServiceHelper.loadSingle(userId, "bos_user");
        String format = user == null ? null : user.getString("dateformat");
        return StringUtils.isEmpty(format) ? "yyyy-MM-dd" : format;
    }
}
