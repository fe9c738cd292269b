package app.download2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 任务控制器接口，控制下载任务的启动和停止。
 */
public interface TaskController {
    /**
     * Start and stop both take the same BaseDownloadTask instance.
     */
    @l_2 Object start(@k_2 BaseDownloadTask task, @k_2 Continuation<? super Unit> continuation);

    @l_2 Object stop(@k_2 BaseDownloadTask task, @k_2 Continuation<? super Unit> continuation);
}
