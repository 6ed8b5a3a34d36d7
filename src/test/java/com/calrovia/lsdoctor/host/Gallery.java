/*
 * Serves the media store's image queries under Robolectric from one folder's picture files plus
 * any files added through scan_file. install registers a single instance for the media store's
 * authority. query, call and openFile all start from pictures(), which lists the folder sorted by
 * path, appends the scanned files and gives each file a lasting id. Ids stay in ids across calls,
 * so a uri handed out earlier keeps naming the same file. A query keeps the rows matching the
 * uri's id, one "COLUMN like ?" filter and one sort column, then projects them.
 */
package com.calrovia.lsdoctor.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The host phone's gallery: the media store's provider, answering the image queries (a picture's
 * data path, name, modification date, size and id; a {@code like ?} filter on a column; an order
 * by one column; one picture by its uri) from the picture files of one folder and the files
 * scanned into it (a camera's output), and opening a picture's file by its uri.
 */
public class Gallery extends ContentProvider {

	/**
	 * The order here is the row layout. query fills each row in this order and column() maps a
	 * name to its index, so index 4 is the id that the uri filter reads. A new column needs the
	 * row array in query extended too.
	 */
	private static final String[] COLUMNS = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};
	/**
	 * Matches the whole name by extension, case-insensitively: "A.JPEG" and "b.jpg" pass,
	 * "c.png.txt" does not.
	 */
	private static final Pattern PICTURE = Pattern.compile("(?i).*\\.(png|jpe?g|gif|bmp|webp)");
	/**
	 * Chosen by index modulo the length, so a sixth picture is red again.
	 */
	private static final int[] PLAIN_COLOURS = {Color.RED, Color.rgb(0, 150, 0), Color.BLUE, Color.rgb(230, 160, 0), Color.MAGENTA};

	private final File folder;

	/** Each file's id, given when it is first seen. */
	private final Map<File, Long> ids = new LinkedHashMap<>();

	/** The files scanned into the store from outside the folder. */
	private final Set<File> scanned = new LinkedHashSet<>();

	private Gallery(File folder) {
		this.folder = folder;
	}

	/** Makes the pictures of the folder the phone's gallery. */
	public static void install(File folder) {
		// Robolectric's resolver finds providers by authority, so after registration any media
		// store query in the app reaches this gallery.
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// Each install builds a fresh instance, so ids and scanned files start empty.
		Gallery gallery = new Gallery(folder);
		// attachInfo gives the provider its context and authority as the platform would, and also
		// runs onCreate.
		gallery.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
	}

	/** Makes the given number of small plain pictures (one colour each, the last one newest) in the phone's Pictures folder, and returns it. */
	public static File plainPictures(int count) throws IOException {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		folder.mkdirs();
		for (int i = 0; i < count; i++) {
			// Named plain1.png, plain2.png and so on, so the name sort in pictures() follows
			// creation order only up to nine files; plain10 sorts before plain2.
			File file = new File(folder, "plain" + (i + 1) + ".png");
			Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(PLAIN_COLOURS[i % PLAIN_COLOURS.length]);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// Whole seconds back from now, newest last: with count 3, the files get now-3s, now-2s
			// and now-1s. Steps of a second keep the times distinct after query divides them down
			// to seconds.
			file.setLastModified(System.currentTimeMillis() - (count - i) * 1000L);
		}
		return folder;
	}

	@Override
	public boolean onCreate() {
		// Nothing to prepare, since the constructor already holds all state.
		return true;
	}

	/** The pictures of the folder, then the scanned files, with their ids. */
	private synchronized Map<File, Long> pictures() {
		// Synchronized because call adds to scanned on another thread, and the lambda below reads
		// ids.size().
		List<File> files = new ArrayList<>();
		// listFiles gives null for a missing folder; then only scanned files are listed.
		File[] listed = folder.listFiles();
		if (listed != null) {
			// Sorting by path means first-seen ids follow name order.
			Arrays.sort(listed);
			for (File file : listed) {
				if (file.isFile() && PICTURE.matcher(file.getName()).matches()) {
					files.add(file);
				}
			}
		}
		// A scanned file that is also in the folder appears twice in files, but the map below
		// keeps one entry at its first position.
		files.addAll(scanned);
		Map<File, Long> pictures = new LinkedHashMap<>();
		for (File file : files) {
			// Rechecked so that deleted files and scanned paths that don't exist drop out. Their
			// ids stay in ids and are never reused.
			if (file.isFile()) {
				// The new id is the count before insertion plus one, so the first file gets 1 and
				// the second 2. Because ids only grows, the numbers never repeat.
				pictures.put(file, ids.computeIfAbsent(file, f -> ids.size() + 1L));
			}
		}
		return pictures;
	}

	/**
	 * Matches the uri's last segment against each id's text: ".../media/2" gives the file with id
	 * 2. An unknown id throws FileNotFoundException, as openFile's contract expects.
	 */
	private File picture(Uri uri) throws FileNotFoundException {
		for (Map.Entry<File, Long> picture : pictures().entrySet()) {
			if (String.valueOf(picture.getValue()).equals(uri.getLastPathSegment())) {
				return picture.getKey();
			}
		}
		throw new FileNotFoundException("the gallery has no picture " + uri);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<Object[]> rows = new ArrayList<>();
		for (Map.Entry<File, Long> picture : pictures().entrySet()) {
			File file = picture.getKey();
			// lastModified is in milliseconds and the column holds seconds: 5999 ms becomes 5.
			rows.add(new Object[] {file.getAbsolutePath(), file.getName(), file.lastModified() / 1000, file.length(), picture.getValue()});
		}
		String id = uri.getLastPathSegment();
		// Only an all-digit last segment means a single item. The collection uri ends in "media",
		// so it keeps every row.
		if (id != null && id.matches("\\d+")) {
			rows.removeIf(row -> !id.equals(String.valueOf(row[4])));
		}
		if (selection != null) {
			String[] filter = selection.trim().split("\\s+");
			// Only the three-token form passes, such as "_display_name LIKE ?". A compound or
			// equality filter throws instead of being silently ignored, and only the first
			// argument is read.
			if (filter.length != 3 || !filter[1].equalsIgnoreCase("like") || !filter[2].equals("?")) {
				throw new UnsupportedOperationException("the gallery answers only COLUMN like ?: " + selection);
			}
			int column = column(filter[0]);
			Pattern like = like(selectionArgs[0]);
			// Compared as text, so numeric columns such as size match by their decimal digits.
			rows.removeIf(row -> !like.matcher(String.valueOf(row[column])).matches());
		}
		if (sortOrder != null) {
			// The first token names the column and an optional second "desc" reverses it. "a, b"
			// fails in column() because the comma is kept. The list sort is stable, so ties keep
			// id order.
			String[] order = sortOrder.trim().split("\\s+");
			int column = column(order[0]);
			// Each column holds a single type (String or Long), so the cast compares like with
			// like.
			Comparator<Object[]> byColumn = Comparator.comparing(row -> (Comparable<Object>) row[column]);
			rows.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? byColumn.reversed() : byColumn);
		}
		// A null projection means every column in COLUMNS order; an unknown name throws from
		// column().
		String[] names = projection == null ? COLUMNS : projection;
		MatrixCursor cursor = new MatrixCursor(names);
		for (Object[] row : rows) {
			Object[] values = new Object[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = row[column(names[i])];
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	/** MediaStore.scanFile: the file (its path the argument) joins the store and is answered with its uri there. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			throw new UnsupportedOperationException("the gallery has no call " + method);
		}
		// scanned is a set, so scanning the same path twice keeps one entry and one id.
		File file = new File(arg);
		synchronized (this) {
			scanned.add(file);
		}
		Bundle out = new Bundle();
		// The fresh listing gives a new file its id. Id 3, for example, is answered as the
		// external images uri ending in /3, under EXTRA_STREAM.
		out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures().get(file)));
		return out;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The mode string, such as "r", is parsed to open flags; an unknown id throws from
		// picture().
		return ParcelFileDescriptor.open(picture(uri), ParcelFileDescriptor.parseMode(mode));
	}

	private static int column(String name) {
		// Exact, case-sensitive name lookup; an unknown name throws IllegalArgumentException.
		int index = Arrays.asList(COLUMNS).indexOf(name);
		if (index < 0) {
			throw new IllegalArgumentException("the gallery has no column " + name);
		}
		return index;
	}

	/** SQL's LIKE, case-insensitive: % any run of characters, _ any one. */
	private static Pattern like(String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			// Every other character is quoted, so "%.png" becomes ".*" plus a literal dot and
			// "png", and it matches "plain1.PNG".
			regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
		}
		// DOTALL lets % span line breaks as SQL's LIKE does.
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// All writes throw; the store changes only through the folder and scan_file.
		throw new UnsupportedOperationException("the gallery is read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the gallery is read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the gallery is read-only");
	}
}
