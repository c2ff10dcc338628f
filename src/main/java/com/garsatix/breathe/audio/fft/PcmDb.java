/*
 * Converts PCM byte buffers to normalized samples and back, turns samples into level values on a
 * logarithmic scale, and applies a clamped gain to 16-bit audio. The static methods share no
 * state. pcm2dB and realPcm2dB both decode through bytes2doubles and average the squared samples
 * before taking the logarithm. amplifyPCMData reads 16-bit pairs through getShort and writes them
 * back little-endian.
 */
package com.garsatix.breathe.audio.fft;

public class PcmDb {
    /**
     * 增益(dB)
     */
    double db = 4;

    /**
     * factor = 10 ^ (db/20)
     */
    private double factor = Math.pow(10, db / 20);

    /**
     * 将浮点数转为byte格式音频数据
     *
     * @param samples         声音数据的每个采样
     * @param bitsPerSample   每个采样的比特数
     * @param bLittleEndian   是否为小端模式
     * @return                byte格式的音频数据
     */
    public static byte[] floats2bytes(float[] samples, int bitsPerSample,
                                      boolean bLittleEndian)
    {

        // The full-scale value is 128 for 8-bit and 32768 for 16-bit. For 4 bytes, (1 << 31) - 1
        // wraps in int arithmetic to Integer.MAX_VALUE.
        int sample_byte_len = bitsPerSample / 8;
        float max_value;
        if(sample_byte_len == 1) {
            max_value = (1 << 7);
        } else if(sample_byte_len == 4) {
            max_value = (1 << 31) - 1;
        } else { // 2
            max_value = (1 << 15);
        }
        byte[] buf = new byte[samples.length * sample_byte_len];
        for(int i = 0; i < samples.length; i++) {
            // The scaled value is truncated toward zero and its low bytes are emitted lowest
            // first. Here true means little-endian, the opposite sense of the flag the readers
            // take. For example, 0.5 at 16 bits gives 16384, bytes 00 40 little-endian.
            long int_value = (long) (samples[i] * max_value);
            for(int j = 0; j < sample_byte_len; j++) {
                byte b = (byte) (int_value & 0xff);
                if(bLittleEndian) {
                    buf[i * sample_byte_len + j] = b;
                } else {
                    buf[i * sample_byte_len + sample_byte_len - j - 1] = b;
                }
                int_value >>= 8;
            }
        }
        return buf;
    }

    /**
     * 将byte格式音频数据转为浮点数
     *
     * @param buf             byte数据
     * @param samples         返回的浮点数数组
     * @param bitsPerSample   每个采样的比特数
     * @param bBigEndian      是否为大端模式
     */
    public static void bytes2doubles(byte[] buf, double[] samples, int bitsPerSample,
                                     boolean bBigEndian) {
        // samples.length sets how many values are decoded; buf must hold at least that many times
        // sample_byte_num bytes.
        int sample_byte_num = bitsPerSample / 8;
        for(int i=0; i < samples.length; i++) {
            int int_value = 0;
            for (int j = 0; j < sample_byte_num; j++) {
                int packed = buf[i * sample_byte_num + j] & 0xff;
                // Each byte is shifted to its place: the first byte is highest for big-endian and
                // lowest for little-endian.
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
            // Casting to byte or short restores the sign before scaling to [-1, 1). For example,
            // 16-bit little-endian bytes 00 C0 give 0xC000, short -16384, sample -0.5. Sizes other
            // than 1, 2 or 4 bytes leave samples[i] unchanged.
            if(sample_byte_num == 1) {
                samples[i] = (byte)(int_value & 0xff) / (double)128.0; // 8bit
            } else if(sample_byte_num == 2) {
                samples[i] = (short)(int_value & 0xffff) / (double) 32768.0; // 16bit
            } else if(sample_byte_num == 4) {
                samples[i] = int_value / (double) 2147483648.0; // 32bit
            }
        }
    }
    /**
     * 将pcm的byte流转化为dB流
     *
     * @param buf             byte数据
     * @param blockSize       分组的大小
     * @param bitsPerSample   每个采样的比特数
     * @param bBigEndian      是否为大端模式
     * @return                dB分组后的平均dB
     */
    public static double[] pcm2dB(byte[] buf, int blockSize, int bitsPerSample,
                                  boolean bBigEndian) {
        int sample_byte_num = bitsPerSample / 8;
        int block_len = buf.length / sample_byte_num;
        double []samples = new double[block_len];
        bytes2doubles(buf, samples, bitsPerSample, bBigEndian);

        // Only whole blocks are used: 1000 samples with blockSize 160 give 6 values and the last
        // 40 samples are dropped. A blockSize of 0 throws ArithmeticException.
        int n = block_len / blockSize;
        double []dB = new double[n];
        for(int i = 0; i < n; i++) {
            // 1.规格化数据后再得到dB
            dB[i] = 0.0;
            for(int j = 0; j < blockSize; j++) {
                int index = i * blockSize + j;
                dB[i] += samples[index] * samples[index];
            }
            dB[i] /= blockSize;
            dB[i] = (dB[i] / 408.0); // 规整了

            // A silent block has mean square 0, and Math.log10(0) is negative infinity, so its
            // value is negative infinity.
            dB[i] = (Math.log10(dB[i]) + 12) * 10; // 规整了
        }
        return dB;
    }

    /**
     * 将pcm的byte流转化为dB值
     *
     * @param buf             byte数据
     * @param bitsPerSample   每个采样的比特数
     * @param bBigEndian      是否为大端模式
     * @return                整段的平均dB, 小于0时返回0
     */
    public static double realPcm2dB(byte[] buf, int bitsPerSample,boolean bBigEndian) {
        int sample_byte_num = bitsPerSample / 8;
        int block_len = buf.length / sample_byte_num;
        double []samples = new double[block_len];
        bytes2doubles(buf, samples, bitsPerSample, bBigEndian);
        // 1.规格化数据后再得到dB
        double dB = 0.0;
        for(int j = 0; j < block_len; j++) {
            dB += samples[j] * samples[j];
        }
        // Empty input gives 0.0 / 0, which is NaN and passes the clamp below unchanged.
        dB /= block_len;
        dB = (dB / 408.0); // 规整了

        dB = (Math.log10(dB) + 12) * 10; // 规整了
        // Negative results, including negative infinity from silence, are raised to 0.
        if(dB < 0) {
            dB = 0;
        }
        return dB;
    }
    /**
     * 16位pcm声音数据增益
     * @param pcmDataBuf    原始数据
     * @param readLength    缓冲数据区有效长度
     * @param OutBuf        增益后的数据
     * @param bitsPerSample PCM 8bit 16bit, 只处理16bit
     * @param scale 放大倍数
     * @return  返回0
     */
    public static int amplifyPCMData(byte[] pcmDataBuf, int readLength, byte[] OutBuf, int bitsPerSample,float scale) {

        if(16 == bitsPerSample){
            Short short1 = null;
            float temp=0.0f;
            // Steps through readLength bytes two at a time, so both buffers must hold readLength
            // bytes; other bit depths leave OutBuf untouched.
            for(int i=0;i<readLength;i+=2){
                //用short来表示16bit
                short1 = getShort(pcmDataBuf,i);

                //用float来乘增益
                temp=(float)(short1.shortValue()*scale);

                // 防止溢出
                if(temp < Short.MAX_VALUE && temp > Short.MIN_VALUE){
                    short1=(short)temp;
                }else if(temp>Short.MAX_VALUE){
                    short1 = Short.MAX_VALUE;
                }else if(temp<Short.MIN_VALUE){
                    short1 = Short.MIN_VALUE;
                }
                // 小端写回: 低字节在前
                OutBuf[i] =  (byte) (short1 & 0xFF);
                OutBuf[i+1] =(byte) ((short1 >> 8)  & 0xFF );

            }
        }
        return 0;
    }
    //获取一个16bit的数据
    private static short getShort(byte[] bytes, int index){
        // The low byte is masked to unsigned and the high byte is sign-extended into the upper
        // bits, so bytes 0x34, 0x12 give 0x1234.
        return (short)(  ((bytes[index] & 0xff) |  (bytes[index + 1] << 8)));
    }

    /**
     * short[] 转 byte[]
     * @param shorts short[]
     * @return byte[]
     */
    private static byte[] shortArrayToByteArray(short[] shorts) {
        final byte[] bytes = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            bytes[i * 2] = (byte) (shorts[i] & 0xFF);
            // Each short becomes two bytes, low byte first, matching the order getShort reads.
            bytes[i * 2 + 1] = (byte) ((shorts[i] & 0xFF00) >> 8);
        }
        return bytes;
    }
}
