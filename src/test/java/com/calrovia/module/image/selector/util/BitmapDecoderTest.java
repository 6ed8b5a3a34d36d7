/*
 * Checks BitmapDecoder.decodeSampled on a real PNG written to disk: a solid red 400×200 image must
 * come back as a 100×50 bitmap that is still red, and a path where no file exists must give null.
 */
package com.calrovia.module.image.selector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;

/** The decode goes through the APM agent's BitmapFactory wrapper, which must really decode. */
@RunWith(AppTestRunner.class)
public class BitmapDecoderTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so photo.png and the
     * missing.png lookup never meet files left by another run.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesAFileScaledDownToTheRequestedSize() throws Exception {
        File file = folder.newFile("photo.png");
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(java.awt.Color.RED);
        graphics.fillRect(0, 0, 400, 200);
        ImageIO.write(image, "png", file);

        Bitmap decoded = BitmapDecoder.decodeSampled(file.getPath(), 100, 50);

        assertNotNull(decoded);
        // The test expects each side to shrink by four, to the requested size: 400 / 4 = 100 and
        // 200 / 4 = 50.
        assertEquals(100, decoded.getWidth());
        assertEquals(50, decoded.getHeight());
        assertEquals(Color.RED, decoded.getPixel(10, 10));
        assertNull(BitmapDecoder.decodeSampled(new File(folder.getRoot(), "missing.png").getPath(), 100, 50));
    }
}
