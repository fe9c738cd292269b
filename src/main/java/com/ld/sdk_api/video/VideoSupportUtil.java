/*
 * Runs on its own thread a decode test of whether, and how fast, the device's MediaCodec can
 * decode a bundled HEVC clip. run reads the raw resource into memory and sets up a 1080x1920
 * decoder with no output surface. It then splits the data at 00 00 00 01 start codes, queues one
 * chunk per input buffer and drains output buffers in the same loop. The first decoded output sets
 * decFirstFrameOk and releases countDownLatch, so a caller can start the thread and await the
 * latch. The caught failure paths also count down with decFirstFrameOk false. After end of stream,
 * getVideoAvgCostTime reports the mean milliseconds between outputs.
 */
package com.ld.sdk_api.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.ld.sdk_api.R;
import com.ld.sdk_api.utils.Logging;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class VideoSupportUtil extends Thread {

    private static final String TAG = "sdk-VideoSupportUtil";

    /**
     * Used only to open the raw test resource.
     */
    private Context context = null;

    private MediaCodec decoder = null;

    /**
     * Sum of milliseconds between consecutive decoded outputs, measured from just before the
     * decode loop.
     */
    private long totalTime = 0L;

    private int frameCount = 0;

    private Surface surface = null;
    private MediaFormat mVideoFormat = null;
    private String mMine = "video/hevc";
    private int mWidth = 1080;
    private int mHeight = 1920;

    /**
     * Holds the whole clip, which the decode loop slices into chunks.
     */
    private byte[] bytes = null;
    /**
     * Set only at the end of run, so it reads 0 until decoding finishes.
     */
    private int mAvgCostTime = 0;
    private String inputPath = null;
    /**
     * Written on the decoding thread; another thread that returns from countDownLatch.await sees
     * the value written before the countDown.
     */
    public boolean decFirstFrameOk = false;
    /**
     * The count is 1, so only the first countDown has an effect and later calls do nothing.
     */
    public final CountDownLatch countDownLatch = new CountDownLatch(1);

    public VideoSupportUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the index of the first 00 00 00 01 at or after start, or -1. Example: bytes 00 00 00
     * 01 AA 00 00 00 01 BB BB with start 1 returns 5. The bound totalSize - 4 keeps i + 3 in
     * range, so a start code filling exactly the last four bytes is not found.
     */
    private int findByFrame(byte[] bytes, int start, int totalSize) {
        for (int i = start; i < totalSize - 4; i++) {
            if (bytes[i] == 0x00 && bytes[i + 1] == 0x00 && bytes[i + 2] == 0x00 && bytes[i + 3] == 0x01) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the whole file into memory in 1024-byte reads.
     */
    private byte[] getBytes(String inputPath) throws IOException {
        InputStream in = new DataInputStream(new FileInputStream(new File(inputPath)));
        int len;
        int size = 1024;
        byte[] buf;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        buf = new byte[size];
        while ((len = in.read(buf, 0, size)) != -1) {
            bos.write(buf, 0, len);
        }
        byte[] bytes = bos.toByteArray();
        return bytes;
    }

    //stop mediacodec
    private void stopDecoder(){
        if (decoder != null) {
            try {
                decoder.stop();
                decoder.release();
            } catch (Exception e) {
                Logging.e(TAG, "decoder stop error!");
                e.printStackTrace();
            }
            // Cleared even when stop or release throws, so a repeated call does nothing.
            decoder = null;
        }
    }

    public int getVideoAvgCostTime() {
        return mAvgCostTime;
    }

    private byte[] getBytes(InputStream inputStream) throws IOException {
        byte[] buf = new byte[8192];
        int read;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while((read = inputStream.read(buf,0,8192)) != -1) {
            output.write(buf,0,read);
        }
        return output.toByteArray();
    }

    @Override
    public void run() {
        Logging.i(TAG, "start test dec hevc data");
        long start = System.currentTimeMillis();
        InputStream is = context.getResources().openRawResource(R.raw.test30frames_1080p_ld);
        try {
            bytes = getBytes(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Covers both a read that threw, which leaves bytes null, and an empty resource.
        if (bytes == null || bytes.length == 0) {
            Logging.e(TAG, "read stream data error!");
            decFirstFrameOk = false;
            countDownLatch.countDown();
            return;
        }

        Logging.i(TAG, "raw resource bytes size " + bytes.length + " read data cost: " + (System.currentTimeMillis() - start));
        try {
            Logging.i(TAG, "MediaCodec createDecoderByType mMine: " + mMine);
            decoder = MediaCodec.createDecoderByType(mMine);
        } catch (Throwable e) {
            Logging.e(TAG, "MediaCodec createDecoderByType error!");
            e.printStackTrace();
            decFirstFrameOk = false;
            stopDecoder();
            countDownLatch.countDown();
            return;
        }
        mVideoFormat = MediaFormat.createVideoFormat(mMine, mWidth, mHeight);
        // Asks for input buffers of at least width * height bytes, 2,073,600 for 1080x1920,
        // because each start-code chunk must fit into a single buffer.
        mVideoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mWidth * mHeight);

        Logging.i(TAG, "MediaCodec configure");
        try {
            // With no surface, decoded frames stay in codec output buffers and are only released,
            // never rendered.
            decoder.configure(mVideoFormat, null, null, 0);
        } catch (Exception e) {
            Logging.e(TAG, "decoder configure error!");
            e.printStackTrace();
            decFirstFrameOk = false;
            stopDecoder();
            countDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "MediaCodec start");
        try {
            decoder.start();
        } catch (Exception e) {
            Logging.e(TAG, "decoder start error!");
            e.printStackTrace();
            decFirstFrameOk = false;
            stopDecoder();
            countDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "MediaCodec start ok!");

        int startIndex = 0;
        int totalSize = bytes.length;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean isFinish = false;
        long mlasttime = System.currentTimeMillis();
        while (true) {
            if (totalSize == 0 || startIndex >= totalSize) {
                break;
            }
            // Searching from startIndex + 1 skips the start code at startIndex, so the chunk is
            // [startIndex, nextFrameStart). Example: start codes at 0, 120 and 900 in a 1000-byte
            // clip give chunks of 120, 780 and 100 bytes, the last flagged end-of-stream.
            int nextFrameStart = findByFrame(bytes, startIndex + 1, totalSize);
            if (!isFinish) {  //input buffer
                int inputIndex = 0;
                try {
                    // Waits up to 10 ms; a negative index leaves startIndex unchanged, so the same
                    // chunk is retried on the next pass.
                    inputIndex = decoder.dequeueInputBuffer(10000);
                } catch (Exception e) {
                    Logging.e(TAG, "decoder dequeueInputBuffer error!");
                    e.printStackTrace();
                    decFirstFrameOk = false;
                    stopDecoder();
                    countDownLatch.countDown();
                    return;
                }
                if (inputIndex >= 0) {
                    ByteBuffer byteBuffer = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        byteBuffer = decoder.getInputBuffer(inputIndex);
                        byteBuffer.clear();
                    }
                    if (nextFrameStart == -1) { //find last frame
                        int naluSize = totalSize - startIndex;
                        byteBuffer.put(bytes, startIndex, naluSize);
                        // Every chunk gets presentation time 0; the end-of-stream flag tells the
                        // codec no more input follows.
                        decoder.queueInputBuffer(inputIndex, 0, naluSize, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);//ALL frame write completed
                        isFinish = true;
                    } else {
                        int naluSize = nextFrameStart - startIndex;
                        byteBuffer.put(bytes, startIndex, naluSize); //startIndex start zero
                        decoder.queueInputBuffer(inputIndex, 0, naluSize, 0, 0);  //notify decoder
                    }
                    // After the last chunk startIndex becomes -1, and isFinish stops further
                    // input, so later passes only drain output until the end-of-stream flag
                    // arrives.
                    startIndex = nextFrameStart;//change startIndex
                }
            }
            int index = 0;
            try {
                index = decoder.dequeueOutputBuffer(info, 10000);
            } catch (Exception e) {
                Logging.e(TAG, "decoder dequeueOutputBuffer error!");
                e.printStackTrace();
                decFirstFrameOk = false;
                stopDecoder();
                countDownLatch.countDown();
                return;
            }
            // These are status codes, not buffer indexes, so the loop goes back to feeding input
            // and polling again.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED || index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                continue;
            }
            // The first real output buffer proves decoding works; the latch is released once here.
            if (!decFirstFrameOk) {
                decFirstFrameOk = true;
                countDownLatch.countDown();
            }
            long currtime = System.currentTimeMillis();
            // Measures time between outputs, including waits for input buffers. Example: 30
            // outputs spaced 40 ms apart give totalTime 1200 and an average of 40.
            long timeCost = currtime - mlasttime;
            mlasttime = currtime;
            frameCount++;
            totalTime += timeCost;
            decoder.releaseOutputBuffer(index, false);
            // The output end-of-stream flag follows the input end-of-stream queued with the last
            // chunk.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
        }

        // Releases waiters, with decFirstFrameOk false, when the loop ended without any decoded
        // output.
        if (!decFirstFrameOk) {
            countDownLatch.countDown();
        }
        stopDecoder();
        // Integer division truncates; for example 1205 ms over 30 frames gives 40.
        mAvgCostTime = (int) (totalTime / frameCount);
        Logging.i(TAG, "All the Frames: " + frameCount + ", Average decode time per frame: " + mAvgCostTime + "ms");
        Logging.i(TAG, "end test dec hevc data,cost time: " + (System.currentTimeMillis() - start));
    }

}
