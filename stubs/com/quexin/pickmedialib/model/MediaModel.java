// Stand-in for the media picker library's MediaModel: a picked file with its size and time as display text.
package com.quexin.pickmedialib.model;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaModel {
    private final String path;
    private final String name;
    private final String size;
    private final String time;

    public MediaModel(Context context, File file) {
        path = file.getPath();
        name = file.getName();
        size = Formatter.formatFileSize(context, file.length());
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }
}
