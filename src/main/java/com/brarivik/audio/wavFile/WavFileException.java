package com.brarivik.audio.wavFile;

/***
 * <P>
 * Custom exception for wav file.
 * </P>
 **/
public class WavFileException extends Exception {

	/**
	 * Fixed serial version keeps serialized instances readable across rebuilds.
	 */
	private static final long serialVersionUID = 1L;

	public WavFileException(String message) {
		super(message);
	}
}
