/*
 * Declares the recorder callbacks: permission results, lifecycle (onStart, onReady, onStop), file,
 * segment and seek progress, and updates for frames, position, orientation, size and zoom.
 */
package recorder.listener

import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.Rotation
import java.nio.ByteBuffer

/**
 * 监听器的抽象类，提供空实现作为基类。
 * 实现类可以覆盖其中的方法来处理特定的事件。
 */
abstract class RecorderListener {
    /**
     * The status may be null, so overrides must handle that case.
     */
    open fun onRequestAudioPermission(status: PermissionStatus?) {}

    open fun onRequestCameraPermission(status: PermissionStatus?) {}

    open fun onStart() {}

    /**
     * The file and segment callbacks report success as a Long, while onPackageEvent uses a
     * Boolean.
     */
    open fun onFileStarted(success: Long, content: String?) {}

    open fun onFileFinished(success: Long, content: String?) {}

    open fun onSegmentEnd(success: Long, content: String?) {}

    open fun onFileError(success: Long, content: String?) {}

    open fun onPackageEvent(
        success: Boolean,
        content: String,
        packageName: String,
        code: Int,
        extra: Int
    ) {
    }

    open fun onSeek(success: Long, content: String?) {}

    open fun onPositionChanged(id: Long, x: Float, y: Float) {}

    open fun onOrientationChanged(orientation: Rotation) {}

    open fun onTimeSync(
        success: Long,
        value: Int
    ) {
    }

    open fun onClipData(clipData: ClipData) {}

    open fun onStop() {}

    /**
     * Both the text and the buffer may be null.
     */
    open fun onFrameData(content: String?, frameData: ByteBuffer?) {}

    open fun onSizeChanged(width: Int, height: Int) {}

    open fun onReady() {}

    open fun onZoomChanged(currentZoom: Float, maxZoom: Float) {}
}
