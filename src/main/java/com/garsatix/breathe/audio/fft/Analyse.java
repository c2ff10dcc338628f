/*
 * Turns raw PCM into one value per second, then scans such per-second series for quiet stretches
 * and loud stretches. calcPerSec decodes the bytes with STFT.bytes2floats and runs
 * BrariVik.generateSTFTFeatures. It then averages the magnitudes in each column. calcMinValue,
 * calApnea and calSnore treat each array index as a second and report ranges under the keys
 * startSec and endSec. The audio format is kept in static fields, so setParam changes it for every
 * instance. setParam must run before calcPerSec unless the input is 16-bit mono little-endian at
 * 8000 samples per second.
 */
package com.garsatix.breathe.audio.fft;

import com.brarivik.audio.BrariVik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Analyse {
    /**
     * These fields are static, so every instance shares them; the defaults describe 16-bit mono
     * little-endian audio at 8000 samples per second.
     */
    private static int smplesPerSec = 8000;
    private static int channels = 1;
    private static int bitsPerSample = 16;
    private static boolean isBigEndian = false;
    public static final int startTimes = 1740;
    public void setParam(int _bitsPerSample, int _smplesPerSec, int _channels, boolean _bBigEndian) {
        bitsPerSample = _bitsPerSample;
        smplesPerSec = _smplesPerSec;
        channels = _channels;
        isBigEndian = _bBigEndian;
    }
    /**
     * 最低音量检测
     * 数据少于1740个时返回-1
     */
    public float calcMinValue(float[] wavData){
        // An empty or short array returns -1 before wavData[0] is read, so callers must treat -1
        // as no result.
        if(wavData.length<startTimes){
            return -1;
        }
        float minValue = wavData[0];
        for(int i=0;i<wavData.length;i++){
            if(minValue>wavData[i]){
                minValue=wavData[i];
            }
        }
        return minValue;
    }

    /**
     * 呼吸暂停检测
     * 不高于 最低音量+阈值 并持续 10 到 120 个数字, 视为呼吸暂停
     * 结束后的值大于 1 时视为明显
     * @param wavData
     * @param min 最低音量
     * @return
     */
    public List<HashMap<String,Integer>> calApnea(float[] wavData,double min){
        if(wavData.length<10){
            return new ArrayList<> ();
        }
        // The margin depends on the minimum itself. For min 0.65 the margin is 0.05 and the
        // threshold is 0.70; for 0.69 the margin is 0.03; from 0.7 upward it is 0.01.
        double ratio = 0.03;
        if(min<0.68){
            ratio = 0.05;
        }else if(min>=0.7){
            ratio = 0.01;
        }
        double ratioValue = min+ratio;
        List<HashMap<String,Integer>> apneaData = new ArrayList<>();
        for(int i=0;i<wavData.length;i++){
            if(wavData[i]>ratioValue){
                continue;
            }
            // Counts the run of values at or below the threshold that starts at i; endTime stops
            // on the first louder index or at the array length.
            int count = 1;
            int endTime = i+1;
            for(;endTime<wavData.length;endTime++){
                if(wavData[endTime]>ratioValue){
                    break;
                }
                count++;
            }
            // Runs shorter than 10 or longer than 120 are dropped. For example, indices 5 to 19
            // quiet and index 20 loud give count 15, kept as startSec 5, endSec 19.
            if(count<10 || count>120){
                i=endTime;
                continue;
            }
            HashMap<String, Integer> apnea = new HashMap<>();
            apnea.put("startSec",i);
            apnea.put("endSec",endTime-1);
            apnea.put("obvious",0);
            //wavData[endTime] 或下一个值大于1时，大概率是有气流
            if(wavData.length > endTime+1 &&(wavData[endTime]>1 || wavData[endTime+1]>1)){
                apnea.put("obvious",1);
            }
            apneaData.add(apnea);
            // Index endTime is either above the threshold or past the end, so skipping it with i++
            // loses no run.
            i=endTime;
        }
        return apneaData;
    }

    /**
     * 打鼾检测
     *     // 60秒内至少10个数字不低于阈值视为打鼾
     * @param wavData
     * @return
     */
    public List<HashMap<String,Integer>> calSnore(float[] wavData){
        if(wavData.length<10){
            return new ArrayList<> ();
        }
        List<HashMap<String,Integer>> snoreData = new ArrayList<>();
        float maxValue = 0.8f;
        for(int i=0;i<wavData.length;i++){
            if(wavData[i]<maxValue){
                continue;
            }
            int count=1;
            // 以60秒为一个检测窗口
            int lastTime = -1;
            // The window covers i and the next 59 indices, clipped at the array end; lastTime
            // records the first loud index after i.
            for(int j=i+1;j<i+60&&j<wavData.length;j++){
                if(wavData[j]>=maxValue){
                    if(-1==lastTime){
                        lastTime=j;
                    }
                    count++;
                }
            }
            if(count>=10){
                HashMap<String, Integer> afterSnore = new HashMap<>();
                afterSnore.put("startSec",i);
                // endSec is always i+59, even when the array ends sooner, so it can exceed the
                // last index.
                afterSnore.put("endSec",i+59);
                snoreData.add(afterSnore);
            }
            // If another loud value is in the window, the scan resumes there, because i++ turns
            // lastTime-1 into lastTime. Otherwise it jumps to i+60, so windows overlap and are
            // merged below.
            if(lastTime>0){
                i=lastTime-1;
            }else{
                i=i+59;
            }

        }
        List<HashMap<String,Integer>> linkTimes = new ArrayList<>();
        HashMap<String, Integer> lastData = null;
        for(HashMap<String, Integer> item:snoreData){
            if(lastData!=null){
                // Ranges arrive sorted by start, with growing ends. A gap of at least one second
                // closes the current range; otherwise the range is stretched, so [3,62] and [5,64]
                // become [3,64]. The stored maps are changed in place.
                if(lastData.get("endSec")+1<item.get("startSec")){
                    linkTimes.add(lastData);
                }else{
                    // 相邻或重叠的区间合并
                    lastData.put("endSec",item.get("endSec"));
                    continue;
                }
            }
            lastData = item;
        }
        if(lastData!=null){
            linkTimes.add(lastData);
        }
        return linkTimes;
    }

    /**
     * 计算每秒的平均STFT幅值
     * @param pcmData  pcm数据
     * @return        每秒的平均幅值 float[]
     */
    public float[] calcPerSec(byte[] pcmData){
        // The sample count is the byte count divided by bytes per sample and by channels. For
        // example, 32000 bytes of 16-bit mono give 16000 samples and 2 whole seconds; samples past
        // the last whole second get no entry.
        float[] sampleData = new float[pcmData.length / (bitsPerSample / 8) / channels];
        int seconds = sampleData.length / smplesPerSec;
        // 1. 换算成采样数据
        STFT.bytes2floats(pcmData, sampleData, bitsPerSample, isBigEndian);

        // 2. FFT(短时傅立叶变换，STFT) 分帧加窗
        BrariVik brariVik = new BrariVik();
        org.apache.commons.math3.complex.Complex[][] stft = brariVik.generateSTFTFeatures(sampleData,smplesPerSec,40, 2048, 128, smplesPerSec);

        //3. 累加后求平均
        float[] rets = new float[seconds]; // 构造返回结果(秒)
        for(int i=0; i < seconds; i++){
            rets[i] = 0;
        }
        // For each second j, sums the magnitude at column j over every row of stft and then
        // divides by the row count, so stft must have at least seconds columns.
        for(int i = 0; i < stft.length; i++){ // 累加和
            for (int j=0; j < seconds; j++) {
                rets[j] += stft[i][j].abs();
            }
        }
        for(int i=0; i < seconds; i++) { // 求平均
            rets[i] /= stft.length;
        }
        return rets;
    }

}
