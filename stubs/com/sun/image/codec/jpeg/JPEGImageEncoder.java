/*
 * Stand-in for the JDK's removed com.sun.image.codec.jpeg codec: writes one image to a stream with
 * javax.imageio's JPEG writer, at the quality of the JPEGEncodeParam that was set.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

	private OutputStream out;
	private JPEGEncodeParam param = new JPEGEncodeParam();

	JPEGImageEncoder(OutputStream out) {
		this.out = out;
	} // constructor JPEGImageEncoder

	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
		return new JPEGEncodeParam();
	} // method getDefaultJPEGEncodeParam

	public void setJPEGEncodeParam(JPEGEncodeParam param) {
		this.param = param;
	} // method setJPEGEncodeParam

	/**
	 * The stream is flushed, not closed.
	 */
	public void encode(BufferedImage image) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam writeParam = writer.getDefaultWriteParam();
		writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		writeParam.setCompressionQuality(param.quality);
		ImageOutputStream stream = ImageIO.createImageOutputStream(out);
		try {
			writer.setOutput(stream);
			writer.write(null, new IIOImage(image, null, null), writeParam);
		} finally {
			writer.dispose();
			stream.close();
		} // try
		out.flush();
	} // method encode

} // class JPEGImageEncoder
