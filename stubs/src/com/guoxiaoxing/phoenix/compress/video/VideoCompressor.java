// Stands in for phoenix's VideoCompressor (com.github.guoxiaoxing:phoenix): writes the output file on a
// worker thread by copying the input as it is, and reports progress, completion, cancelling and
// failure on the main thread.
package com.guoxiaoxing.phoenix.compress.video;

import android.os.Handler;
import android.os.Looper;

import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class VideoCompressor {

    public interface Listener {
        /** Progress from 0 to 1. */
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static VideoCompressor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized VideoCompressor with() {
        if (instance == null) {
            instance = new VideoCompressor();
        }
        return instance;
    }

    /**
     * The strategy is ignored and the bytes are copied unchanged, so the output is as large as the
     * input; phoenix's compressor transcodes to the strategy's format.
     */
    public Future<?> asyncTranscodeVideo(final String inPath, final String outPath, MediaFormatStrategy strategy,
                                         final Listener listener) throws IOException {
        final File in = new File(inPath);
        if (!in.canRead()) {
            throw new FileNotFoundException(inPath);
        }
        FutureTask<Void> task = new FutureTask<Void>(() -> {
            long total = Math.max(1, in.length());
            long done = 0;
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(outPath)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    os.write(buffer, 0, n);
                    done += n;
                    final double progress = (double) done / total;
                    handler.post(() -> listener.onTranscodeProgress(progress));
                }
            } catch (IOException e) {
                if (!Thread.currentThread().isInterrupted()) {
                    handler.post(() -> listener.onTranscodeFailed(e));
                }
                return;
            }
            handler.post(listener::onTranscodeCompleted);
        }, null) {
            @Override
            protected void done() {
                if (isCancelled()) {
                    handler.post(listener::onTranscodeCanceled);
                }
            }
        };
        executor.execute(task);
        return task;
    }
}
