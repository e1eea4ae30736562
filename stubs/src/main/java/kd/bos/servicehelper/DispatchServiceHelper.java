// Stand-in for the host platform (kd.bos): the service bus. No other app runs here, so each call
// is kept for the caller to read.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DispatchServiceHelper {
    private static final List<List<Object>> CALLS = new ArrayList<>();

    public static synchronized Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        CALLS.add(Arrays.asList(cloudId, appId, serviceName, methodName, params));
        return null;
    }

    /**
     * Each call as cloud, app, service, method and its params array.
     */
    public static synchronized List<List<Object>> getCalls() {
        return new ArrayList<>(CALLS);
    }
}
