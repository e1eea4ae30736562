/*
 * Serialises objects to JSON through one shared ObjectMapper, turning Jackson's checked failure
 * into an unchecked IllegalArgumentException.
 */
package kd.taxc.tctsa.common.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
    /**
     * Jackson's ObjectMapper is thread-safe once configured, so one static instance serves every
     * call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Writes the object's getters as JSON; dates become epoch milliseconds.
     */
    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
