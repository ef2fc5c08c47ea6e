package com.IxriNo.WeBusiness.Widget.Emoji.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The WeChat faces: each key such as "[微笑]" has a face id, and the face's pictures are the
 * drawables "f_static_" + id (still) and "f" + id (animated).
 */
public class EmojiUtil {
    private static final String[] NAMES = {"微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞"};
    private static final EmojiUtil INSTANCE = new EmojiUtil();

    private final Map<String, String> faceIds = new LinkedHashMap<>();

    private EmojiUtil() {
        for (int i = 0; i < NAMES.length; i++) {
            // The index, zero-padded to three digits, is the id: "[微笑]" is "000", "[害羞]" is "006".
            // The LinkedHashMap keeps the order of NAMES.
            faceIds.put("[" + NAMES[i] + "]", String.format("%03d", i));
        }
    }

    public static EmojiUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The face id of the key, or null when no face has that key.
     */
    public String getFaceId(String key) {
        return faceIds.get(key);
    }

    /**
     * The keys in the emoji keyboard's order.
     */
    public Set<String> getKeys() {
        // This is the map's own key view, so removing from it also drops that face.
        return faceIds.keySet();
    }
}
