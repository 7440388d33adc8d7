/*
 * Checks MImage, MJPEG and MDrawList by their pixels: JPEG saving to a file or to bytes and
 * loading back, JPEG errors, clearing under a scaling transform and the rows of a colour list.
 * Colours pass when within 30 per channel, since JPEG compression shifts them.
 */
package mjh.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MGraphicsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void assertNear(Color expected, int rgb) {
		Color actual = new Color(rgb);
		assertTrue("expected " + expected + " but was " + actual,
				Math.abs(expected.getRed() - actual.getRed()) < 30
				&& Math.abs(expected.getGreen() - actual.getGreen()) < 30
				&& Math.abs(expected.getBlue() - actual.getBlue()) < 30);
	}

	private static void assertRedAndBlue(BufferedImage image) {
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
		// Samples lie well inside each half, away from the colour edge at x 20 that JPEG blurs.
		assertNear(Color.red, image.getRGB(5, 15));
		assertNear(Color.blue, image.getRGB(34, 15));
	}

	/** Whether this process still holds a descriptor open on the file (Linux /proc). */
	private static boolean isOpen(File file) throws IOException {
		// toRealPath resolves symbolic links, so the path matches the targets the /proc/self/fd
		// entries point to.
		Path path = file.toPath().toRealPath();
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				try {
					if (Files.readSymbolicLink(descriptor).equals(path)) return true;
				} catch (IOException e) {
					// the descriptor of the listing itself is gone by now
				}
			}
		}
		return false;
	}

	@Test
	public void jpegSavedToFileAndBytesLoadsBack() throws Exception {
		MImage image = new MImage(40, 30);
		Graphics2D g2D = image.getGraphics2D();
		g2D.setPaint(Color.red);
		g2D.fillRect(0, 0, 20, 30);
		g2D.setPaint(Color.blue);
		g2D.fillRect(20, 0, 20, 30);

		File file = new File(folder.getRoot(), "image.jpg");
		MJPEG.saveAsJPEG(image, file.getPath());
		// saveAsJPEG must leave no descriptor open on the file.
		assertFalse(isOpen(file));
		assertRedAndBlue(MJPEG.loadJPEG(file));

		byte[] data = MJPEG.saveAsJPEG(image);
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertEquals((byte)0xFF, data[0]);
		assertEquals((byte)0xD8, data[1]);
		assertRedAndBlue(MJPEG.loadJPEG(data));
	}

	@Test
	public void jpegErrorsReachTheCaller() throws Exception {
		File missing = new File(folder.getRoot(), "missing/image.jpg");
		// The folder missing does not exist, so both the save and the load fail.
		assertThrows(IOException.class, () -> MJPEG.saveAsJPEG(new MImage(40, 30), missing));
		assertThrows(IOException.class, () -> MJPEG.loadJPEG(missing));
		assertThrows(IOException.class, () -> MJPEG.loadJPEG("no jpeg".getBytes("UTF-8")));
	}

	@Test
	public void aRedrawClearsTheWholeImageUnderAScalingTransform() {
		// Under scale 0.5 the 80 by 60 fill covers all 40 by 30 pixels; a clear of 40 by 30 user
		// units would cover only 20 by 15, leaving (35, 25) red.
		MImage image = new MImage(40, 30, Color.white, Color.black, AffineTransform.getScaleInstance(0.5, 0.5));
		Graphics2D g2D = image.getGraphics2D();
		g2D.setPaint(Color.red);
		g2D.fillRect(0, 0, 80, 60);

		image.setBackgroundColor(Color.white);

		assertNear(Color.white, image.getRGB(35, 25));
	}

	@Test
	public void drawListPaintsEachSwatchInItsRow() {
		Hashtable<String, Color> colors = new Hashtable<String, Color>();
		colors.put("n", Color.red);
		colors.put("T", Color.green);
		MImage image = new MImage(200, 100);

		// List at (10, 10) with rows 30 apart: rows start at y 10 and 40, so y 13 and 43 lie just
		// inside each swatch.
		new MDrawList(colors, new String[]{"n", "T"}, 10, 10, 30).draw(image.getGraphics2D());

		// Each swatch is 20 pixels wide and starts at the top of its row, y + i*deltaY.
		assertNear(Color.red, image.getRGB(20, 13));
		assertNear(Color.green, image.getRGB(20, 43));
		// Only two names, so the third row's place stays white.
		assertNear(Color.white, image.getRGB(20, 70));
	}

}
