/*
 * reset() clears what a previous test left behind, in a fixed order. It shuts down RxJava's
 * schedulers, waits for their threads and starts them again, and calls TIMManager's init with
 * null. It then walks the compiled classes under com/calrovia and clears each self-typed static
 * field, quitting the handler threads of the instance that field held. The class folder is found
 * from where the app's R class lies.
 */
package com.calrovia.lsdoctor.host;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Robolectric keeps one class loader for the tests of a run, so the app's singletons (managers
 * holding the previous test's Context, token and prefs) would outlive a test. This drops every
 * non-final static field of the app's used classes that holds an instance of its own class, as a new process would.
 * What the old process left running ends with it, so that none of it reaches the main looper of the
 * next test: the looper threads of the dropped instances, RxJava's workers (a captcha countdown of a
 * screen left open ticks for a minute), and the IM SDK's session (the stand-in keeps one instance).
 */
public final class FreshProcess {

	/**
	 * Unsafe.shouldBeInitialized tells whether a class's static initializer has run without
	 * running it; Class.forName with initialize false below doesn't run it either.
	 */
	private static final sun.misc.Unsafe UNSAFE = unsafe();

	private static sun.misc.Unsafe unsafe() {
		try {
			Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			return (sun.misc.Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Android's runtime looks up the classes that native code shares (libnativehelper's JniConstants:
	 * FileDescriptor, the NIO buffers) as it starts. Robolectric's native runtime does it at the first
	 * use, from a global set to the caller's JNIEnv, so two threads that first use it together (the
	 * picture selector's two decoding threads) can run the lookup on the other thread's JNIEnv: the
	 * process aborts ("Class not found: java/nio/FloatBuffer") or hangs. A decode of an empty file on
	 * the main thread makes that first use, as the phone's start does.
	 */
	public static void startNativeRuntime() throws IOException {
		File empty = File.createTempFile("empty", ".png");
		try (FileInputStream in = new FileInputStream(empty)) {
			BitmapFactory.decodeFileDescriptor(in.getFD());
		} finally {
			empty.delete();
		}
	}

	public static void reset() throws Exception {
		List<Thread> workers = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Rx threads are collected before shutdown so they can be joined after it.
			if (thread.getName().startsWith("Rx")) {
				workers.add(thread);
			}
		}
		Schedulers.shutdown();
		for (Thread worker : workers) {
			worker.join(1000); // an interrupted task ends here, while the old singletons are still in place
		}
		// Restarted so the next test's Rx work gets fresh workers.
		Schedulers.start();
		TIMManager.getInstance().init(null);
		ClassLoader loader = FreshProcess.class.getClassLoader();
		URL root = loader.getResource("com/calrovia/lsdoctor/R.class");
		// R.class sits in com/calrovia/lsdoctor, so four getParentFile calls climb from the file
		// to the root of the class folder.
		File base = new File(root.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
		walk(base, new File(base, "com/calrovia"), loader);
	}

	/** Quits the loopers of the instance's own handler threads; what is handed to them later is dropped. */
	private static void endThreads(Object instance) throws IllegalAccessException {
		// Superclasses are walked too, so handlers that a base class declares are found; the main
		// looper is never quit.
		for (Class<?> type = instance == null ? null : instance.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && Handler.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					Handler handler = (Handler) field.get(instance);
					if (handler != null && handler.getLooper() != Looper.getMainLooper()) {
						// quit() also drops messages already queued.
						handler.getLooper().quit();
					}
				}
			}
		}
	}

	private static void walk(File base, File dir, ClassLoader loader) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				walk(base, file, loader);
			} else if (file.getName().endsWith(".class")) {
				String path = base.toURI().relativize(file.toURI()).getPath();
				// Strips the six characters of ".class": com/calrovia/lsdoctor/R.class becomes
				// com.calrovia.lsdoctor.R.
				String name = path.substring(0, path.length() - 6).replace('/', '.');
				try {
					Class<?> type = Class.forName(name, false, loader);
					if (UNSAFE.shouldBeInitialized(type)) {
						continue; // not yet used in this run, so it holds nothing
					}
					for (Field field : type.getDeclaredFields()) {
						int mod = field.getModifiers();
						// Only fields declared with exactly their own class as type are cleared; a
						// field typed as an interface or a supertype keeps its value.
						if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == type) {
							field.setAccessible(true);
							Object old = field.get(null);
							field.set(null, null);
							// The old value, read before the field was cleared, is used to quit
							// its handler threads.
							endThreads(old);
						}
					}
				} catch (Throwable ignored) {
					// a class that can't load here holds no state of this run
				}
			}
		}
	}
}
