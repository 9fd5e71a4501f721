// Stand-in for the media picker library's MediaPickerParameter: what to pick and how the picker is titled.
package com.quexin.pickmedialib.model;

import android.graphics.Color;

public class MediaPickerParameter {
    public String mimeType = "*/*";
    public String title;
    public int themeColor;
    public int maxCount = 1;
    public boolean singleMode = true;

    public void audio() {
        mimeType = "audio/*";
    }

    public void defaultStyle() {
        title = "选择";
        themeColor = Color.BLACK;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }
}
