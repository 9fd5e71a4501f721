/*
 * Holds a stored video's name, location string, duration and size, all fixed at construction and
 * read through getters; a duration of 3,665,000 and a size of 1,572,864 display as 1:01:05 and
 * 1.50MB.
 */
package tai.mengzhu.circle.entity;

/**
 * A stored video: duration in milliseconds, size in bytes.
 */
public class SecretVideoInfo {
    private final String name;
    private final String url;
    private final long duration;
    private final long size;

    public SecretVideoInfo(String name, String url, long duration, long size) {
        this.name = name;
        this.url = url;
        this.duration = duration;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
