/*
 * Extends Robolectric's runner so each test begins with process-wide state reset inside its
 * sandbox. beforeTest clears EventBus's default instance and calls FreshProcess.reset() before
 * Robolectric sets up the test's application, then calls FreshProcess.startNativeRuntime() after
 * it. Classes are fetched through the sandbox because the test's code uses the sandbox's copies,
 * not the runner's.
 */
package com.calrovia.lsdoctor.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric's runner, starting each test as a fresh process would: the app's Application installs
 * the default EventBus once per process, so the one left by an earlier test in this JVM is dropped,
 * and so are the app's singletons and what the old process left running (FreshProcess). Its native
 * runtime then starts as Android's does (FreshProcess.startNativeRuntime).
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		Field instance = sandbox.bootstrappedClass(org.greenrobot.eventbus.EventBus.class).getDeclaredField("defaultInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		sandbox.bootstrappedClass(FreshProcess.class).getDeclaredMethod("reset").invoke(null);
		super.beforeTest(sandbox, method, bootstrappedMethod);
		sandbox.bootstrappedClass(FreshProcess.class).getDeclaredMethod("startNativeRuntime").invoke(null);
	}
}
