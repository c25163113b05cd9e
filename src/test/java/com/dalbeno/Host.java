package com.dalbeno;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app's background tasks to their end under Robolectric: they run on real threads and
 * post their results to the main looper.
 */
class Host {
	static void await(BooleanSupplier done) throws InterruptedException {
		await(done, 200);
	}

	/** Gives tasks that were just cancelled or finished the time to post their results. */
	static void settle() throws InterruptedException {
		await(() -> false, 10);
	}

	private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
		for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}
}
