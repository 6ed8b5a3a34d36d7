package com.calrovia.lsdoctor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part for the app under Robolectric: starts the activities the app asks for,
 * finishes the ones it closes (handing results back), runs the main looper, finds views by id name
 * or text, and prints or draws the current screen.
 */
public class AppDriver {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	/** The last toast that {@link #screen()} printed. */
	private Toast shownToast;

	/** Starts the launcher activity of the manifest. */
	public Activity launch() throws ClassNotFoundException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		return start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name)));
	}

	/** From a new start, past the guide when it shows, logs the default doctor in and waits for home. */
	public void logIn() throws Exception {
		launch();
		waitFor(3000);
		if (current().getClass().getSimpleName().equals("GuideActivity")) {
			swipe("view_pager");
			swipe("view_pager");
			tap("tv_start");
		}
		tap("btn_login");
		type("et_phone", "13800000001");
		type("et_password", "123456");
		tap("btn_login");
		waitFor(3000);
	}

	@SuppressWarnings("unchecked")
	private Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		stack.add(controller);
		controller.setup();
		return controller.get();
	}

	/** The phone of a clinic is on its Wi-Fi (Robolectric's phone is on a mobile network, Wi-Fi disconnected). */
	public static void joinClinicWifi() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Clinic");
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	/** The activity on top, or null when the app has closed every screen. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper, starting and finishing activities as the app asks, until it is idle. */
	public void settle() throws ClassNotFoundException {
		for (int round = 0; round < 50; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> controller = stack.get(i);
				Activity activity = controller.get();
				if (activity.isFinishing() && !activity.isDestroyed()) {
					boolean top = i == stack.size() - 1;
					stack.remove(i);
					if (top && i > 0) {
						Activity below = stack.get(i - 1).get();
						shadowOf(below).receiveResult(new Intent().setComponent(activity.getComponentName()),
								shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
					}
					controller.pause().stop().destroy();
					if (top && i > 0) {
						stack.get(i - 1).restart().resume();
					}
					changed = true;
				}
			}
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				start(next);
				changed = true;
			}
			if (!changed) {
				return;
			}
		}
	}

	/**
	 * Lets the given time pass, on the app's clock and for real, running the looper as it goes, so
	 * that delayed work runs and answers from other threads arrive.
	 */
	public void waitFor(long millis) throws Exception {
		for (long passed = 0; passed < millis; passed += 20) {
			settle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		settle();
	}

	/** The root views on screen: the current activity's window, then a showing dialog, then open popup windows. */
	public List<View> roots() {
		List<View> roots = new ArrayList<>();
		if (current() != null) {
			roots.add(current().getWindow().getDecorView());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		if (current() != null) {
			for (View window : ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews()) {
				if (window.getClass().getName().startsWith(PopupWindow.class.getName())) {
					roots.add(window);
				}
			}
		}
		return roots;
	}

	/** The visible view whose id name or text is the given one; popups and dialogs before the activity. */
	public View find(String key) {
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View found = find(roots.get(i), key);
			if (found != null) {
				return found;
			}
		}
		throw new IllegalArgumentException("no visible view named or showing \"" + key + "\"");
	}

	private View find(View view, String key) {
		if (!view.isShown()) {
			return null;
		}
		if (key.equals(idName(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Taps a view: the view itself, or the nearest parent that takes clicks (a list takes it as a tap
	 * on that row). A disabled view takes the tap and does nothing, as on a device.
	 */
	public void tap(String key) throws ClassNotFoundException {
		View view = find(key);
		View row = view;
		while (!view.isClickable() && view.getParent() instanceof View) {
			row = view;
			view = (View) view.getParent();
		}
		if (!view.isEnabled()) {
			System.out.println("(" + key + " is disabled: the tap does nothing)");
		} else if (view instanceof AdapterView && row != view) {
			AdapterView<?> list = (AdapterView<?>) view;
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		settle();
	}

	public void type(String key, String text) throws ClassNotFoundException {
		View view = find(key);
		if (!(view instanceof EditText)) {
			throw new IllegalArgumentException(key + " is not a text field");
		}
		view.requestFocus();
		((EditText) view).setText(text);
		settle();
	}

	/** Picks row {@code row} of a list found by its id name. */
	public void pick(String key, int row) throws ClassNotFoundException {
		View view = find(key);
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			View child = list.getChildAt(row - list.getFirstVisiblePosition());
			list.performItemClick(child, row, list.getItemIdAtPosition(row));
		} else if (view instanceof RecyclerView) {
			RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(row);
			holder.itemView.performClick();
		} else {
			throw new IllegalArgumentException(key + " is not a list");
		}
		settle();
	}

	/** Swipes a pager found by its id name on to its next page. */
	public void swipe(String key) throws ClassNotFoundException {
		ViewPager pager = (ViewPager) find(key);
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		settle();
	}

	public void back() throws ClassNotFoundException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.onBackPressed();
		} else if (current() != null) {
			current().onBackPressed();
		}
		settle();
	}

	/** Draws the current screen into a PNG file. */
	public void shot(String file) throws IOException {
		View root = current().getWindow().getDecorView();
		// The window's drawing time, set by each frame on a device, dates running and ended animations.
		ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", AnimationUtils.currentAnimationTimeMillis());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The current screen: the activity, a toast shown since the last call, then each visible view
	 * with its id name, class, text and state.
	 */
	public String screen() {
		StringBuilder out = new StringBuilder();
		out.append("== ").append(current() == null ? "(no screen)" : current().getClass().getSimpleName()).append('\n');
		if (ShadowToast.getLatestToast() != shownToast) {
			shownToast = ShadowToast.getLatestToast();
			out.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		}
		for (View root : roots()) {
			dump(root, 0, out);
		}
		return out.toString();
	}

	private void dump(View view, int depth, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		String id = idName(view);
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
		boolean leaf = !(view instanceof ViewGroup) || view instanceof AdapterView || view instanceof RecyclerView;
		if (id != null || (text != null && text.length() > 0) || leaf && view.isClickable()) {
			for (int i = 0; i < depth; i++) {
				out.append("  ");
			}
			out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (text != null && text.length() > 0) {
				out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
			} else if (view instanceof TextView && ((TextView) view).getHint() != null) {
				out.append(" hint=\"").append(((TextView) view).getHint()).append('"');
			}
			if (view instanceof Checkable) {
				out.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
			}
			if (!view.isEnabled()) {
				out.append(" [disabled]");
			}
			if (view.isSelected()) {
				out.append(" [selected]");
			}
			if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
				out.append(" rows=").append(((AdapterView<?>) view).getAdapter().getCount());
			}
			out.append('\n');
			depth++;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), depth, out);
			}
		}
	}

	private static String idName(View view) {
		if (view.getId() == View.NO_ID) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
