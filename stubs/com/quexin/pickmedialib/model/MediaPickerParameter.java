// Stand-in for the media picker library's MediaPickerParameter: what to pick. The system picker picks one
// file under its own title and colours, so the other settings change nothing.
package com.quexin.pickmedialib.model;

public class MediaPickerParameter {
    public String mimeType = "*/*";

    public void audio() {
        mimeType = "audio/*";
    }

    public void defaultStyle() {
    }

    public void setTitle(String title) {
    }

    public void setThemeColor(int themeColor) {
    }

    public void setMaxCount(int maxCount) {
    }

    public void setSingleMode(boolean singleMode) {
    }
}
