/*
 * Estimates network delay to a host by timing InetAddress.isReachable, either once or as an
 * average over several tries. Every failure maps to -1, and the average counts only the tries that
 * returned a value other than -1.
 */
package com.ld.common.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkPinger {
    
    /**
     * 测量网络延迟
     *
     * @param host    目标主机地址
     * @param timeout 超时时间（毫秒）
     * @return 延迟毫秒数，失败返回 -1
     */
    public static long pingLatency(String host, int timeout) {
        try {
            InetAddress address = InetAddress.getByName(host);
            // The clock starts after name resolution, so DNS lookup time is not part of the
            // measured delay.
            long startTime = System.currentTimeMillis();

            boolean reachable = address.isReachable(timeout);
            long endTime = System.currentTimeMillis();

            if (reachable) {
                return endTime - startTime;
            } else {
                return -1;
            }

        } catch (UnknownHostException e) {
            // UnknownHostException is a subclass of IOException, so it has to be caught first to
            // get its own log message.
            LogUtils.error("未知主机: " + host);
            return -1;
        } catch (IOException e) {
            LogUtils.error("网络错误: " + e.getMessage());
            return -1;
        }
    }
    
    /**
     * 测量平均延迟（多次测量取平均值）
     *
     * @param host       目标主机
     * @param count      测量次数
     * @param timeout    单次超时时间
     * @return 平均延迟，失败返回 -1
     */
    public static long averagePingLatency(String host, int count, int timeout) {
        long totalLatency = 0;
        int successCount = 0;
        
        for (int i = 0; i < count; i++) {
            long latency = pingLatency(host, timeout);
            if (latency != -1) {
                totalLatency += latency;
                successCount++;
            }
            
            // 每次测量间隔 500ms
            if (i < count - 1) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops early; the tries already made still
                    // count toward the average.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        
        // Integer average over the successful tries: 40 ms, a failure, then 50 ms gives 90 / 2 =
        // 45. No successes, or a count of zero, gives -1.
        return successCount > 0 ? totalLatency / successCount : -1;
    }
    
}
