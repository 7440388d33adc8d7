/*
 * Stand-in for the JDK's removed com.sun.image.codec.jpeg codec: a small replacement with only the
 * members that mjh.graphics.MJPEG calls. The work is handed on to javax.imageio's JPEG reader and
 * writer.
 */
package com.sun.image.codec.jpeg;

import java.io.InputStream;
import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageDecoder createJPEGDecoder(InputStream in) {
		return new JPEGImageDecoder(in);
	} // method createJPEGDecoder

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	} // method createJPEGEncoder

} // class JPEGCodec
