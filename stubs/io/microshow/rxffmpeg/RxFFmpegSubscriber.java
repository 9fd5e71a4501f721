// Stand-in for RxFFmpeg's RxFFmpegSubscriber: receives the progress in percent, then the finish or ffmpeg's error.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Integer> {
    public abstract void onFinish();

    /**
     * Progress in percent of the input's duration; subscribers that show none leave it.
     */
    public void onProgress(int progress) {
    }

    public abstract void onError(String message);

    @Override
    public void onNext(Integer progress) {
        onProgress(progress);
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
