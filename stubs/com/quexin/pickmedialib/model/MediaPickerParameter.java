// Stand-in for the media picker library's MediaPickerParameter: what to pick and how the picker is titled.
package com.quexin.pickmedialib.model;

import android.graphics.Color;

public class MediaPickerParameter {
    String mimeType = "*/*";
    String title;
    int themeColor;
    int maxCount = 1;
    boolean singleMode = true;

    public MediaPickerParameter audio() {
        mimeType = "audio/*";
        return this;
    }

    public MediaPickerParameter defaultStyle() {
        title = "选择";
        themeColor = Color.BLACK;
        return this;
    }

    public MediaPickerParameter setTitle(String title) {
        this.title = title;
        return this;
    }

    public MediaPickerParameter setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public MediaPickerParameter setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MediaPickerParameter setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiple() {
        return !singleMode && maxCount > 1;
    }
}
