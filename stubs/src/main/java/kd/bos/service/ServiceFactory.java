// Stand-in for the host platform (kd.bos): hands out the platform's services. The code rule
// service numbers each entity's bills from its own sequence.
package kd.bos.service;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.coderule.api.ICodeRuleService;

public class ServiceFactory {
    private static final Map<String, AtomicLong> SEQUENCES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(ICodeRuleService.class, (ICodeRuleService) (entityName, object, orgId) ->
                String.format("%s-%06d", entityName, SEQUENCES.computeIfAbsent(entityName, name -> new AtomicLong()).incrementAndGet()));
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
