/*
 * Backs the media store with an in-test content provider that lists real PNG files written to a
 * temporary folder. The test starts the selector from a plain host activity and builds the
 * selector screen from the captured intent. It then feeds the screen's result intent back to
 * ImageSelector.handleResult by hand. Pictures load off the main thread, so the test polls the
 * grid until it fills.
 */
package com.calrovia.module.image.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.bean.Image;
import com.calrovia.module.image.selector.ui.activity.ImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The image selector job: ImageSelector opens the selector, which lists the phone's pictures by
 * folder, takes up to the maximum (one more is refused with the app's message) and hands the
 * picked ones back to the ImageSelector's listener.
 */
@RunWith(AppTestRunner.class)
public class ImageSelectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The media store: the pictures of the test, newest first as the loader asks. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the test share the same rows;
         * the test clears it before adding pictures.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private void addPicture(String dir, String name, long modified) throws Exception {
        File d = new File(folder.getRoot(), dir);
        d.mkdirs();
        File file = new File(d, name);
        // A real 40 by 30 PNG is written, so the path exists on disk and its length is non-zero.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        // columns: data, display name, date modified, size, id
        FakeMediaStore.rows.add(new Object[]{file.getPath(), name, modified, file.length(), FakeMediaStore.rows.size() + 1});
    }

    /**
     * Sleeps 10 ms and idles the main looper until the grid has items, for at most 200 rounds or
     * about two seconds. On timeout it returns quietly, and the count assertion after it then
     * fails.
     */
    private static void settle(GridView grid) throws InterruptedException {
        for (int i = 0; i < 200 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsAFolderPicksUpToTheMaximumAndHandsThemBack() throws Exception {
        FakeMediaStore.rows.clear();
        // Modified times of 300, 200 and 100 put the rows newest first: c.png, b.png, then a.png.
        addPicture("Camera", "c.png", 300);
        addPicture("Camera", "b.png", 200);
        addPicture("Download", "a.png", 100);
        // Registered under the authority media, which is the one the platform media store uses.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Image> handedBack = new ArrayList<>();
        ImageSelector selector = new ImageSelector(host).setMaxCount(2).setListener(new ImageSelector.ImageSelectListener() {
            @Override
            public void onImagesSelected(ArrayList<Image> images) {
                handedBack.addAll(images);
            }
        });
        selector.start(true);
        // The host only records the intent it started, so the selector screen is built from that
        // intent here.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());

        ImageSelectorActivity screen = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid_image);
        settle(grid);
        assertEquals(3, grid.getAdapter().getCount());

        // the folders: all pictures, then each directory
        ListView folders = (ListView) screen.findViewById(R.id.list_folder);
        assertEquals(3, folders.getAdapter().getCount());
        // Position 2 is the Download folder, whose single picture replaces the grid; position 0
        // brings back all three.
        folders.performItemClick(null, 2, 2);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Download", ((TextView) screen.findViewById(R.id.tv_folder)).getText().toString());
        folders.performItemClick(null, 0, 0);
        assertEquals(3, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        // Picks c.png and a.png, at positions 0 and 2 of the newest-first grid.
        grid.performItemClick(null, 2, 2);
        assertEquals(getString(screen, R.string.image_selector_progress_finish, 2, 2),
                ((TextView) screen.findViewById(R.id.tvNumber)).getText().toString());

        // b.png would be a third pick over the maximum of two, so it is refused with a toast.
        grid.performItemClick(null, 1, 1);
        Toast refused = ShadowToast.getLatestToast();
        assertNotNull(refused);
        assertEquals("最多选择2张图片", ((TextView) refused.getView().findViewById(R.id.td_content_tv)).getText().toString());

        screen.findViewById(R.id.tvNumber).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // The host forwards no results here, so the request code, result code and intent are
        // handed to handleResult directly.
        selector.handleResult(request.requestCode, shadowOf(screen).getResultCode(), result);
        assertEquals(2, handedBack.size());
        assertTrue(handedBack.get(0).getPath().endsWith("Camera/c.png"));
        // The listener receives the picks in the order c.png, then a.png.
        assertTrue(handedBack.get(1).getPath().endsWith("Download/a.png"));
    }

    private static String getString(Activity activity, int id, Object... args) {
        return activity.getString(id, args);
    }
}
