// Stand-in for RxFFmpeg's RxFFmpegInvoke: runs the system's ffmpeg executable instead of the bundled library.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs ffmpeg with the arguments off the main thread; the finish or the error reaches the
     * subscriber on the main thread.
     */
    public Completable runCommandRxJava(String[] command) {
        return Completable.fromAction(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
            args.addAll(Arrays.asList(command));
            if (new ProcessBuilder(args).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() != 0) {
                throw new RuntimeException();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
