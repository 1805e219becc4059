package com.example.ttnbox.utils

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

/**
 * LoadControl cho phát trực tiếp
 *
 * Bắt đầu phát ngay khi đã có dữ liệu trong bộ đệm
 */
class LiveStreamLoadControl private constructor(
    minBufferMs: Int,  //Bộ đệm tối thiểu (ms)
    maxBufferMs: Int,  //Bộ đệm tối đa (ms)
    bufferForPlaybackMs: Int,   //Bộ đệm tối thiểu để bắt đầu phát (ms)
    bufferForPlaybackAfterRebufferMs: Int,  //Bộ đệm tối thiểu sau khi rebuffer (ms)
    targetBufferBytes: Int, //Mục tiêu bộ đệm (byte)
    prioritizeTimeOverSizeThresholds: Boolean,  //Ưu tiên ngưỡng thời gian hơn dung lượng
    backBuffer: Int,    //Bộ đệm lùi (ms)
    retainBackBufferFromKeyframe: Boolean,  //Giữ bộ đệm lùi từ keyframe
    allocator: DefaultAllocator
) : DefaultLoadControl(
    allocator,
    minBufferMs,
    maxBufferMs,
    bufferForPlaybackMs,
    bufferForPlaybackAfterRebufferMs,
    targetBufferBytes,
    prioritizeTimeOverSizeThresholds,
    backBuffer,
    retainBackBufferFromKeyframe
) {
    //Bắt đầu phát ngay khi đã có dữ liệu đệm
    override fun shouldStartPlayback(
        parameters: LoadControl.Parameters  //bufferedDurationUs: thời lượng đã đệm (us), playbackSpeed: tốc độ phát, rebuffering: đang rebuffer hay không
    ): Boolean {
        // Playback starts on the first buffered microsecond, whatever playbackSpeed or rebuffering
        // say, so bufferForPlaybackMs and bufferForPlaybackAfterRebufferMs never hold back the
        // start. With zero buffered, the player keeps waiting.
        return parameters.bufferedDurationUs > 0
    }

    /*
     * Dùng lớp này để tạo LiveStreamLoadControl
     * Hàm tạo là private
     */
    class Builder {
        private var minBufferMs //bộ đệm tối thiểu (ms)
                : Int
        private var maxBufferMs //bộ đệm tối đa (ms)
                : Int
        private var bufferForPlaybackMs //Bắt đầu bộ đệm tối thiểu (ms)
                : Int
        private var bufferForPlaybackAfterRebufferMs //rebuffer sau khi bộ đệm tối thiểu (ms)
                : Int
        private var targetBufferBytes //Mục tiêu bộ đệm (byte)
                : Int
        private var prioritizeTimeOverSizeThresholds: Boolean //Ưu tiên ngưỡng thời gian hơn dung lượng
        private var backBuffer //dành cho bộ nhớ (ms)
                : Int
        private var retainBackBufferFromKeyframe: Boolean //Giữ bộ đệm lùi từ keyframe

        /**
         * Giá trị mặc định
         */
        init {
            // With these defaults, loading runs until 2 s are buffered and stops once 10 s are
            // buffered.
            minBufferMs = 2 * 1000
            maxBufferMs = 10 * 1000
            bufferForPlaybackMs = 150
            bufferForPlaybackAfterRebufferMs = 200
            // -0x1 is -1, the value of C.LENGTH_UNSET, which DefaultLoadControl takes as "derive
            // the byte target from the selected tracks".
            targetBufferBytes = -0x1
            backBuffer = DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS
            // When true, the time thresholds win if the byte target is reached first.
            prioritizeTimeOverSizeThresholds = true
            retainBackBufferFromKeyframe = DefaultLoadControl.DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME
        }

        /**
         * Thiết lập bộ đệm lùi (thời gian)
         *
         * @param backBuffer Thời lượng bộ đệm lùi (ms)
         * @param retainBackBufferFromKeyframe Giữ bộ đệm lùi từ keyframe
         */
        fun setBackBuffer(backBuffer: Int, retainBackBufferFromKeyframe: Boolean): Builder {
            this.backBuffer = backBuffer
            this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe
            return this
        }

        /**
         * Thiết lập thời lượng bộ đệm (thời gian)
         *
         * @param minBufferMs Bộ đệm tối thiểu (ms)
         * @param maxBufferMs Bộ đệm tối đa (ms)
         * @param bufferForPlaybackMs Bộ đệm tối thiểu khi bắt đầu phát (ms)
         * @param bufferForPlaybackAfterRebufferMs Bộ đệm tối thiểu sau khi rebuffer (ms)
         */
        fun setBufferDurationsMs(
            minBufferMs: Int,
            maxBufferMs: Int,
            bufferForPlaybackMs: Int,
            bufferForPlaybackAfterRebufferMs: Int
        ): Builder {
            // Values are stored unchecked, so an ordering such as minBufferMs above maxBufferMs
            // only fails when build() hands them to the DefaultLoadControl constructor.
            this.minBufferMs = minBufferMs
            this.maxBufferMs = maxBufferMs
            this.bufferForPlaybackMs = bufferForPlaybackMs
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs
            return this
        }

        /**
         * Thiết lập mục tiêu bộ đệm (dung lượng)
         *
         * @param targetBufferBytes Thiết lập bộ đệm (byte)
         */
        fun setTargetBufferBytes(targetBufferBytes: Int): Builder {
            this.targetBufferBytes = targetBufferBytes
            return this
        }

        /**
         * Thiết lập có ưu tiên ngưỡng thời gian hơn ngưỡng dung lượng hay không
         *
         * @param prioritizeTimeOverSizeThresholds Có ưu tiên ngưỡng thời gian hay không
         */
        fun setPrioritizeTimeOverSizeThresholds(prioritizeTimeOverSizeThresholds: Boolean): Builder {
            this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds
            return this
        }

        /**
         * Tạo thể hiện với cấu hình hiện tại
         */
        fun build(): LiveStreamLoadControl {
            // Each build creates its own allocator, so built instances don't share one. Passing
            // true makes the allocator release its segments on reset.
            return LiveStreamLoadControl(
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                targetBufferBytes,
                prioritizeTimeOverSizeThresholds,
                backBuffer,
                retainBackBufferFromKeyframe,
                DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
            )
        }
    }
}
