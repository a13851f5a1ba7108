/*
 * Lazily builds a single shared TaskExecutor that wraps a fixed pool of ten threads. getInstance
 * checks the volatile instance, then createInstance checks it again under the class lock, so
 * concurrent first calls create only one. startAndSubmit also sets the flag that isStarted
 * reports.
 */
package com.microquation.linkedme.android.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 创建自定义线程池
 */
public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private ExecutorService executor;
    private boolean started;

    private TaskExecutor() {
        started = false;
        createExecutor();
    }

    /**
     * 获取线程池实例
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private synchronized void createExecutor() {
        executor = Executors.newFixedThreadPool(10);
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
    }

    public Future<?> submit(Runnable task) {
        // If the pool has been shut down, it is replaced with a fresh ten-thread pool before the
        // task is handed over.
        if (executor.isShutdown()) {
            createExecutor();
        }

        return executor.submit(task);
    }

    /**
     * 是否已通过 {@link #startAndSubmit(Runnable)} 启动
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 标记为已启动并提交任务
     *
     * @param task 任务
     * @return Future<?>
     * @see Future
     */
    public Future<?> startAndSubmit(Runnable task) {
        started = true;
        return submit(task);
    }
}
