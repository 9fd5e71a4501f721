package tai.mengzhu.circle.util;

import java.util.Locale;

/**
 * Display text for durations and file sizes.
 */
public class MediaFormatter {
    /**
     * "mm:ss", or "H:mm:ss" from an hour on.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes in the largest unit of B, KB, MB and GB that keeps the number at 1 or more.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        int unit = Math.min(3, (63 - Long.numberOfLeadingZeros(bytes)) / 10);
        return String.format(Locale.US, "%.2f%cB", bytes / Math.pow(1024, unit), " KMG".charAt(unit));
    }
}
