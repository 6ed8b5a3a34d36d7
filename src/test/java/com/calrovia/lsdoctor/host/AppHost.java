/*
 * Runs a session that a person drives from standard input. main reads lines on a daemon thread
 * into a queue kept in a system property, runs the test class through JUnitCore and exits with 1
 * if it failed. session() starts the server only when nothing answers on port 8080, sets up the
 * phone and launches the app. It then loops: take a line, split it, call the matching AppDriver
 * method and print the screen. A failing command prints its exception and the loop goes on; only
 * quit ends it, and the finally block stops a server the session started.
 */
package com.calrovia.lsdoctor.host;

import com.calrovia.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.content.pm.PackageManager;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the app for a person, with Robolectric as its host (not a test: surefire's default names
 * don't match it). It starts the stand-in server unless one answers on 127.0.0.1:8080, starts the
 * launcher activity on a phone connected to the clinic's Wi-Fi, with a camera, a microphone and a
 * gallery (the pictures of the folder named by host.pictures, or a few plain ones), prints the
 * screen and then takes commands from standard input (see {@link #COMMANDS}), where KEY is a view's
 * id name or its text. After each command it prints the screen again.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RecorderWritingItsFile.class)
public class AppHost {

	static final String COMMANDS = "commands: tap KEY | type KEY TEXT | pick KEY ROW | swipe KEY | hold KEY MS | back | home"
			+ " | open TEXT | answer FILE | wait [MS] | shot FILE | quit";

	/** Typed lines, read on a thread of main's (the sandbox that runs the session can't reach stdin). */
	static final String INPUT = "host.input";

	public static void main(String[] args) {
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		// System properties belong to the JVM, not to a class loader, so the test inside
		// Robolectric's sandbox finds this same queue; BlockingQueue is a JDK class, so the cast
		// there matches.
		System.getProperties().put(INPUT, lines);
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					lines.add(line);
				}
			} catch (java.io.IOException ignored) {
				// the end of input quits the session below
			}
			// quit is queued after the last line or after a read error, so the session ends once
			// input closes.
			lines.add("quit");
		});
		// A daemon thread doesn't keep the JVM running.
		reader.setDaemon(true);
		reader.start();
		Result result = new JUnitCore().run(AppHost.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		StandInServer server = null;
		if (!answers(8080)) {
			// host.data names the server's data folder; without it the server's default is used.
			server = StandInServer.start(8080, 8081, Paths.get(System.getProperty("host.data", StandInServer.DEFAULT_DATA)));
		}
		try {
			AppDriver.joinClinicWifi();
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
			String pictures = System.getProperty("host.pictures", "");
			Gallery.install(pictures.isEmpty() ? Gallery.plainPictures(3) : new File(pictures).getAbsoluteFile());
			System.out.println("the app's files: " + RuntimeEnvironment.getApplication().getExternalFilesDir(null));
			AppDriver app = new AppDriver();
			app.launch();
			app.waitFor(500);
			System.out.print(app.screen());
			@SuppressWarnings("unchecked")
			BlockingQueue<String> lines = (BlockingQueue<String>) System.getProperties().get(INPUT);
			while (true) {
				String line = lines.take();
				System.out.println("> " + line);
				// The limit of 3 keeps the rest of the line as the third word: "type et_phone a b"
				// gives type, et_phone and "a b". A blank line gives a single empty word.
				String[] words = line.trim().split("\\s+", 3);
				if (words[0].isEmpty()) {
					continue;
				}
				try {
					switch (words[0]) {
						// tap, open and answer join the words back with single spaces, so keys and
						// texts may hold spaces; a run of spaces becomes one.
						case "tap": app.tap(rest(words, 1)); break;
						case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
						// A missing or non-numeric argument throws here, and the catch below
						// prints it like any other failure.
						case "pick": app.pick(words[1], Integer.parseInt(words[2])); break;
						case "swipe": app.swipe(words[1]); break;
						case "hold": app.hold(words[1], Long.parseLong(words[2])); break;
						case "back": app.back(); break;
						case "home": app.home(); break;
						case "open": app.open(rest(words, 1)); break;
						case "answer": app.answer(rest(words, 1)); break;
						// wait with no number waits 2000 ms.
						case "wait": app.waitFor(words.length > 1 ? Long.parseLong(words[1]) : 2000); break;
						case "shot": app.shot(words[1]); System.out.println("saved " + words[1]); break;
						case "quit": return;
						default: System.out.println(COMMANDS);
					}
				} catch (Exception e) {
					System.out.println("! " + e);
				}
				System.out.print(app.screen());
			}
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	private static String rest(String[] words, int from) {
		StringBuilder text = new StringBuilder(words[from]);
		for (int i = from + 1; i < words.length; i++) {
			text.append(' ').append(words[i]);
		}
		return text.toString();
	}

	private static boolean answers(int port) {
		// A 300 ms connect timeout keeps the check short when nothing listens.
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}
}
