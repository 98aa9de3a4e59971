/*
 * Measures wall-clock milliseconds against an end time that starts duration ms after construction
 * and can be pushed forward with restart or startFor.
 */
package com.jalnetor.ShooterGame;

public class Timer {
	private final long duration;

	private final long startTime;

	private long endTime;

	public Timer(long duration) {
		this.duration = duration;
		this.startTime = System.currentTimeMillis();
		this.endTime = startTime + duration;
	}

	public long getElapsed() {
		return System.currentTimeMillis() - startTime;
	}

	public long getRemaining() {
		return isRunning() ? (endTime - System.currentTimeMillis()) : 0;
	}

	public boolean isRunning() {
		return System.currentTimeMillis() < endTime;
	}

	/**
	 * Only the end moves; getElapsed still counts from construction.
	 */
	public void restart() {
		endTime = System.currentTimeMillis() + duration;
	}

	public long startFor(long milli) {
		endTime = System.currentTimeMillis() + milli;
		return endTime;
	}
}
