/*
 * Exercises several DevUtil helpers. These are building a looping GIF from a folder of frame
 * files, the GifWriter encoder, removing duplicate photo booth items by id, copying files with and
 * without overwrite, reading file names and contents, and the tap-delay guard. GIF output is read
 * back through javax.imageio, so the encoder is checked against a separate decoder.
 */
package com.telmetia.boomoji.utils.generalutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
public class DevUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes an 8x8 PNG in the given color whose top-left 4x4 quarter is fully transparent. Once
     * scaled to 4x4, pixel (0,0) should be transparent and pixels (2,2) and (3,3) should carry the
     * color.
     */
    private static void png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                bitmap.setPixel(x, y, 0x00000000);
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void framesOfAFolderBecomeALoopingGifInNameOrder() throws Exception {
        File folder = tmp.newFolder("gif_3");
        // b.png is written before a.png. Since the red a.png must become frame 0, createGif has to
        // order frames by file name, not by the list order.
        png(new File(folder, "b.png"), 0xFF0000FF);
        png(new File(folder, "a.png"), 0xFFFF0000);
        // A folder path with a trailing slash, ".../gif_3/", maps to the sibling file
        // ".../gif_3.gif".
        String gifPath = DevUtil.getGifFileName(folder.getPath() + "/");
        assertEquals(folder.getPath() + ".gif", gifPath);
        String[] names = folder.list();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(new File(folder, name).getPath());
        }

        // On success createGif returns the path it wrote. The frames come out 4 pixels wide,
        // matching the size arguments.
        assertEquals(gifPath, DevUtil.createGif(gifPath, paths, 66, 4, 4));

        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
        ImageReader reader = readers.next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(gifPath))) {
            reader.setInput(in);
            // getNumImages(true) scans the whole stream, so this checks that each of the two files
            // became exactly one frame.
            assertEquals(2, reader.getNumImages(true));
            BufferedImage first = reader.read(0);
            BufferedImage second = reader.read(1);
            assertEquals(4, first.getWidth());
            assertEquals(0xFFFF0000, first.getRGB(2, 2));
            assertEquals(0xFF0000FF, second.getRGB(3, 3));
            // Alpha 0 at (0,0) shows that the source's transparency survives scaling and encoding.
            assertEquals(0, first.getRGB(0, 0) >>> 24);
        }
        // NETSCAPE2.0 is the tag of the GIF application block that makes an animation loop.
        // ISO-8859-1 maps each byte to one char, so the ASCII tag can be searched in the raw
        // bytes.
        assertTrue(new String(Files.readAllBytes(new File(gifPath).toPath()), StandardCharsets.ISO_8859_1).contains("NETSCAPE2.0"));
        // An empty frame list yields "" instead of a path.
        assertEquals("", DevUtil.createGif(gifPath, new ArrayList<String>(), 66, 4, 4));
    }

    @Test
    public void lzwCodesLongFramesLikeADecoderReadsThem() throws Exception {
        // 97 × 83 = 8051 pixels in varied colors makes a long frame, so the LZW coder runs far
        // past a few short codes.
        int w = 97;
        int h = 83;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // The top byte forces every pixel to be opaque. The multiply-and-mask spreads the
            // colors over the 24-bit RGB range.
            pixels[i] = 0xFF000000 | (int) ((i * 2654435761L) & 0xFFFFFF);
        }
        File gif = tmp.newFile("noise.gif");
        try (OutputStream out = new FileOutputStream(gif)) {
            // GifWriter.write takes a list of ARGB pixel arrays, the width and the height, and
            // streams straight to the given output.
            DevUtil.GifWriter.write(out, Arrays.asList(pixels), w, h, 7);
        }
        BufferedImage image = ImageIO.read(gif);
        for (int i = 0; i < pixels.length; i++) {
            // The expected color is whatever the decoder's palette holds at GifWriter's own index
            // for the pixel. This compares the encoder's reduced color, not the original, and the
            // message names the failing pixel.
            int index = DevUtil.GifWriter.index(pixels[i]);
            int expected = image.getColorModel().getRGB(index);
            assertEquals("pixel " + i, expected, image.getRGB(i % w, i / w));
        }
    }

    private static PhotoBoothItemModel item(String id) throws Exception {
        PhotoBoothItemModel model = new PhotoBoothItemModel();
        // Sets the private id field through reflection so items with chosen ids can be built.
        Field field = PhotoBoothItemModel.class.getDeclaredField("id");
        field.setAccessible(true);
        field.set(model, id);
        return model;
    }

    @Test
    public void duplicatePhotoBoothItemsAreDroppedById() throws Exception {
        PhotoBoothItemModel a = item("1");
        PhotoBoothItemModel b = item("2");
        PhotoBoothItemModel a2 = item("1");
        PhotoBoothItemModel none = item(null);
        // Only a2 is dropped, as a later copy of id "1". Both null-id items are kept, so null ids
        // never count as duplicates of each other. Five items in gives four out, in the order a,
        // b, none, then the second null item.
        ArrayList<PhotoBoothItemModel> result = DevUtil.removeDuplicteDatass(new ArrayList<>(Arrays.asList(a, b, a2, none, item(null))));
        assertEquals(4, result.size());
        assertTrue(result.get(0) == a && result.get(1) == b && result.get(2) == none);
    }

    @Test
    public void copiesKeepAnExistingTargetUnlessRewritten() throws Exception {
        File from = tmp.newFile("v.mp4");
        Files.write(from.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        File to = new File(tmp.getRoot(), "BooMoji/out/v.mp4");
        // The target's folders BooMoji/out do not exist yet, and copyfile creates them.
        DevUtil.copyfile(from, to, false);
        assertEquals("new", new String(Files.readAllBytes(to.toPath()), StandardCharsets.UTF_8));
        Files.write(to.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // With rewrite set to false an existing target is left as it is, so "old" stays.
        DevUtil.copyfile(from, to, false);
        assertEquals("old", new String(Files.readAllBytes(to.toPath()), StandardCharsets.UTF_8));
        // With rewrite set to true the target is replaced with the source's content.
        DevUtil.copyfile(from, to, true);
        assertEquals("new", new String(Files.readAllBytes(to.toPath()), StandardCharsets.UTF_8));
        assertEquals("v.mp4", DevUtil.getFileName(to.getPath()));
        assertEquals("new", DevUtil.getFileContent(to));
        // A missing file reads as "" instead of throwing.
        assertEquals("", DevUtil.getFileContent(new File(tmp.getRoot(), "missing.json")));
    }

    @Test
    public void tapsWithinTheDelayAreRefused() {
        // A zero delay always returns true. A 60000 ms delay right after a true call returns
        // false, because less time than the delay has passed.
        assertTrue(DevUtil.isFastClick(0));
        assertFalse(DevUtil.isFastClick(60000));
        assertTrue(DevUtil.isFastClick(0));
    }
}
