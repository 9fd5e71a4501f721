package tai.mengzhu.circle.entity;

import java.io.Serializable;

/**
 * A video of the sample catalogue: its title and cover URL.
 */
public class VideoModel implements Serializable {
    public String title;
    public String img;

    public VideoModel(String title, String img) {
        this.title = title;
        this.img = img;
    }
}
