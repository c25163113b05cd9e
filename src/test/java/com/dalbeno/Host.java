package com.dalbeno;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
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

	/**
	 * Makes the site stand-in serve only the given pages, each named by its path under the sites'
	 * root and followed by its text, until the property sites.root is cleared.
	 */
	static void serve(String... pathsAndPages) throws IOException {
		Path sites = Files.createTempDirectory("sites");
		for (int i = 0; i < pathsAndPages.length; i += 2) {
			Path page = sites.resolve(pathsAndPages[i]);
			Files.createDirectories(page.getParent());
			Files.writeString(page, pathsAndPages[i + 1]);
		}
		System.setProperty("sites.root", sites.toString());
	}

	private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
		for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}
}
