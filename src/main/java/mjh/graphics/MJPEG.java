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

import mjh.util.MExtensionFilter;

/**
 * Static JPEG helpers built on the com.sun.image.codec.jpeg codec. Every IOException prints a
 * message and ends the JVM with System.exit(0), so callers never receive a failure and the exit
 * status is 0.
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
	
	public static BufferedImage loadJPEG(File file) {
		
		BufferedImage image = null;
		
		try {
			
			JPEGImageDecoder decoder =
				JPEGCodec.createJPEGDecoder(
						new FileInputStream(file));
			
			image = decoder.decodeAsBufferedImage();
			
		} catch (IOException e) {
			System.out.println("het gaat fout bij het inlezen!");
			System.exit(0);
		} // try
		
		return image;
		
	} // method loadJPEG

	public static BufferedImage loadJPEG(byte[] data) {
		
		BufferedImage image = null;
		
		JPEGImageDecoder decoder =
			JPEGCodec.createJPEGDecoder(
					new ByteArrayInputStream(data));
		
		try {image = decoder.decodeAsBufferedImage();
		} catch (IOException e) {
			System.out.println("het gaat fout bij loadJPEG(byte[] data)!");
			System.exit(0);
		} // try
		
		return image;
		
	} // method loadJPEG

	public static void saveAsJPEG(BufferedImage image, String fileName) {
		
		saveAsJPEG(image, new File(fileName));
		
	} // method saveAsJPEG
	
	public static void saveAsJPEG(BufferedImage image, File file) {
		
		try {
			
			JPEGImageEncoder encoder =
				JPEGCodec.createJPEGEncoder(
						new FileOutputStream(file));
			JPEGEncodeParam param =
				encoder.getDefaultJPEGEncodeParam(image);
			// Quality 1.0 is the top of the 0..1 scale; false leaves baseline unforced.
			param.setQuality(1.f, false);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(image);
			
		} catch (IOException e) {
			System.out.println("het gaat fout in saveAsJPEG!");
			System.exit(0);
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
		// The last three characters are replaced by "jpg", e.g. "plot.png" gives "plot.jpg" and
		// "plot.jpeg" gives "plot.jjpg". Names shorter than three characters throw
		// StringIndexOutOfBoundsException.
		chooseFileSave.setSelectedFile(new File(
				defaultFileName.substring(0, defaultFileName.length()-3)
				+ "jpg"));
		int statusFileSave =
			chooseFileSave.showSaveDialog(component);
		// Cancel or a dialog error saves nothing.
		if (statusFileSave == JFileChooser.APPROVE_OPTION) {
			saveAsJPEG(image, chooseFileSave.getSelectedFile());
		} // if
		
	} // method chooseFileAndSaveAsJPEG

	
} // class MJPEG
