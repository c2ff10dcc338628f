/*
 * Holds a radix-2 FFT that returns magnitudes, helpers that decode PCM and build a Hanning window,
 * and a check over a whole recording. calcSTFT creates an instance and calls init with a
 * power-of-two size. It then windows and zero-pads each frame and sums the FFT magnitudes into one
 * value per frame. analyse decodes 16-bit big-endian PCM at 8000 samples per second and gets one
 * such sum per second from calcSTFT. It then compares the spread of a leading segment with that of
 * the segment after it.
 */
package com.garsatix.breathe.audio.fft;

import com.garsatix.breathe.utils.UtilsKt;

public class STFT {

    private int size;  // 快速傅里叶变换的大小，必须是2的幂次

    private float[] datas = null;   // 要变换的数据

    /**
     * reversePos sets this to log2(size) as a side effect; the stage loop in FFT reads it only
     * after the permutation loop has called reversePos.
     */
    private int total = 0;         // 对数据size的位数的统计, 以2为底

    private float[] reverseData = null;  // 位逆序后的值

    private Complex[] twiddles = null;   // 旋转因子


    /**
     * 初始化
     * size快速傅里叶变换的大小,必须是2的幂次
     */
    private void init(int size) {
        this.size = size;
        twiddles = new Complex[size];
        double perParam = 2 * Math.PI / this.size;
        // Entry i is w^i with w = cos(2π/size) - j·sin(2π/size), so each butterfly can look up its
        // factor by index.
        for(int i = 0; i < size; i++) {
            Complex temp = new Complex(Math.cos(perParam), -Math.sin(perParam)); // 公式, e^(-2 * pi * k / N)
            twiddles[i] = temp.power(i);
        }
    }

    /**
     * 计算m的pos位的位逆序
     * @param m 表示要置换的数值, 为二进制值
     * @return 返回位逆序后的值
     */
    private int reversePos(int m) {
        // Counts halvings of size until it reaches zero: size 8 goes 8, 4, 2, 1, 0, so n is 4 and
        // n - 1 = 3 bits are reversed.
        int k = this.size;
        int n = 0;
        while(k != 0) {
            k = k / 2;
            n += 1;
        }
        int out = 0;
        // Reads the lowest n - 1 bits of m from least to most significant and pushes them in
        // reverse. With size 8, m = 1 (001) gives 4 (100) and m = 6 (110) gives 3 (011).
        for(int i = 0; i < n-1; i++) {
            int m2 = (m >> i) & 0x01;
            out = (out << 1) | m2;
        }
        this.total = n-1;
        return out;
    }

    /**
     * 蝶形运算
     * @param data 要变换的数据
     * @return 变换后的结果
     */
    public float[] FFT(float[] data) {
        // size stays 0 until init runs, so a fresh instance returns null here.
        if(this.size < 1 || data == null || data.length < 1)
            return null;
        this.datas = data;
        this.reverseData = new float[data.length];

        // data.length must equal size, because the reversed index can reach size - 1.
        for(int i = 0; i < this.datas.length; i++) {
            this.reverseData[i] = this.datas[reversePos(i)];
        }

        final Complex[] result = new Complex[reverseData.length];
        for(int i=0; i < result.length; i++) {
            result[i] = new Complex(reverseData[i], 0);
        }
        // Stage i merges groups of groupLen = 2^(i+1) values, and the twiddle stride y_x equals
        // size / groupLen. With size 8, stage 0 uses only twiddles[0] and the last stage uses
        // twiddles[0..3].
        for(int i = 0; i < this.total; i++) {
            int groupCount = this.size / (int)(Math.pow(2, i + 1));
            int groupLen = this.size / groupCount;
            for(int j = 0;  j < groupCount; j++) {
                for(int k = 0; k < groupLen / 2; k++) {

                    int pos = j * groupLen + k;
                    Complex x1 = result[pos].clone();
                    int y_x = (int)Math.pow(2, (this.total - i - 1));
                    Complex x2 = result[pos + groupLen / 2].multiple(twiddles[k * y_x]);
                    result[pos] = x1.plus(x2);
                    result[pos + groupLen / 2] = x1.minus(x2);
                }
            }
        }
        // Returns the magnitude of every bin, covering both halves of the spectrum.
        float[] returns = new float[result.length];
        for(int i=0; i < returns.length; i++) {
            returns[i] = (float)result[i].abs();
        }
        return returns;
    }
    /**
     * 将byte格式音频数据转为浮点数
     * @param buf             byte数据
     * @param samples         返回的浮点数数组
     * @param bitsPerSample   每个采样的比特数
     * @param bBigEndian      是否为大端模式
     */
    public static void bytes2floats(byte[] buf, float[] samples, int bitsPerSample,
                                    boolean bBigEndian) {
        int sample_byte_num = bitsPerSample / 8;
        for(int i=0; i < samples.length; i++) {
            int int_value = 0;
            for (int j = 0; j < sample_byte_num; j++) {
                int packed = buf[i * sample_byte_num + j] & 0xff;
                if(bBigEndian) {
                    for(int k=0; k < sample_byte_num - j - 1; k++) {
                        packed <<= 8;
                    }
                } else {
                    for(int k=0; k < j; k++) {
                        packed <<= 8;
                    }
                }
                int_value |= packed;
            }
            // Decodes the same way as PcmDb.bytes2doubles but into floats; Analyse.calcPerSec and
            // analyse pass their PCM through here.
            if(sample_byte_num == 1) {
                samples[i] = (byte)(int_value & 0xff) / (float)128.0; // 8bit
            } else if(sample_byte_num == 2) {
                samples[i] = (short)(int_value & 0xffff) / (float) 32768.0; // 16bit
            } else if(sample_byte_num == 4) {
                samples[i] = int_value / (float) 2147483648.0; // 32bit
            }
        }
    }

    // 汉宁窗口生成
    public static float[] hanning(int windowSize) {
        if(windowSize < 1) {
            return new float[0];
        }
        if(windowSize == 1) {
            return new float[] {1.0f};
        }
        float[] window = new float[windowSize];
        for(int i = 0; i < windowSize; i++) {
            // The endpoints are 0 and the centre is 1; windowSize 5 gives 0, 0.5, 1, 0.5, 0.
            window[i] = (float)(0.5 - 0.5 * Math.cos(i * 2 * Math.PI / (windowSize - 1)));
        }
        return window;
    }

    public static float[] calcSTFT(float[] wavData, int smplesPerSec, int hop_length, int win_length, int n_fft) {
        // A frame is rate / hop_length samples long and frames start win_length seconds apart. The
        // call from analyse, (8000, 4, 1, 2000), gives 2000-sample frames every 8000 samples,
        // covering the first quarter of each second.
        int hop_length_number = Math.round((float) smplesPerSec / hop_length); // 每帧的采样数
        int hop_length_num = win_length * smplesPerSec; // 帧移
        int length = wavData.length;
        // This is a ceiling division of the span after the first frame. For example, 80000 samples
        // give (78000 + 7999) / 8000 = 10 frames, one per whole second.
        int frames_num = (Math.abs(length - hop_length_number) + hop_length_num - 1

        ) / hop_length_num; // wavData.length 能等分成多少份

        float[] windows = hanning(hop_length_number); // 汉宁窗
        float[] returns = new float[frames_num]; // 构造返回结果(帧)
        STFT fft = new STFT(); // fft计算对象
        // The FFT size is the smallest power of two that holds one frame, and the rest is zero-padded.
        int fft_size = 1;
        while(fft_size < hop_length_number) fft_size <<= 1;
        fft.init(fft_size); // 补零到2的幂次个点做FFT
        for(int i=0; i < frames_num; i++){
            float[] buf = new float[fft_size];
            for(int j=0; j < hop_length_number; j++){
                // Frame positions past the end of the signal are left at zero.
                if(i * hop_length_num + j >= length) {
                    buf[j] = 0;
                } else {
                    buf[j] = wavData[i * hop_length_num + j] * windows[j]; // 补充0，加窗
                }
            }
            float[] stft = fft.FFT(buf);
            // 累加该帧所有点的幅值
            returns[i] = 0;
            // All fft_size bins are summed, so the mirrored half of the spectrum counts too.
            for (int j=0; j < stft.length; j++) {
                returns[i] += stft[j];
            }

        }
        return returns;
    }


    public static boolean analyse(byte[] pcmData,int otherStart,int apneaStart) throws Exception {
        // Both segment lengths are in seconds and must be at least 1.
        if(otherStart < 1 || apneaStart < 1 || pcmData==null){
            throw new Exception("参数错误");
        }
        int pcmLength = pcmData.length;
        int totalLength = otherStart+apneaStart;
        // 16000 bytes is one second of 16-bit samples at 8000 per second. The length must lie
        // strictly within one second of otherStart + apneaStart seconds, so 10 seconds accepts
        // 144001 to 175999 bytes.
        int len = 8000*2;
        if(pcmLength>(totalLength-1)*len && pcmLength<(totalLength+1)*len){
            float[] floats = new float[8000*totalLength];
            // 1. 换算成采样数据
            STFT.bytes2floats(java.util.Arrays.copyOf(pcmData, len*totalLength), floats, 16, true);
            float[] wavData = calcSTFT(floats,8000,4,1,2000);
            float max = 0;
            // A min of 0 means unset, so a zero sum is never kept as the minimum and a segment of
            // all zeros fails.
            float min = 0;
            for(int i=0;i<otherStart;i++){
                if(wavData[i]>max){
                    max=wavData[i];
                }
                if(wavData[i]<min || min==0){
                    min=wavData[i];
                }
            }
            // The first segment must vary: its largest frame sum must be more than twice its
            // smallest, so min 10 with max 25 passes.
            if(min==0 || max/min<=2){
                return false;
            }
            max = 0;
            min = 0;
            for(int i=otherStart;i<otherStart+apneaStart;i++){
                if(wavData[i]>max){
                    max=wavData[i];
                }
                if(wavData[i]<min || min==0){
                    min=wavData[i];
                }
            }
            // The second segment must be flat, with max / min below 1.5; for example, min 4 with
            // max 5 gives 1.25 and returns true.
            if(min!=0){
                if(max/min<1.5){
                   return true;
                }
            }
            return false;
        }
        // A length outside the accepted window is logged through UtilsKt.LSLogE and returns false
        // instead of throwing.
        UtilsKt.LSLogE("STFT 数据长度不匹配");
        return false;
    }
}
