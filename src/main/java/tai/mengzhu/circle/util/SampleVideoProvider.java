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
 * (which may be empty), separated by commas.
 */
public class SampleVideoProvider {
    private static List<String[]> catalogue;

    private static synchronized List<String[]> catalogue() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getContext().getAssets().open("videos.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        catalogue.add(line.split(",", 3));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return catalogue;
    }

    /**
     * Positions from (inclusive) to to (exclusive) of the whole catalogue, clamped to its end.
     */
    public static List<VideoModel> getVideoRange(int from, int to) {
        return range(catalogue(), from, to);
    }

    /**
     * Positions from to to of the region's videos, as getVideoRange counts them.
     */
    public static List<VideoModel> getRegionVideos(String region, int from, int to) {
        List<String[]> videos = new ArrayList<>();
        for (String[] video : catalogue()) {
            if (video[0].equals(region)) {
                videos.add(video);
            }
        }
        return range(videos, from, to);
    }

    private static List<VideoModel> range(List<String[]> videos, int from, int to) {
        List<VideoModel> models = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(to, videos.size()); i++) {
            String[] video = videos.get(i);
            models.add(new VideoModel(video[1], video.length > 2 ? video[2] : ""));
        }
        return models;
    }
}
