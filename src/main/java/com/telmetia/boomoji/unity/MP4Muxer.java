/*
 * Joins a video-only file and an audio file into one MPEG-4 file by copying compressed samples
 * without re-encoding. One MediaExtractor per input selects the first video or audio track, and
 * MediaMuxer adds both tracks and starts. All video samples are copied, then all audio samples.
 * muxerFinalVideo stores the paths and runs everything synchronously on the caller's thread. The
 * listener hears onFailed on an IOException or a cleanup error, or onSuccess with the output path
 * otherwise, never both.
 */
package com.telmetia.boomoji.unity;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MP4Muxer {

    private static final String TAG = "MP4Muxer";

    /**
     * This is 1,048,576 bytes, the capacity of each input's buffer. Every single sample read must
     * fit in it.
     */
    private static final int MAX_SAMPLE_SIZE = 1024 * 1024;

    private String mVideoSourcePath;
    private String mAudioSourcePath;
    private String mOutputFile;

    private EventListener mEventListener;

    private MediaExtractor mVideoExtractor;
    private MediaExtractor mAudioExtractor;
    private MediaMuxer mMediaMuxer;

    public interface EventListener {
        void onFailed();

        void onSuccess(String finalPath);
    }

    /**
     * Paths are left unset, so muxerFinalVideo must supply them before any work is done.
     */
    public MP4Muxer() {
    }

    /**
     * 初始化混合器参数
     *
     * @param videoSourcePath 无声视频文件
     * @param audioSourcePath 音频文件
     * @param outputFile      合成后的输出文件
     */
    public MP4Muxer(String videoSourcePath, String audioSourcePath, String outputFile) {
        mVideoSourcePath = videoSourcePath;
        mAudioSourcePath = audioSourcePath;
        mOutputFile = outputFile;
    }

    /**
     * 开始提取并混合视频
     */
    public void muxerFinalVideo(String videoSourcePath, String audioSourcePath, String outputFile) {
        mVideoSourcePath = videoSourcePath;
        mAudioSourcePath = audioSourcePath;
        mOutputFile = outputFile;
        extractorAndMuxerVideo();
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * 提取音频文件和无声视频混合生成带声音的视频.
     */
    public void extractorAndMuxerVideo() {
        // The flag makes sure at most one of onFailed and onSuccess is delivered, even when both
        // the work and the cleanup throw.
        boolean failed = false;
        try {
            // The muxer is created first, so the output file is opened before either input is
            // checked.
            mMediaMuxer = createMuxer();

            Log.e(TAG, "start mVideoExtractor! video path: " + mVideoSourcePath);
            mVideoExtractor = createMediaExtractor(mVideoSourcePath);
            int videoTrackIndex = getAndSelectVideoTrackIndex(mVideoExtractor);
            if (-1 == videoTrackIndex) {
                Log.e(TAG, "videoTrackIndex: " + videoTrackIndex);
                throw new IOException("No video track in " + mVideoSourcePath);
            }
            MediaFormat videoFormat = mVideoExtractor.getTrackFormat(videoTrackIndex);
            // Both tracks have to be added before start, which is why the audio track is set up
            // before any sample is copied.
            int writeVideoTrackIndex = mMediaMuxer.addTrack(videoFormat);
            ByteBuffer byteBuffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();

            Log.e(TAG,"start mAudioExtractor! audio path: " + mAudioSourcePath);
            mAudioExtractor = createMediaExtractor(mAudioSourcePath);
            int audioTrackIndex = getAndSelectAudioTrackIndex(mAudioExtractor);
            if (-1 == audioTrackIndex) {
                Log.e(TAG, "audioTrackIndex: " + audioTrackIndex);
                throw new IOException("No audio track in " + mAudioSourcePath);
            }
            MediaFormat audioFormat = mAudioExtractor.getTrackFormat(audioTrackIndex);
            int writeAudioTrackIndex = mMediaMuxer.addTrack(audioFormat);
            ByteBuffer byteBuffer1 = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

            Log.e(TAG,"start muxer!");
            // Starting here fixes the track list. Writes before this point, or a stop without it,
            // would throw.
            mMediaMuxer.start();

            // The video track is copied to its end before any audio sample is written.
            muxer(mMediaMuxer, mVideoExtractor, videoBufferInfo, byteBuffer, writeVideoTrackIndex);
            muxer(mMediaMuxer, mAudioExtractor, audioBufferInfo, byteBuffer1, writeAudioTrackIndex);
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            if(mEventListener != null) {
                mEventListener.onFailed();
            }
        } finally {
            try {
                if (mVideoExtractor != null) {
                    mVideoExtractor.release();
                }
                if (mAudioExtractor != null) {
                    mAudioExtractor.release();
                }
                if (mMediaMuxer != null) {
                    try {
                        // When a missing track aborted the run before start, stop throws
                        // IllegalStateException. For example, a missing audio track gives onFailed
                        // from the IOException and then this throw, but failed keeps onFailed from
                        // being sent twice.
                        mMediaMuxer.stop();
                    } finally {
                        mMediaMuxer.release();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                if(mEventListener != null && !failed) {
                    mEventListener.onFailed();
                }
                failed = true;
            }
            // report success only when nothing above failed
            if (mEventListener != null && !failed) {
                mEventListener.onSuccess(mOutputFile);
                Log.e(TAG, "extractorAndMuxerVideo: ---合成完成");

            }
        }
    }

    /**
     * 音频视频混合器
     */
    public void muxer(MediaMuxer mediaMuxer, MediaExtractor extractor, MediaCodec.BufferInfo info, ByteBuffer byteBuffer, int writeTrackIndex) {
        // Only the selected track is read. The offset stays 0, so each sample overwrites the
        // buffer from the start.
        boolean sawEOS = false;
        int frameCount = 0;
        int offset = 0;
        while (!sawEOS) {
            info.offset = offset;
            info.size = extractor.readSampleData(byteBuffer, offset);
            // A negative size from readSampleData marks the end of the track and ends the loop
            // without writing.
            if (info.size < 0) {
                Log.d(TAG, "saw input EOS.");
                sawEOS = true;
                info.size = 0;
            } else {
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                mediaMuxer.writeSampleData(writeTrackIndex, byteBuffer, info);
                // advance moves to the next sample. Without it, the same sample would be read
                // again forever.
                extractor.advance();

                frameCount++;
                Log.e(TAG, "Frame (" + frameCount + ") PresentationTimeUs:" + info.presentationTimeUs + " " +
                        "Flags:" + info.flags + " TrackIndex:" + writeTrackIndex + " Size(KB) " + info.size / 1024);
            }
        }
    }


    /**
     * 创建提取器
     */
    private MediaExtractor createMediaExtractor(String path) throws IOException {
        MediaExtractor mediaExtractor = new MediaExtractor();
        // An unreadable path throws IOException here, which the caller reports as a failure.
        mediaExtractor.setDataSource(path);
        return mediaExtractor;
    }

    /**
     * 创建混合器
     */
    private MediaMuxer createMuxer() throws IOException {
        // The output is an MPEG-4 file at mOutputFile.
        return new MediaMuxer(mOutputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /**
     * 获取并选择视频通道
     */
    private int getAndSelectVideoTrackIndex(MediaExtractor extractor) {
        // The first video track found is selected. The method returns -1 when there is none, and
        // the caller turns that into an IOException.
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            Log.e(TAG, "format for track " + index + " is "
                    + getMimeTypeFor(extractor.getTrackFormat(index)));
            if (isVideoFormat(extractor.getTrackFormat(index))) {
                extractor.selectTrack(index);
                return index;
            }
        }
        return -1;
    }

    /**
     * 获取并选择音频通道
     */
    private int getAndSelectAudioTrackIndex(MediaExtractor extractor) {
        // The first audio track found is selected. The method returns -1 when there is none.
        for (int index = 0; index < extractor.getTrackCount(); ++index) {
            Log.e(TAG, "format for track " + index + " is "
                    + getMimeTypeFor(extractor.getTrackFormat(index)));
            if (isAudioFormat(extractor.getTrackFormat(index))) {
                extractor.selectTrack(index);
                return index;
            }
        }
        return -1;
    }

    private static boolean isVideoFormat(MediaFormat format) {
        return getMimeTypeFor(format).startsWith("video/");
    }

    private static boolean isAudioFormat(MediaFormat format) {
        return getMimeTypeFor(format).startsWith("audio/");
    }

    /**
     * The MIME string decides the track type. For example, "video/avc" starts with "video/", so
     * that track is treated as video.
     */
    private static String getMimeTypeFor(MediaFormat format) {
        return format.getString(MediaFormat.KEY_MIME);
    }

}
