package kd.taxc.tctsa.common.helper;

import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class OrgServiceHelper {
    /**
     * Ids of every org the signed-in user has permission for.
     */
    public static List<Long> getOrgListHasPermissionAll() {
        return PermissionServiceHelper.getPermOrgIds(RequestContext.get().getCurrUserId());
    }
}
