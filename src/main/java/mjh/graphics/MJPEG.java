package mjh.graphics;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageDecoder;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mjh.util.MExtensionFilter;

/**
 * Static JPEG helpers built on the com.sun.image.codec.jpeg codec. Loading and saving to a file
 * hand an IOException to the caller; chooseFileAndSaveAsJPEG shows it in a message dialog.
 */
public class MJPEG {

	/*
	 * Constructor
	 */
	
	public MJPEG() {
	} // constructor MJPEG
	
	/*
	 * Static access
	 */
	
	public static BufferedImage loadJPEG(File file) throws IOException {
		
		BufferedImage image = null;
		
		try (FileInputStream in = new FileInputStream(file)) {
			
			JPEGImageDecoder decoder =
				JPEGCodec.createJPEGDecoder(in);
			
			image = decoder.decodeAsBufferedImage();
			
		} // try
		
		return image;
		
	} // method loadJPEG

	public static BufferedImage loadJPEG(byte[] data) throws IOException {
		
		BufferedImage image = null;
		
		JPEGImageDecoder decoder =
			JPEGCodec.createJPEGDecoder(
					new ByteArrayInputStream(data));
		
		image = decoder.decodeAsBufferedImage();
		
		return image;
		
	} // method loadJPEG

	public static void saveAsJPEG(BufferedImage image, String fileName) throws IOException {
		
		saveAsJPEG(image, new File(fileName));
		
	} // method saveAsJPEG
	
	public static void saveAsJPEG(BufferedImage image, File file) throws IOException {
		
		try (FileOutputStream out = new FileOutputStream(file)) {
			
			JPEGImageEncoder encoder =
				JPEGCodec.createJPEGEncoder(out);
			JPEGEncodeParam param =
				encoder.getDefaultJPEGEncodeParam(image);
			// Quality 1.0 is the top of the 0..1 scale; false leaves baseline unforced.
			param.setQuality(1.f, false);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(image);
			
		} // try
		
	} // method saveAsJPEG
	
	/**
	 * In-memory variant that returns the encoded bytes instead of writing a file.
	 */
	public static byte[] saveAsJPEG(BufferedImage image) {
		
		ByteArrayOutputStream mos = new ByteArrayOutputStream();
		JPEGImageEncoder encoder =
			JPEGCodec.createJPEGEncoder(mos);
		JPEGEncodeParam param =
			encoder.getDefaultJPEGEncodeParam(image);
		param.setQuality(1.f, false);
		encoder.setJPEGEncodeParam(param);
		
		try {encoder.encode(image);
		} catch (IOException e) {
			System.out.println("het gaat fout in saveAsJPEG!");
			System.exit(0);
		} // try
		
		return mos.toByteArray();
		
	} // method saveAsJPEG

	public static void chooseFileAndSaveAsJPEG(
			BufferedImage image,
			String defaultDirectoryName,
			String defaultFileName,
			Component component) {
		
		// choose file via chooseFileSave (dialog) and
		// write resulting image in jpg format
		
		JFileChooser chooseFileSave =
			new JFileChooser(defaultDirectoryName);
		chooseFileSave.setFileFilter(
				new MExtensionFilter("(*.jpg)", ".jpg"));
		// The extension after the last '.' becomes ".jpg", e.g. "plot.jpeg" gives "plot.jpg"; a
		// name without one gets ".jpg" added.
		int dot = defaultFileName.lastIndexOf('.');
		chooseFileSave.setSelectedFile(new File(
				(dot < 0 ? defaultFileName : defaultFileName.substring(0, dot))
				+ ".jpg"));
		int statusFileSave =
			chooseFileSave.showSaveDialog(component);
		// Cancel or a dialog error saves nothing; a failed save is shown in a message dialog.
		if (statusFileSave == JFileChooser.APPROVE_OPTION) {
			try {saveAsJPEG(image, chooseFileSave.getSelectedFile());
			} catch (IOException e) {
				JOptionPane.showMessageDialog(component,
						"het gaat fout in saveAsJPEG!\n" + e.getMessage());
			} // try
		} // if
		
	} // method chooseFileAndSaveAsJPEG

	
} // class MJPEG
