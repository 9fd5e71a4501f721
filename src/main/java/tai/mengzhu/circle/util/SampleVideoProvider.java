package tai.mengzhu.circle.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.VideoModel;

/**
 * The sample catalogue in assets/videos.txt, one video a line: region, title and cover URL
 * (which may be left out), separated by commas. Ranges count as List.subList does, clamped to the end.
 */
public class SampleVideoProvider {
    private static List<String[]> catalogue;

    public static List<VideoModel> getVideoRange(int from, int to) {
        return getRegionVideos(null, from, to);
    }

    /**
     * Positions from to to of the region's videos; a null region takes all.
     */
    public static synchronized List<VideoModel> getRegionVideos(String region, int from, int to) {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getContext().getAssets().open("videos.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    catalogue.add(line.split(",", 3));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        List<VideoModel> videos = new ArrayList<>();
        for (String[] video : catalogue) {
            if (region == null || region.equals(video[0])) {
                videos.add(new VideoModel(video[1], video.length > 2 ? video[2] : ""));
            }
        }
        return videos.subList(Math.min(from, videos.size()), Math.min(to, videos.size()));
    }
}
