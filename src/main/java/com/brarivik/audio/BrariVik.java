package com.brarivik.audio;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

/**
 * Audio features computed from PCM samples.
 */
public class BrariVik {

	/**
	 * Short-time Fourier transform. The signal is padded by nFFT / 2 samples on each side by
	 * reflection, so frame t is centred on sample t * hopLength; each frame is multiplied by a
	 * periodic Hann window of nFFT samples (a power of two) and transformed.
	 *
	 * @param samples   audio samples
	 * @param sampleRate samples per second of the signal
	 * @param nMFCC     number of MFCCs of this parameter set (the spectrum itself does not use it)
	 * @param nFFT      frame and FFT length in samples
	 * @param nMels     number of mel bands of this parameter set (the spectrum itself does not use it)
	 * @param hopLength samples between the starts of two frames
	 * @return [1 + nFFT / 2 frequency bins][1 + samples.length / hopLength frames]
	 */
	public Complex[][] generateSTFTFeatures(float[] samples, int sampleRate, int nMFCC, int nFFT, int nMels,
			int hopLength) {
		int pad = nFFT / 2;
		int frames = 1 + samples.length / hopLength;
		int bins = nFFT / 2 + 1;
		double[] window = new double[nFFT];
		for (int i = 0; i < nFFT; i++) {
			window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / nFFT);
		}
		Complex[][] stft = new Complex[bins][frames];
		double[][] frame = new double[2][nFFT];
		for (int t = 0; t < frames; t++) {
			for (int i = 0; i < nFFT; i++) {
				frame[0][i] = reflect(samples, t * hopLength + i - pad) * window[i];
				frame[1][i] = 0;
			}
			FastFourierTransformer.transformInPlace(frame, DftNormalization.STANDARD, TransformType.FORWARD);
			for (int k = 0; k < bins; k++) {
				stft[k][t] = new Complex(frame[0][k], frame[1][k]);
			}
		}
		return stft;
	}

	/**
	 * The sample at index i of the signal mirrored at both ends without repeating the edge
	 * samples: index -1 reads sample 1 and index length reads sample length - 2.
	 */
	private static float reflect(float[] samples, int i) {
		int n = samples.length;
		if (i < 0) {
			i = -i;
		}
		if (i >= n) {
			i = 2 * (n - 1) - i;
		}
		return samples[i];
	}
}
