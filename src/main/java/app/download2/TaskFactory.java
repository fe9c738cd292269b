package app.download2;

import okhttp3.Response;

import xi.k_2;

/**
 * 任务工厂接口，负责根据任务和HTTP响应创建对应的下载任务。
 */
public interface TaskFactory {
    /**
     * This builds a DownloadTask2 from an existing task plus its response.
     */
    @k_2 DownloadTask2 createTask(@k_2 BaseDownloadTask task, @k_2 Response response);
}
