/*
 * Hands out shared executors: three lazily built fixed-size pools of five, two and three threads,
 * plus single-thread pools kept by name in a map. Each static pool has its own lock object, so it
 * is created once. ThreadPool wraps a ThreadPoolExecutor that it builds on the first execute and
 * rebuilds after a shutdown.
 */
package com.pelbetra.huiaj.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor.AbortPolicy;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadPoolManager {
	
	/** 默认单线程池的名称 **/
	public static final String DEFAULT_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

	// 五个线程
	private static ThreadPool multiPool = null;
	private static Object multiPoolLock = new Object();
	
	// 两个线程
	private static ThreadPool dualPool = null;
	private static Object dualPoolLock = new Object();
	
	// 三个线程
	private static ThreadPool triplePool = null;
	private static Object triplePoolLock = new Object();
	
	// 按名称区分的单线程线程池
	private static Map<String, ThreadPool> namedPools = new HashMap<String, ThreadPool>();
	private static Object namedPoolsLock = new Object();
	

	public static ThreadPool getTriplePool() {
		synchronized (triplePoolLock) {
			if (triplePool == null) {
				triplePool = new ThreadPool(3, 3, 5);
			}
		}
		return triplePool;
	}
	
	public static ThreadPool getMultiPool() {
		synchronized (multiPoolLock) {
			if (multiPool == null) {
				multiPool = new ThreadPool(5, 5, 5);
			}
		}
		return multiPool;
	}

	public static ThreadPool getDualPool() {
		synchronized (dualPoolLock) {
			if (dualPool == null) {
				dualPool = new ThreadPool(2, 2, 5);
			}
		}
		return dualPool;
	}
	
	public static ThreadPool getDefaultPool() {
		return getNamedPool(DEFAULT_POOL_NAME);
	}
	
	/**
	 * Lookup and insertion share one lock and entries are never removed, so a name keeps returning
	 * the same pool; getDefaultPool is just the entry for DEFAULT_POOL_NAME.
	 */
	public static ThreadPool getNamedPool(String name) {
		synchronized (namedPoolsLock) {
			ThreadPool pool = namedPools.get(name);
			if (pool == null) {
				pool = new ThreadPool(1, 1, 5);
				namedPools.put(name, pool);
			}
			return pool;
		}
	}
	
	/**
	 * Holds only settings until the first execute; every method is synchronized on the instance,
	 * so building or replacing the executor cannot interleave with other calls.
	 */
	public static class ThreadPool {

		private ThreadPoolExecutor executor;
		private int corePoolSize;
		private int maxPoolSize;
		private long keepAliveTime;

		private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
			this.corePoolSize = corePoolSize;
			this.maxPoolSize = maxPoolSize;
			this.keepAliveTime = keepAliveTime;
		}

		public synchronized void execute(Runnable r) {
			if (r != null) {
				// An executor that was shut down is replaced with a fresh one here, so execute
				// keeps working after shutdown; null tasks are ignored.
				if (executor == null || executor.isShutdown()) {
					// Core and max sizes are equal and the queue is unbounded, so extra tasks wait
					// in the queue instead of adding threads. keepAliveTime, read as milliseconds,
					// does not affect core threads.
					executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),Executors.defaultThreadFactory(),new AbortPolicy());
				}
				executor.execute(r);
			}
		}

		public synchronized void remove(Runnable r) {
			if (executor != null) {
				// isTerminating implies isShutdown, so this acts while the executor runs or is
				// still terminating. Only queued tasks are removed, never one already running.
				if (!executor.isShutdown() || executor.isTerminating()) {
					executor.getQueue().remove(r);
				}
			}
		}

		public synchronized boolean contains(Runnable r) {
			boolean result = false;
			if (executor != null) {
				if (!executor.isShutdown() || executor.isTerminating()) {
					// Only the queue is checked, so a task already taken by a thread reports
					// false.
					result = executor.getQueue().contains(r);
				}
			}
			return result;
		}
		
		public synchronized void shutdown() {
			if (executor != null) {
				if (!executor.isShutdown() || executor.isTerminating()) {
					executor.shutdownNow();
				}
			}
		}
		
		public synchronized void shutdownNow() {
			if (executor != null) {
				if (!executor.isShutdown() || executor.isTerminating()) {
					// shutdownNow interrupts running tasks and drops the queued ones.
					executor.shutdownNow();
				}
			}
		}
	}
}
