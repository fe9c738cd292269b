/*
 * Shares one bounded pool for Runnables and AsyncTasks, built once in the static initializer; its
 * hand-off queue rejects any work beyond the maximum thread count instead of queueing it.
 */
package app.concurrent;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    /**
     * 动态变化的线程池
     */
    public static ExecutorService executor = null;
    static {
        // With 4 cores this gives 4 core threads and at most 9.
        int cpuCores = Runtime.getRuntime().availableProcessors();
        //corePoolSize：核心线程数，取CPU的核数
        //maximumPoolSize：最大线程数，取2倍CPU核数加1
        //keepAliveTime：闲置的线程存活时间，超时即被回收
        //unit：时间单位，这里取秒
        //workQueue：任务请求执行队列
        //SynchronousQueue：不保持任务，任务提交到线程池后，如果线程池支持任务量达到最大可用资源，不排队直接回绝
        executor = new ThreadPoolExecutor(cpuCores, 2*cpuCores+1,20,TimeUnit.SECONDS,new SynchronousQueue<>());
    }

    public static void execute(Runnable command){
        try {
            executor.execute(command);
        }catch (Exception e){
            // A rejection when all threads are busy lands here, so the command is silently
            // dropped.
            e.printStackTrace();
        }
    }

    @SafeVarargs
    public static <Params, Progress, Result> void executeAsync(AsyncTask<Params, Progress, Result> task, Params... params) {
        // Unlike execute, a rejection here propagates to the caller.
        task.executeOnExecutor(executor, params);
    }

}
