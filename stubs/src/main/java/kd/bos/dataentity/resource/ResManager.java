// Stand-in for the host platform (kd.bos): text resources. There are no language packs here, so
// the description is the text.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String description, String resourceID, String systemType, Object... args) {
        return description;
    }
}
