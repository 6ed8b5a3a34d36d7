package com.calrovia.lsdoctor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays the host's part for the app under Robolectric: starts the activities the app asks for,
 * finishes the ones it closes (handing results back), runs the services it starts, answers its
 * permission requests as a user who allows them, holds its requests to other apps for an answer,
 * runs the main looper, finds views by id name or text, and prints or draws the current screen.
 */
public class AppDriver {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	/** The services the app started that haven't stopped themselves. */
	private final List<ServiceController<? extends Service>> services = new ArrayList<>();

	/** An activity the app started, whose shadow reads the started activities' request codes. */
	private Activity started;

	/** The app's request to another app for a result (a picture), waiting for {@link #answer} or {@link #back}. */
	private Intent request;
	private Activity requester;

	/** Intents the app handed to other apps that {@link #screen()} hasn't printed yet. */
	private final List<Intent> handedOut = new ArrayList<>();

	/** The permission request answered last. */
	private ShadowActivity.PermissionsRequest answered;

	/** Whether the app is in the background (after {@link #home()}). */
	private boolean background;

	/** The last toast that {@link #screen()} printed. */
	private Toast shownToast;

	/** The notifications that {@link #screen()} printed. */
	private final Set<Notification> shownNotifications = new HashSet<>();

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
			foreground();
			stack.get(stack.size() - 1).pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		stack.add(controller);
		controller.setup();
		started = controller.get();
		return started;
	}

	/** Brings the app back from the background: its top activity restarts and resumes. */
	private void foreground() {
		if (background && !stack.isEmpty()) {
			stack.get(stack.size() - 1).restart().resume();
		}
		background = false;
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

	/**
	 * Runs the main looper, starting and finishing activities, running services and answering
	 * permission requests as the app asks, until it is idle.
	 */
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
			// Robolectric logs each started activity on a second list too, with its request code
			int requestCode = next == null ? -1 : shadowOf(started).getNextStartedActivityForResult().requestCode;
			if (next != null && next.getComponent() != null) {
				start(next);
				changed = true;
			} else if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
				// the system's permission dialog: answerPermissions plays it
			} else if (next != null && requestCode >= 0 && current() != null) {
				request = next;
				requester = current();
			} else if (next != null) {
				handedOut.add(next);
			}
			changed |= runServices() | answerPermissions();
			if (!changed) {
				return;
			}
		}
	}

	/** Runs each service the app started, as the system does, and destroys the ones that have stopped themselves. */
	private boolean runServices() throws ClassNotFoundException {
		boolean changed = false;
		for (int i = services.size() - 1; i >= 0; i--) {
			if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
				System.out.println("service " + services.remove(i).destroy().get().getClass().getSimpleName() + " stopped");
				changed = true;
			}
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent == null) {
			return changed;
		}
		for (ServiceController<? extends Service> running : services) {
			if (running.get().getClass().getName().equals(intent.getComponent().getClassName())) {
				running.withIntent(intent).startCommand(0, services.size() + 1);
				return true;
			}
		}
		@SuppressWarnings("unchecked")
		Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		System.out.println("service " + type.getSimpleName() + " started");
		services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1));
		return true;
	}

	/** Answers the top activity's last permission request as a user who taps Allow. */
	private boolean answerPermissions() {
		ShadowActivity.PermissionsRequest asked = current() == null ? null : shadowOf(current()).getLastRequestedPermission();
		if (asked == null || asked == answered) {
			return false;
		}
		answered = asked;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
		int[] results = new int[asked.requestedPermissions.length];
		Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
		System.out.println("(allowed " + String.join(", ", asked.requestedPermissions) + ")");
		current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
		return true;
	}

	/**
	 * Plays the other app that the app asked for a picture: writes the picture to the request's
	 * output when it names one, and answers OK with the picture's uri (the gallery's, when the
	 * picture is in it).
	 */
	public void answer(String file) throws IOException, ClassNotFoundException {
		if (request == null) {
			throw new IllegalStateException("the app is asking no other app");
		}
		File picture = new File(file);
		if (!picture.isFile()) {
			throw new IllegalArgumentException("no picture file " + file);
		}
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Uri uri = output != null ? output : galleryUri(picture);
		if (output != null) {
			try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
				Files.copy(picture.toPath(), out);
			}
		}
		Intent asked = request;
		request = null;
		shadowOf(requester).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
		settle();
	}

	/** The picture's uri in the phone's media store, or its file uri when the gallery doesn't hold it. */
	private static Uri galleryUri(File picture) {
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " like ?", new String[] {picture.getAbsolutePath()}, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
			}
		}
		return Uri.fromFile(picture);
	}

	/** Holds a touch on a view for the given time (on the app's clock and for real), then lets go. */
	public void hold(String key, long millis) throws Exception {
		View view = find(key);
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		waitFor(millis);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** Recreates the top activity from its saved state, as the system does after a configuration change. */
	public void recreate() throws ClassNotFoundException {
		stack.get(stack.size() - 1).recreate();
		settle();
	}

	/** The phone's home button: the app goes to the background, its top activity paused and stopped. */
	public void home() throws ClassNotFoundException {
		if (!background && !stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
			background = true;
		}
		settle();
	}

	/** Opens the notification that shows the given text: the app comes to the foreground and the notification's intent is sent. */
	public void open(String text) throws Exception {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
			Notification notification = posted.getNotification();
			if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
					|| text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
					manager.cancel(posted.getTag(), posted.getId());
				}
				foreground();
				notification.contentIntent.send();
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("no notification showing \"" + text + "\"");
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
		if (background) {
			return roots;
		}
		if (current() != null) {
			roots.add(current().getWindow().getDecorView());
		}
		Dialog dialog = shownDialog();
		if (dialog != null) {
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

	/** The latest dialog while it shows: one of an activity below the current one is covered by it. */
	private Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context owner = dialog.getContext();
		while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		return owner instanceof Activity && owner != current() ? null : dialog;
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

	/** Presses back: the other app that was asked answers RESULT_CANCELED, else a dialog or the top activity takes it. */
	public void back() throws ClassNotFoundException {
		Dialog dialog = shownDialog();
		if (request != null) {
			Intent asked = request;
			request = null;
			shadowOf(requester).receiveResult(asked, Activity.RESULT_CANCELED, null);
		} else if (background) {
			// the phone's home screen takes it
		} else if (dialog != null) {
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
	 * The current screen: the activity, a toast shown and notifications posted since the last call,
	 * intents handed to other apps, a request waiting for another app's answer, then each visible
	 * view with its id name, class, text and state.
	 */
	public String screen() {
		StringBuilder out = new StringBuilder();
		out.append("== ").append(current() == null ? "(no screen)" : background ? "(the phone's home screen: the app is in the background)"
				: current().getClass().getSimpleName()).append('\n');
		if (ShadowToast.getLatestToast() != shownToast) {
			shownToast = ShadowToast.getLatestToast();
			out.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		}
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			if (shownNotifications.add(notification)) {
				out.append("notification \"").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append("\" \"")
						.append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
			}
		}
		for (Intent intent : handedOut) {
			out.append("to another app: ").append(intent.getAction()).append(' ').append(intent.getData()).append(' ').append(intent.getType()).append('\n');
		}
		handedOut.clear();
		if (request != null) {
			out.append("asking another app: ").append(request.getAction()).append(" (answer FILE, or back)\n");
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
