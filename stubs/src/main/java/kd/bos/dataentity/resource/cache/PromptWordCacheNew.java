// Stand-in for the host platform (kd.bos): text in a chosen language. There are no language packs
// here, so the description is the text.
package kd.bos.dataentity.resource.cache;

import kd.bos.lang.Lang;

public class PromptWordCacheNew {
    public static String getPromptWord(String description, String resourceID, Lang lang, String systemType, Object... args) {
        return description;
    }
}
