package com.cynero.test;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PcmFile {

    private static final String TAG = "PcmFile";
    private static final int BUFFER_SIZE = 4096;
    private int bufferPointer;
    private byte[] buffer = new byte[BUFFER_SIZE];
    private int bytesPerSample;
    private float floatScale;
    private float floatOffset;
    private int validBits;
    private int numChannels;
    private File file;
    private FileOutputStream oStream;


    private PcmFile() {
    }

    /**
     * Creates a new <code>PcmFile</code> instance that writes raw PCM samples to the given file.
     *
     * @param file A File object representing the PCM file to write.
     * @return A PcmFile instance.
     * @throws FileNotFoundException if the file cannot be opened for writing
     */
    public static PcmFile newPcmFile(File file, int numChannels, int validBits)
            throws FileNotFoundException {

        PcmFile pcmFile = new PcmFile();
        pcmFile.file = file;
        pcmFile.numChannels = numChannels;
        // Rounds up to whole bytes, e.g. 12 bits takes 2 bytes and 24 bits takes 3.
        pcmFile.bytesPerSample = (validBits + 7) / 8;
        pcmFile.validBits = validBits;

        pcmFile.oStream = new FileOutputStream(file);
        if (pcmFile.validBits > 8) {
            pcmFile.floatOffset = 0;
            // Signed samples at full scale, e.g. 16 bits gives 2^15 - 1 = 32767, so -1.0 to 1.0
            // maps to -32767 to 32767.
            pcmFile.floatScale = Long.MAX_VALUE >> (64 - pcmFile.validBits);
        } else {
            pcmFile.floatOffset = 1;
            // Unsigned samples centred by the offset of 1, e.g. 8 bits gives 127.5, so -1.0 maps
            // to 0 and 1.0 to 255.
            pcmFile.floatScale = 0.5f * ((1 << pcmFile.validBits) - 1);
        }
        pcmFile.bufferPointer = 0;

        return pcmFile;
    }

    private LocalAnalyse mAnalyse = new LocalAnalyse();

    /**
     * Denoises the given raw audio bytes, pads the result back to the original
     * sample count with its last sample and writes it to this <code>PcmFile</code>.
     *
     * @param bytes Raw audio bytes.
     */
    public void writeFrames(byte[] bytes) {

        float[] sampleBuffer = mAnalyse.transPCM(bytes);
        int length1 = sampleBuffer.length;

        Log.e(TAG, "去噪前数据长度:" + length1);

        Denoiser denoiser = new Denoiser(8000, 0.4f, 30, 0.15f, 5);

        float[] process = denoiser.process(sampleBuffer);

        int length = process.length;
        Log.e(TAG, "去噪后数据长度:" + length);

        // Only a shorter result is padded; a longer one is written whole.
        if (length < length1) {

            float[] tempFloat = new float[length1];

            System.arraycopy(process, 0, tempFloat, 0, length);

            float flo = process[length - 1];

            for (int i = process.length; i < length1; i++) {
                tempFloat[i] = flo;
            }

            process = tempFloat;
        }

        Log.e(TAG, "音频补位后的长度:" + process.length);


        writeFrames(process, 0, process.length);

    }

    /**
     * Write an array of frames to this <code>PcmFile</code> object.
     *
     * @param sampleBuffer Array of frames to be written.
     * @return The number of frames written, fewer than {@code numFramesToWrite} if a write fails.
     */
    public int writeFrames(float[] sampleBuffer, int numFramesToWrite) {
        return writeFrames(sampleBuffer, 0, numFramesToWrite);
    }

    /**
     * Write an array of frames to this <code>PcmFile</code> object.
     *
     * @param sampleBuffer Array of frames to be written.
     * @param offset       Offset in buffer at which to start writing frames.
     * @return The number of frames written, fewer than {@code numFramesToWrite} if a write fails.
     */
    public int writeFrames(float[] sampleBuffer, int offset, int numFramesToWrite) {
        for (int f = 0; f < numFramesToWrite; f++) {
            for (int c = 0; c < numChannels; c++) {
                // The cast truncates toward zero. Input is read as interleaved channels, so the
                // array needs offset + numFramesToWrite * numChannels elements.
                long temp = (long) ((float) floatScale * (floatOffset + sampleBuffer[offset]));
                try {
                    writeSample(temp);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "writeSample error:" + e);
                    return f;
                }
                offset++;
            }
        }
        return numFramesToWrite;
    }

    // Writes the sample little-endian into the buffer, flushing it to the stream when full
    private void writeSample(long val) throws IOException {
        for (int b = 0; b < bytesPerSample; b++) {
            // The buffer is flushed before the next byte goes in, so a full buffer stays pending
            // until more data or close.
            if (bufferPointer == BUFFER_SIZE) {
                oStream.write(buffer, 0, BUFFER_SIZE);
                bufferPointer = 0;
            }
            buffer[bufferPointer] = (byte) (val & 0xFF);
            val >>= 8;
            bufferPointer++;
        }
    }

    public void close() throws IOException {
        if (oStream != null) {
            try {
                if (bufferPointer > 0) {
                    oStream.write(buffer, 0, bufferPointer);
                    bufferPointer = 0;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "close error:" + e);
                throw e;
            } finally {
                FileOutputStream stream = oStream;
                // Cleared even after a failed close, so a second close does nothing.
                oStream = null;
                stream.close();
            }
        }
    }

    public long size() {

        if (file == null) {
            return 0L;
        }

        // Counts only bytes already on disk, so up to BUFFER_SIZE bytes still held in the buffer
        // are missing until close.
        return file.length();
    }
}
