// Stand-in for RxFFmpeg's RxFFmpegSubscriber: told when ffmpeg has finished, or of ffmpeg's error.
package io.microshow.rxffmpeg;

import io.reactivex.observers.DisposableCompletableObserver;

public abstract class RxFFmpegSubscriber extends DisposableCompletableObserver {
    public abstract void onFinish();

    public abstract void onError(String message);

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }
}
