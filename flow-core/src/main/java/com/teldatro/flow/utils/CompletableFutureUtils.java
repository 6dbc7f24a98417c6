/*
 * Runs tasks asynchronously on one shared pool of four threads with a queue bounded at 20000, and
 * carries the caller's SLF4J MDC logging context into the worker thread. runAsync takes a snapshot
 * of the MDC, installs it in the worker, and runs the task. It passes any exception to errorTrace
 * and then clears the MDC, so pooled threads do not keep stale context. errorTrace logs the
 * exception, its message, and its stack frames joined by newlines.
 */
package com.teldatro.flow.utils;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class CompletableFutureUtils {

    /**
     * 日志定义
     */
    private static Logger log = LoggerFactory.getLogger(CompletableFutureUtils.class);

    /** 阻塞队列容量 **/
    private static int CAPACITY = 20000;

    /** 核心线程数 **/
    private static int CORE_POOL_SIZE = 4;

    /** 最大线程数 **/
    private static int MAXIMUM_POOL_SIZE = 4;

    /** 存活时间 **/
    private static Long KEEP_ALIVE_TIME = 0L;

    /** 存活时间单位 **/
    private static TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;

    /**
     * Built once in the static block. When all four threads are busy and the queue already holds
     * 20000 tasks, CallerRunsPolicy runs the new task on the submitting thread instead of
     * rejecting it.
     */
    private static ExecutorService threadPool;

    static {
        // 阻塞队列
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(CAPACITY);
        // 拒绝策略
        RejectedExecutionHandler rejectedExecutionHandler = new ThreadPoolExecutor.CallerRunsPolicy();
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                TIME_UNIT, workQueue, rejectedExecutionHandler);
    }

    public static CompletableFuture<Void> runAsync(Runnable runnable) {
        // Taken on the calling thread because MDC is thread-local. It is null when the caller has
        // no context, and then the worker's MDC is not set before the run.
        Map<String, String> previous = MDC.getCopyOfContextMap();
        return CompletableFuture.runAsync(() -> {
            if (previous != null) {
                MDC.setContextMap(previous);
            }
            try {
                runnable.run();
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so the returned future completes normally
                // even when the task fails. Errors are not caught here.
                errorTrace(e);
            } finally {
                // 清理资源
                MDC.clear();
            }
        }, threadPool);
    }

    public static void errorTrace(Exception e) {
        log.error("CompletableFutureUtils error ：", e);
        log.error("CompletableFutureUtils error message :{}", e.getMessage());
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace != null) {
            StringBuilder errorMsg = new StringBuilder();
            for (StackTraceElement stackTraceElement : stackTrace) {
                errorMsg.append("\n").append(stackTraceElement.toString());
            }
            log.error("CompletableFutureUtils stackTrace ：{}", errorMsg.toString());
        }
    }

}
