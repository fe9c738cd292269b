package app.download2;

import app.download.Progress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 状态更新器，处理下载进度的更新。
 */
public interface StateUpdater {
    /**
     * Progress is reported for a url and file name pair.
     */
    @l_2 Object updateState(@k_2 String url, @k_2 String fileName, @k_2 Progress progress, @k_2 Continuation<? super Unit> continuation);
}
