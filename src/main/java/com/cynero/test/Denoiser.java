/*
 * Removes stationary noise from a float signal in one call to process, which owns all per-call
 * state: the averaged noise magnitudes, plus a complex buffer and a magnitude buffer that spectrum
 * overwrites for each frame. The constructor fixes the hop, frame length, power-of-two FFT size
 * and window, so one instance can serve many signals with the same settings. process first only
 * averages the leading frames into the noise estimate, then rebuilds the output frame by frame
 * while still adapting that estimate. Nothing here reads or writes isSlowDenoiser.
 */
package com.cynero.test;

import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

/**
 * 谱减法降噪：分帧（汉宁窗，帧移半帧）做FFT，每个频点的幅值减去噪声幅值的估计、相位不变，逆变换后重叠相加。
 * 噪声估计先取开头noiseFrames帧幅值的平均；之后能量不超过噪声估计2倍的帧视为只有噪声，按noiseUpdate的权重更新估计。
 * 输出与输入等长，采样值限制在[-1, 1]。
 */
public class Denoiser {

    /**
     * 本机处理1分钟音频耗时达到50秒时为true（测速后设置），随本地分析结果上报
     */
    public static boolean isSlowDenoiser = false;

    private static final float NOISE_FRAME_RATIO = 2.0f;//能量不超过噪声估计的这个倍数，视为噪声帧

    private final int hop;//帧移（采样点数）
    private final int frameLen;//帧长，两个帧移
    private final int fftSize;//FFT点数，不小于帧长的2的幂
    private final float noiseUpdate;
    private final float gainFloor;
    private final int noiseFrames;
    private final float[] window;

    /**
     * @param sampleRate  采样率
     * @param noiseUpdate 噪声帧更新噪声估计时该帧所占的权重（0到1）
     * @param frameMs     帧长，毫秒
     * @param gainFloor   每个频点的最小增益，留一点底噪，避免"音乐噪声"
     * @param noiseFrames 开头用来估计噪声的帧数
     */
    public Denoiser(int sampleRate, float noiseUpdate, int frameMs, float gainFloor, int noiseFrames) {
        // Integer division truncates: 16000 Hz and 25 ms give 16000 * 25 / 1000 / 2 = 200, so
        // frameLen is 400 and fftSize rounds up to 512; the lower bound of 1 keeps the frame loop
        // in process advancing.
        this.hop = Math.max(1, sampleRate * frameMs / 1000 / 2);
        this.frameLen = hop * 2;
        int size = 1;
        while (size < frameLen) {
            size <<= 1;
        }
        this.fftSize = size;
        this.noiseUpdate = noiseUpdate;
        this.gainFloor = gainFloor;
        this.noiseFrames = noiseFrames;
        // 周期汉宁窗，帧移半帧时重叠相加处处为1，增益全为1时输出等于输入
        this.window = new float[frameLen];
        for (int i = 0; i < frameLen; i++) {
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / frameLen));
        }
    }

    public float[] process(float[] samples) {
        int n = samples.length;
        int bins = fftSize / 2 + 1;
        double[][] spec = new double[2][fftSize];
        double[] mag = new double[bins];
        double[] noise = new double[bins];
        int counted = 0;
        // Only frames lying fully inside the signal are averaged; a signal shorter than frameLen
        // leaves counted at 0 and the estimate all zero, so nonzero bins then get gain max(1,
        // gainFloor).
        for (int f = 0; f < noiseFrames && f * hop + frameLen <= n; f++) {
            spectrum(samples, f * hop, spec, mag);
            for (int k = 0; k < bins; k++) {
                noise[k] += mag[k];
            }
            counted++;
        }
        for (int k = 0; k < bins && counted > 0; k++) {
            noise[k] /= counted;
        }

        float[] out = new float[n];
        // 从-hop开始、到结尾后半帧为止（越界处补0），每个采样点都由两帧覆盖
        for (int start = -hop; start < n; start += hop) {
            spectrum(samples, start, spec, mag);
            double frameEnergy = 0;
            double noiseEnergy = 0;
            for (int k = 0; k < bins; k++) {
                frameEnergy += mag[k] * mag[k];
                noiseEnergy += noise[k] * noise[k];
            }
            // Compares summed squared magnitudes, and the update runs before the gains are
            // computed, so a frame judged as noise already feeds into its own gains.
            if (frameEnergy <= NOISE_FRAME_RATIO * noiseEnergy) {
                for (int k = 0; k < bins; k++) {
                    // Exponential moving average: with noiseUpdate 0.1, an estimate of 2 and a
                    // magnitude of 4 give 2 + 0.1 * 2 = 2.2.
                    noise[k] += noiseUpdate * (mag[k] - noise[k]);
                }
            }
            for (int i = 0; i < fftSize; i++) {
                int k = i < bins ? i : fftSize - i;//实信号频谱共轭对称，镜像频点用同一增益
                // A bin with magnitude 4 and noise 3 gets 1 - 0.75 = 0.25 unless gainFloor is
                // higher; noise at or above the magnitude, or a zero magnitude, falls back to
                // gainFloor.
                double gain = mag[k] > 0 ? Math.max(1 - noise[k] / mag[k], gainFloor) : gainFloor;
                spec[0][i] *= gain;
                spec[1][i] *= gain;
            }
            // STANDARD normalization divides the inverse by fftSize, so with every gain at 1 the
            // real part gives back the windowed frame.
            FastFourierTransformer.transformInPlace(spec, DftNormalization.STANDARD, TransformType.INVERSE);
            for (int i = 0; i < frameLen; i++) {
                int idx = start + i;
                if (idx >= 0 && idx < n) {
                    out[idx] += (float) spec[0][i];
                }
            }
        }
        for (int i = 0; i < n; i++) {
            out[i] = Math.max(-1f, Math.min(1f, out[i]));
        }
        return out;
    }

    /**
     * 从start开始取一帧（越界处为0）加窗、补0到fftSize后做FFT，spec存复数频谱，mag存前bins个频点的幅值
     */
    private void spectrum(float[] samples, int start, double[][] spec, double[] mag) {
        for (int i = 0; i < fftSize; i++) {
            int idx = start + i;
            // Positions past frameLen or outside the signal read as zero, which pads the frame at
            // -hop and the partial frames at the end.
            spec[0][i] = i < frameLen && idx >= 0 && idx < samples.length ? samples[idx] * window[i] : 0;
            spec[1][i] = 0;
        }
        FastFourierTransformer.transformInPlace(spec, DftNormalization.STANDARD, TransformType.FORWARD);
        for (int k = 0; k < mag.length; k++) {
            mag[k] = Math.sqrt(spec[0][k] * spec[0][k] + spec[1][k] * spec[1][k]);
        }
    }
}
