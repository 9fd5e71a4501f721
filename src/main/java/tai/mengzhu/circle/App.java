package tai.mengzhu.circle;

import android.app.Application;

import java.io.File;

/**
 * The application; its instance serves the classes that have no context of their own.
 */
public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * The folder for exported videos, made when missing.
     */
    public String getVideoDir() {
        File dir = new File(getExternalFilesDir(null), "video");
        dir.mkdirs();
        return dir.getPath();
    }
}
