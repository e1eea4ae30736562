// Stand-in for the host platform (kd.bos): the permission service. A user's orgs are the stored
// perm_userorg objects with that user and an org.
package kd.bos.servicehelper.permission;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class PermissionServiceHelper {
    public static List<Long> getPermOrgIds(long userId) {
        return Arrays.stream(BusinessDataServiceHelper.load("perm_userorg", "org", new QFilter("user", "=", userId).toArray()))
                .map(row -> row.getLong("org.id")).distinct().collect(Collectors.toList());
    }
}
