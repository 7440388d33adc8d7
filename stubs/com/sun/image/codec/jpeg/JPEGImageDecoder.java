/*
 * Stand-in for the JDK's removed com.sun.image.codec.jpeg codec: reads one JPEG image from a
 * stream with javax.imageio's JPEG reader.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class JPEGImageDecoder {

	private InputStream in;

	JPEGImageDecoder(InputStream in) {
		this.in = in;
	} // constructor JPEGImageDecoder

	/**
	 * A stream that holds no JPEG image gives an IOException.
	 */
	public BufferedImage decodeAsBufferedImage() throws IOException {
		ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
		ImageInputStream stream = ImageIO.createImageInputStream(in);
		try {
			reader.setInput(stream);
			return reader.read(0);
		} finally {
			reader.dispose();
			stream.close();
		} // try
	} // method decodeAsBufferedImage

} // class JPEGImageDecoder
