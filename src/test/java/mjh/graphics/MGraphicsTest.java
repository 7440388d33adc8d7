package mjh.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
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
		assertNear(Color.red, image.getRGB(5, 15));
		assertNear(Color.blue, image.getRGB(34, 15));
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
		assertRedAndBlue(MJPEG.loadJPEG(file));

		byte[] data = MJPEG.saveAsJPEG(image);
		assertEquals((byte)0xFF, data[0]);
		assertEquals((byte)0xD8, data[1]);
		assertRedAndBlue(MJPEG.loadJPEG(data));
	}

	@Test
	public void drawListPaintsEachSwatchInItsRow() {
		Hashtable<String, Color> colors = new Hashtable<String, Color>();
		colors.put("n", Color.red);
		colors.put("T", Color.green);
		MImage image = new MImage(200, 100);

		new MDrawList(colors, new String[]{"n", "T"}, 10, 10, 30).draw(image.getGraphics2D());

		// Each swatch is 20 pixels wide and starts at the top of its row, y + i*deltaY.
		assertNear(Color.red, image.getRGB(20, 13));
		assertNear(Color.green, image.getRGB(20, 43));
		assertNear(Color.white, image.getRGB(20, 70));
	}

}
