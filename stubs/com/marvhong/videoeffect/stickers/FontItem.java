// Stand-in for the video-effect library's FontItem (not served by any registry): a font's name and typeface.
package com.marvhong.videoeffect.stickers;

import android.graphics.Typeface;

public class FontItem {
    private final String name;
    private final Typeface typeface;

    public FontItem(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
