/*
 * Stand-in for the JDK's removed com.sun.image.codec.jpeg codec: holds the quality that
 * JPEGImageEncoder hands to javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	float quality = 0.75f;

	/**
	 * quality runs from 0 to 1; javax.imageio's writer writes baseline JPEG anyway, so
	 * forceBaseline changes nothing.
	 */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	} // method setQuality

} // class JPEGEncodeParam
