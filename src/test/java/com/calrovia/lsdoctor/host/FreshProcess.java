package com.calrovia.lsdoctor.host;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;

/**
 * Robolectric keeps one class loader for the tests of a run, so the app's singletons (managers
 * holding the previous test's Context, token and prefs) would outlive a test. This drops every
 * non-final static field of the app's used classes that holds an instance of its own class, as a new process would.
 */
public final class FreshProcess {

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
		ClassLoader loader = FreshProcess.class.getClassLoader();
		URL root = loader.getResource("com/calrovia/lsdoctor/R.class");
		File base = new File(root.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
		walk(base, new File(base, "com/calrovia"), loader);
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
				String name = path.substring(0, path.length() - 6).replace('/', '.');
				try {
					Class<?> type = Class.forName(name, false, loader);
					if (UNSAFE.shouldBeInitialized(type)) {
						continue; // not yet used in this run, so it holds nothing
					}
					for (Field field : type.getDeclaredFields()) {
						int mod = field.getModifiers();
						if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == type) {
							field.setAccessible(true);
							field.set(null, null);
						}
					}
				} catch (Throwable ignored) {
					// a class that can't load here holds no state of this run
				}
			}
		}
	}
}
