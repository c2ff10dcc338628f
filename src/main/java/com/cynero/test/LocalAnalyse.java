/*
 * Finds snoring and pause segments in raw mono PCM audio and reports loudness statistics for them.
 * transPCM and bytes2floats turn bytes into floats in [-1, 1), and float2dB reduces those floats
 * to one integer level per whole second. analyse builds a spectrum grid through BrariVik and
 * derives two curves from it. It scans 30-frame windows for regular peak patterns and merges the
 * hits into snore segments with firstSelectSnoreList. It then looks for long low-level stretches
 * between neighbouring snore segments and counts peaks per segment against the dB array. findPeaks
 * is the peak picker used at every stage. The sample-format settings are mutable static fields
 * that every call reads, so changing them affects all instances.
 */
package com.cynero.test;

import com.brarivik.audio.BrariVik;
import com.garsatix.breathe.utils.FileUtils;
import com.garsatix.breathe.utils.UtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.math3.complex.Complex;

/**
 * 把一段字节流分析是否有打鼾和呼吸暂停
 */
public class LocalAnalyse {
    public static final int SAMPLES_PER_SEC = 8000;//采样频率，每秒钟能够采样的次数
    /**
     * Both transPCM and bytes2floats read this value, so both must see the same setting or the
     * sample count and the decoding disagree. Only 8, 16 and 32 give non-zero samples; any other
     * width leaves each float at 0.
     */
    public static int BITS_PER_SAMPLE = 16;//每次采样得到的样本位数
    public static final int CHANNELS = 1;//声道数
    /**
     * When true, byte i of a sample is shifted left by 8*i, so the first byte of each sample ends
     * up least significant. When false, the first byte ends up most significant.
     */
    public static boolean IS_BIG_ENDIAN = true;//大端或小端

    /**
     * Allocates one float per whole sample and fills it through bytes2floats. With 16 bits, 1001
     * bytes give 500 samples and the trailing byte is ignored.
     */
    public float[] transPCM(byte[] AudioData) {
        final int bytesPerSample = BITS_PER_SAMPLE / 8;//8位是1个字节
        int length = AudioData.length;//原始数据字节流长度（每次采样得到数据/8位，得到字节）
        int channelMultifier = CHANNELS;////多个声道算一个样本
        int samples = length / bytesPerSample / channelMultifier;//总共采样得到的点数
        float[] audioData = new float[samples];
        bytes2floats(AudioData, audioData);
        return audioData;
    }

    public HashMap<String, Object> analyse(float[] audioData, int[] dBs) {
        // Integer division on purpose: 567999 samples give 70 and return null, while 568000
        // samples give 71 and go on.
        if (audioData.length / SAMPLES_PER_SEC < 71) {
            return null;
        }
        List<Integer> listSnore = new ArrayList<>();//打鼾分量,存的是短时能量集合的下标
        // Only the returned grid is used here. Both feature curves are computed from it with a
        // step of 4, so they have the same length and a frame index refers to the same position in
        // each.
        Complex[][] spectogram = new BrariVik().generateSTFTFeatures(audioData, 2000, 40, 2048, 128, 2000);
        // Holds one value per fourth column of the grid: the spread (standard deviation) of
        // magnitudes down that column. All the snore tests and the peak counting run on this
        // curve.
        float[] dataBuff = calcSnoreData(spectogram, 4);//重组短时能量集合，每4列取一列计算
        int power_length = dataBuff.length;//短时能量集合长度
        // Holds the doubled mean magnitude averaged over each group of four columns. getPeaksValue
        // and the pause search read this curve, not dataBuff.
        float[] df_dataBuff = calcApneaData(spectogram, 4);
        boolean snoreRS = true;
        //********************************************************        第一次遍历得到所有的打鼾强度序列        ****************************************************************
        //每次取30个点的短时能量集合，进行打鼾的判定    步进值1
        for (int i = 0; i < power_length - 30; i++) {
            snoreRS = true;
            // Each start i takes frames i..i+29 and must pass every gate below. A window that
            // fails any gate is dropped without further work.
            float[] buff = new float[30];
            System.arraycopy(dataBuff, i, buff, 0, 30);
            // First gate: at least four peaks above a low threshold of 5e-3.
            if (findPeaks(buff, 1e-4f, 5e-3f, 3).size() < 4) {
                snoreRS = false;
            }
            List<Integer> peaks;
            if (snoreRS) {
                peaks = findPeaks(buff, 1e-4f, 3e-2f, 3);
                // Second gate, at the higher threshold of 3e-2: at least four peaks, the first
                // within the opening five frames and the last past frame 20.
                if (peaks.size() < 4 || peaks.get(0) >= 5 || peaks.get(peaks.size() - 1) <= 20) {
                    snoreRS = false;
                } else {
                    int snoreR = 0;
                    for (int k = 0; k < peaks.size() - 1; k++) {
                        int temp = peaks.get(k + 1) - peaks.get(k);
                        if (temp >= 3 && temp <= 7) {
                            snoreR++;
                        }
                    }
                    // Each gap of 3 to 7 frames counts as regular, and more than one irregular gap
                    // rejects the window. For peaks at 2, 6, 10, 15, 22 the gaps are 4, 4, 5, 7,
                    // so snoreR is 4; 5 > 6 is false, so the window is kept.
                    if (peaks.size() > snoreR + 2) {
                        snoreRS = false;
                    }
                }
            }
            if (snoreRS) { //子序列自相关判定
                // Third gate, on periodicity. The window is scaled to a maximum of 1, then
                // autocorrelated twice (30 to 29 to 28 values) and rescaled. acf[0] is therefore
                // the lag-1 value of the second pass.
                float[] unif = unificate(buff);
                float[] acf = ACF(unif);
                acf = unificate(ACF(acf));
                float[] searchSpace2 = new float[20];
                System.arraycopy(acf, 0, searchSpace2, 0, 20);
                // Only the first 20 lags are searched, with a peak threshold of 0.3 on the
                // rescaled curve.
                List<Integer> F0_POSSIBLE2 = findPeaks(searchSpace2, 1e-4f, 3e-1f, 3);
                if (F0_POSSIBLE2.size() < 1) {
                    snoreRS = false;
                } else {
                    List<Integer> possible_f = new ArrayList<>();
                    for (Integer f0p : F0_POSSIBLE2) {
                        // A peak is kept only if acf rises or falls by more than 0.2 across the
                        // four values ending at it. The check on f0p keeps index f0p-3
                        // non-negative.
                        if (f0p < 3) continue;
                        float max = acf[f0p];
                        float min = acf[f0p - 3];
                        for (int j = f0p - 3; j <= f0p; j++) {
                            if (acf[j] < min) min = acf[j];
                            if (acf[j] > max) max = acf[j];
                        }
                        if (max - min > 0.2f) {
                            possible_f.add(f0p);
                        }
                    }
                    if (possible_f.size() < 1) {
                        snoreRS = false;
                    } else {
                        int f02 = 5;
                        List<Integer> possible = new ArrayList<>();
                        possible.add(possible_f.get(0));
                        // Each candidate is compared with its predecessor in possible_f, not with
                        // the last accepted one. For 4, 8, 15, 19 the result is 4, 8, 19, which is
                        // three values and passes.
                        for (int j = 1; j < possible_f.size(); j++) {
                            if (possible_f.get(j) - possible_f.get(j - 1) <= f02) {
                                possible.add(possible_f.get(j));
                            }
                        }
                        if (possible.size() < 3) {
                            snoreRS = false;
                        } else {
                            // Last gate: the first five lags of acf must span more than 0.2.
                            float laudness = acf[0];
                            float min = laudness;
                            for (int j = 0; j < 5; j++) {
                                if (acf[j] > laudness) laudness = acf[j];
                                if (acf[j] < min) min = acf[j];
                            }
                            if (laudness - min <= 0.2f) {
                                snoreRS = false;
                            }
                        }
                    }
                }
            }
            if (snoreRS) {
                // Starts are added in increasing order. firstSelectSnoreList depends on this order
                // to pair run heads with run tails.
                listSnore.add(i);
            }
        }
        List<HashMap<String, Integer>> arrMerge = new ArrayList<>();
        List<HashMap<String, Integer>> neArrMerge = new ArrayList<>();
        //********************************************************        第二次遍历得到所有的可能打鼾序列        ****************************************************************
        if (!listSnore.isEmpty()) {
            // firstSelectSnoreList reads its first interval unconditionally, so it is only called
            // with a non-empty list.
            arrMerge = firstSelectSnoreList(listSnore);
        }
        if (arrMerge.size() > 1) {
            for (int s = 1; s < arrMerge.size(); s++) {
                // Only neighbouring snore segments separated by 3 to 299 frames are examined for a
                // pause.
                int gap = arrMerge.get(s).get("start") - arrMerge.get(s - 1).get("end");
                if (gap <= 2 || gap >= 300) continue;
                float[] snore_left = getPeaksValue(arrMerge.get(s - 1), df_dataBuff);
                if (snore_left == null) {
                    System.out.println("!!!!!error: find before peaks is zero");
                } else {
                    float[] snore_right = getPeaksValue(arrMerge.get(s), df_dataBuff);
                    if (snore_right == null) {
                        System.out.println("!!!!!error: find after peaks is zero");
                    } else {
                        float mean_before = 0;
                        for (int m = 0; m < snore_left.length; m++) {
                            mean_before += snore_left[m];
                        }
                        mean_before /= snore_left.length;
                        // Both sides must show peaks averaging at least 0.1 on the apnea curve;
                        // otherwise the gap is not treated as a pause.
                        if (mean_before >= 0.1) {
                            float mean_after = 0;
                            for (int m = 0; m < snore_right.length; m++) {
                                mean_after += snore_right[m];
                            }
                            mean_after /= snore_right.length;
                            if (mean_after >= 0.1) {
                                List<HashMap<String, Integer>> segmentRaw = new ArrayList<>();
                                // The search range starts 10 frames before the gap and ends 10
                                // frames after it. A 10-frame window slides across the range one
                                // frame at a time.
                                int start = arrMerge.get(s - 1).get("end") - 10, end = arrMerge.get(s).get("start") + 10;
                                for (int t = 0; t < end - start - 10; t++) {
                                    int count = 0;
                                    for (int i = 0; i < 10; i++) {
                                        if (df_dataBuff[start + t + i] < 0.005f) {
                                            count++;
                                        }
                                    }
                                    // A window counts as quiet when 9 or all 10 of its values are
                                    // below 0.005. Its span [start, start+10] is recorded.
                                    if (count >= 9) {
                                        HashMap<String, Integer> dataMap = new HashMap<>();
                                        dataMap.put("start", start + t);
                                        dataMap.put("end", start + t + 10);
                                        segmentRaw.add(dataMap);
                                    }
                                }
                                if (!segmentRaw.isEmpty()) {
                                    // Overlapping quiet windows are sorted by start, so mergeList
                                    // joins them into longer stretches.
                                    segmentRaw = mergeList(segmentRaw);
                                    List<HashMap<String, Integer>> temp2 = new ArrayList<>();
                                    int stillTime = 0;
                                    for (HashMap<String, Integer> mapTemp : segmentRaw) {
                                        boolean isTemp = false;
                                        int tempEnd = mapTemp.get("end");
                                        // Checks whether the curve rises above 4e-2 within 10
                                        // frames after the quiet stretch ends. Only such stretches
                                        // add to stillTime.
                                        for (int k = tempEnd; k < tempEnd + 10; k++) {
                                            if (df_dataBuff[k] > 4e-2f) {
                                                isTemp = true;
                                                break;
                                            }
                                        }
                                        if (isTemp && (mapTemp.get("end") - mapTemp.get("start")) <= 90) {
                                            stillTime += mapTemp.get("end") - mapTemp.get("start");
                                        }
                                        // Stretches longer than 90 frames are dropped from the
                                        // result whether or not they were followed by a rise.
                                        if (mapTemp.get("end") - mapTemp.get("start") <= 90) {
                                            temp2.add(mapTemp);
                                        }
                                    }
                                    // end - start - 20 equals the gap, so the rule is that quiet
                                    // time must cover a quarter of it. For a gap of 100, stillTime
                                    // must reach 25 before every kept stretch of this gap is added
                                    // to the pause list.
                                    if (stillTime >= (end - start - 20) * 0.25) {
                                        neArrMerge.addAll(temp2);
                                    }
                                    UtilsKt.LSLogE("本地分析--totalSec =" + stillTime);
                                    UtilsKt.LSLogE("本地分析--listApnea=" + neArrMerge.size());
                                }
                            }
                        }
                    }
                }
            }
        }
        //根据音频片段的起始和结束schedule，来判断音频中是否有打鼾、暂停，以及statics
        int averageSnore = 0;
        // These totals are summed over every peak of every snore segment. maxSnore and the
        // per-segment maxima start at 0.
        int maxSnore = 0;
        int snoreNum = 0;
        int dB50 = 0;
        int dB50_70 = 0;
        int dB70 = 0;
        int sumSnore = 0;
        Iterator<HashMap<String, Integer>> iterator = arrMerge.iterator();
        while (iterator.hasNext()) {
            HashMap<String, Integer> item = iterator.next();
            int startIdx = item.get("start");
            int endIdx = item.get("end");
            // The end index is inclusive, so a segment [10, 20] copies 11 frames.
            float[] intentArray = new float[endIdx - startIdx + 1];
            System.arraycopy(dataBuff, startIdx, intentArray, 0, (endIdx - startIdx + 1));
            // minDist 1 lets adjacent peaks count, so the threshold of 2e-2 alone decides which
            // peaks are counted.
            List<Integer> peaksTemp = findPeaks(intentArray, 1e-4f, 2e-2f, 1);
            snoreNum += peaksTemp.size();
            int maxSn = 0;
            int sumTemp = 0;
            for (Integer ips : peaksTemp) {
                // The peak's frame position (local index plus startIdx) is used directly as an
                // index into the per-second dB array.
                sumTemp += dBs[startIdx + ips];
                if (dBs[startIdx + ips] > maxSn) {
                    maxSn = dBs[startIdx + ips];
                }
                sumSnore += dBs[startIdx + ips];
                if (dBs[startIdx + ips] > maxSnore) {
                    maxSnore = dBs[startIdx + ips];
                }
                // Levels below 50 and above 70 fall into the outer buckets. 50 to 70 inclusive
                // goes to the middle one.
                if (dBs[startIdx + ips] < 50) {
                    dB50++;
                } else if (dBs[startIdx + ips] > 70) {
                    dB70++;
                } else {
                    dB50_70++;
                }
            }
            if (peaksTemp.size() > 0) {
                // Integer division truncates: levels 55, 62 and 60 sum to 177, giving 59.
                item.put("avgSnore", sumTemp / peaksTemp.size());
                item.put("maxSnore", maxSn);
            } else {
                // Segments with no qualifying peak are removed, so every returned snore segment
                // carries avgSnore and maxSnore.
                iterator.remove();
            }
        }
        if (snoreNum > 0) {
            averageSnore = sumSnore / snoreNum;
        } else {
            // With no peaks, sumSnore is still 0, so the reported average is 0.
            averageSnore = sumSnore;
        }
        // The snore list holds maps with start, end, avgSnore and maxSnore. Pause entries hold
        // only start and end.
        HashMap<String, Object> mapRS = new HashMap<>();
        mapRS.put("snoreNum", snoreNum);//打鼾总次数
        mapRS.put("avgSnore", averageSnore);//音频的平均打鼾分贝数
        mapRS.put("maxSnore", maxSnore);//音频的最大打鼾分贝数
        mapRS.put("snore", arrMerge);//打鼾片段
        mapRS.put("apnea", neArrMerge);//暂停片段
        mapRS.put("dB50Num", dB50);//50以下总个数
        mapRS.put("dB5070Num", dB50_70);//50以上，70以下总个数
        mapRS.put("dB70Num", dB70);//70以上总个数
        return mapRS;
    }

    /**
     * 按START，END截取原数组，再查找区间内的峰，返回峰的值
     */
    private float[] getPeaksValue(HashMap<String, Integer> list, float[] dataBuff) {
        // The end index is inclusive, and the peak thresholds match the second snore gate. Values
        // are read back from dataBuff at start plus the local peak index. The method returns null,
        // not an empty array, when nothing qualifies, and analyse checks for that.
        int start = list.get("start");
        int end = list.get("end");
        float[] peaks = new float[end - start + 1];
        System.arraycopy(dataBuff, start, peaks, 0, (end - start + 1));
        List<Integer> peaksIdx = findPeaks(peaks, 1e-4f, 3e-2f, 3);
        int peaksSize = peaksIdx.size();
        if (peaksSize < 1) return null;
        float[] peakValue = new float[peaksSize];
        for (int i = 0; i < peaksSize; i++) {
            peakValue[i] = dataBuff[peaksIdx.get(i) + start];
        }
        return peakValue;
    }

    /**
     * Scales the sequence so its largest value becomes 1; for example, [0.2, 0.4, 0.1] becomes
     * [0.5, 1, 0.25]. Because max starts at 0, a sequence whose largest value is at most 1e-5
     * (including all-negative input) is returned as an unscaled copy.
     */
    private float[] unificate(float[] sequence) {
        int len = sequence.length;
        float[] distrib = new float[len];
        float max = 0;
        for (int i = 0; i < len; i++) {
            if (sequence[i] > max) {
                max = sequence[i];
            }
        }
        if (max > 1e-5f) {
            for (int i = 0; i < len; i++) {
                distrib[i] = sequence[i] / max;
            }
        } else {
            for (int i = 0; i < len; i++) {
                distrib[i] = sequence[i];
            }
        }
        return distrib;
    }

    /**
     * Unnormalised autocorrelation for lags 1 to len-1: output[t-1] sums y[t+j]*y[j]. Lag 0 is
     * left out, so the result is one value shorter than the input. An empty input asks for an
     * array of size -1 and throws.
     */
    private float[] ACF(float[] y) {
        int len = y.length;
        float[] output = new float[len - 1];
        for (int t = 1; t < len; t++) {
            output[t - 1] = 0;
            for (int j = 0; j < len - t; j++) {
                output[t - 1] += y[t + j] * y[j];
            }
        }
        return output;
    }

    /**
     * Sorts a boxed copy and returns the middle value, or the mean of the two middle values for
     * even sizes. An empty array throws on get(-1).
     */
    private float median(float[] a) {
        int n = a.length;
        List<Float> ar = new ArrayList<>(n);
        for (Float t : a) {
            ar.add(t);
        }
        Collections.sort(ar);
        float median;
        if (n % 2 == 0) {
            median = ((float) ar.get((n / 2) - 1) + (float) ar.get(n / 2)) / 2;
        } else {
            median = (float) ar.get(n / 2);
        }
        return median;
    }

    /**
     * 把所有连续的lists合并
     */
    private List<HashMap<String, Integer>> mergeList(List<HashMap<String, Integer>> lists) {
        //如果lists的参数小于2个，那么都不需要下面的操作
        if (lists.size() < 2) {
            return lists;
        }
        UtilsKt.LSLogE("本地分析--list.size() =" + lists.size());
        List<HashMap<String, Integer>> resultList = new ArrayList<>();
        // The input must be sorted by start. An item whose start is at most endTmp + 1 extends the
        // current run, and a larger start closes it. For example, [5,15], [6,16], [30,40] become
        // [5,16], [30,40]. endTmp always takes the newest end.
        int startTmp = lists.get(0).get("start");
        int endTmp = lists.get(0).get("end");
        for (int i = 1; i < lists.size(); i++) {
            int tempStart = lists.get(i).get("start");
            int tempEnd = lists.get(i).get("end");
            if (tempStart > endTmp + 1) {
                HashMap<String, Integer> resultHashMap = new HashMap<String, Integer>();
                resultHashMap.put("start", startTmp);
                resultHashMap.put("end", endTmp);
                resultList.add(resultHashMap);
                UtilsKt.LSLogE("本地分析--循环内的时间差 =" + (tempEnd - tempStart));
                startTmp = tempStart;
            }
            endTmp = tempEnd;
        }
        HashMap<String, Integer> resultHashMap = new HashMap<String, Integer>();
        resultHashMap.put("start", startTmp);
        resultHashMap.put("end", endTmp);
        resultList.add(resultHashMap);
        UtilsKt.LSLogE("本地分析--shijian =" + (endTmp - startTmp));
        return resultList;
    }

    /**
     * 得到信号量每段的起始和结束序号
     *
     * @param orignal 待处理的下标列表
     */
    private List<HashMap<String, Integer>> firstSelectSnoreList(List<Integer> orignal) {
        // Builds one interval per isolated index, [idx, idx+30]. For each run of consecutive
        // indexes it builds [first, last+10]; interior run members are skipped. Heads and tails
        // are matched by position, which needs the input sorted ascending. Intervals are then
        // sorted by start and chained: a new segment begins only when an interval ends before the
        // next one starts. An empty input throws on middle.get(0).
        List<Integer[]> middle = new ArrayList<>();
        List<Integer> head = new ArrayList<>();
        List<Integer> tail = new ArrayList<>();
        for (Integer idx : orignal) {
            if (orignal.contains(idx - 1) || orignal.contains(idx + 1)) {
                if (!orignal.contains(idx - 1)) {
                    head.add(idx);
                } else if (!orignal.contains(idx + 1)) {
                    tail.add(idx);
                }
            } else {
                middle.add(new Integer[]{idx, idx + 30});
            }
        }
        for (int i = 0; i < head.size(); i++) {
            middle.add(new Integer[]{head.get(i), tail.get(i) + 10});
        }
        Collections.sort(middle, new Comparator<Integer[]>() {
            @Override
            public int compare(Integer[] o1, Integer[] o2) {
                return o1[0] - o2[0];
            }
        });

        List<HashMap<String, Integer>> re = new ArrayList<>();
        int sTemp = 0;
        for (int t = 0; t < middle.size() - 1; t++) {
            if (middle.get(t)[1] < middle.get(t + 1)[0]) {
                HashMap<String, Integer> seg0 = new HashMap<>();
                seg0.put("start", middle.get(sTemp)[0]);
                seg0.put("end", middle.get(t)[1]);
                re.add(seg0);
                sTemp = t + 1;
            }
        }
        HashMap<String, Integer> seg1 = new HashMap<>();
        seg1.put("start", middle.get(sTemp)[0]);
        seg1.put("end", middle.get(middle.size() - 1)[1]);
        re.add(seg1);
        return re;
    }

    /**
     * Outputs fftSpecturm[0].length / step values, each taken from column i*step only. With 10
     * columns and step 4, columns 0 and 4 are used. The value is the population standard deviation
     * of magnitudes across all rows.
     */
    private float[] calcSnoreData(Complex[][] fftSpecturm, int step) {
        int cols = fftSpecturm[0].length / step;
        int rows = fftSpecturm.length;
        float[] border = new float[cols];
        float[] temp = new float[rows];
        for (int i = 0; i < cols; i++) {
            border[i] = 0;
        }
        for (int i = 0; i < cols; i++) {
            float mean = 0;
            for (int j = 0; j < rows; j++) {
                float data = (float) fftSpecturm[j][i * step].abs();
                mean += data;
                temp[j] = data;
            }
            mean = mean / rows;
            float variance = 0;
            for (int k = 0; k < rows; k++) {
                variance += (temp[k] - mean) * (temp[k] - mean);
            }
            variance = variance / rows;
            border[i] = (float) Math.sqrt(variance);
        }
        return border;
    }

    /**
     * First takes the mean magnitude of each column over all rows, but only for columns in whole
     * groups of step. It then averages each group of step column means and doubles the result.
     * With 10 columns and step 4, columns 0 to 7 give two outputs, the same length as
     * calcSnoreData.
     */
    private float[] calcApneaData(Complex[][] fftSpecturm, int step) {
        int cols = fftSpecturm[0].length;
        int rows = fftSpecturm.length;
        float[] tempBucket = new float[cols];
        for (int col = 0; col < cols / step * step; col++) {
            float summary = 0;
            for (int row = 0; row < rows; row++) {
                summary += (float) fftSpecturm[row][col].abs();
            }
            tempBucket[col] = (float) (summary) / rows;
        }
        cols = cols / step;
        float[] re = new float[cols];
        for (int col = 0; col < cols; col++) {
            re[col] = 0;
            for (int t = 0; t < step; t++) {
                re[col] += tempBucket[col * step + t];
            }
            re[col] = re[col] / step;
            re[col] = re[col] * 2;
        }
        return re;
    }

    private List<Integer> findPeaks(float[] seq, float bound, float peakThreshold, int minDist) {

        List<Integer> peakIdx = new ArrayList<>();
        int lenSeq = seq.length - 1;
        int i;
        // diff has one value fewer than seq. A one-element seq returns no peaks, and an empty seq
        // asks for an array of size -1 and throws.
        float[] diff = new float[lenSeq];
        for (i = 0; i < lenSeq; i++) {
            diff[i] = seq[i + 1] - seq[i];
        }
        List<Integer> zeroIdx = new ArrayList<>();
        for (i = 0; i < lenSeq; i++) {
            if (Math.abs(diff[i]) < bound) {
                zeroIdx.add(i);
            }
        }
        // If every difference is smaller than bound, the sequence is flat and the empty list is
        // returned.
        if (zeroIdx.size() == lenSeq) {
        } else {
            // Flat stretches are replaced only when at least two differences are flat; a single
            // flat difference stays as it is. invalidZeroIdx marks positions in zeroIdx where a
            // new run of consecutive flat differences begins.
            if (zeroIdx.size() > 1) {
                List<Integer> invalidZeroIdx = new ArrayList<>();
                for (i = 0; i < zeroIdx.size() - 1; i++) {
                    if (zeroIdx.get(i + 1) - zeroIdx.get(i) > 1) {
                        invalidZeroIdx.add(i + 1);
                    }
                }
                List<List<Integer>> validZeroSeg = new ArrayList<>();
                int ruler = 0;
                for (i = 0; i < invalidZeroIdx.size() + 1; i++) {
                    int right = (i == invalidZeroIdx.size()) ? zeroIdx.size() : invalidZeroIdx.get(i);
                    if (ruler != right) {
                        List<Integer> tempZero = new ArrayList<>();
                        for (; ruler < right; ruler++) {
                            tempZero.add(zeroIdx.get(ruler));
                        }
                        validZeroSeg.add(tempZero);
                        ruler = right;
                    }
                }
                for (i = 0; i < validZeroSeg.size(); i++) {
                    List<Integer> segZro = validZeroSeg.get(i);
                    if (segZro.size() >= 1) {
                        // A flat run touching both ends makes the rest flat, so no peaks are
                        // returned. A run at the start copies the slope that follows it, and a run
                        // at the end copies the slope that precedes it.
                        if (segZro.get(0) == 0) {
                            if (segZro.get(segZro.size() - 1) + 1 >= lenSeq) {
                                return peakIdx;
                            } else {
                                float value = diff[segZro.get(segZro.size() - 1) + 1];
                                for (int m = 0; m < segZro.size(); m++) {
                                    diff[segZro.get(m)] = value;
                                }
                            }
                        } else if (segZro.get(segZro.size() - 1) == (lenSeq - 1)) {
                            float value = diff[segZro.get(0) - 1];
                            for (int m = 0; m < segZro.size(); m++) {
                                diff[segZro.get(m)] = value;
                            }
                        } else {
                            // A run in the middle gets the preceding slope in its first half and
                            // the following slope in its second half, which puts a plateau's peak
                            // at its middle. For seq 0, 1, 1, 1, 0, diff becomes 1, 1, -1, -1 and
                            // the peak lands at index 2.
                            float value = diff[segZro.get(0) - 1];
                            for (int m = 0; m < (segZro.size() / 2); m++) {
                                diff[segZro.get(m)] = value;
                            }
                            value = diff[segZro.get(segZro.size() - 1) + 1];
                            for (int m = segZro.size() / 2; m < segZro.size(); m++) {
                                diff[segZro.get(m)] = value;
                            }
                        }
                    }
                }

            }
            // lastPeak starts at 0, so the first peak must sit at index minDist or later. With
            // minDist 3, a peak at index 2 is never reported.
            int lastPeak = 0;
            for (i = 0; i < lenSeq - 1; i++) {
                if (diff[i] > 0 && diff[i + 1] < 0 && seq[i + 1] > peakThreshold && i + 1 - lastPeak >= minDist) {
                    peakIdx.add(i + 1);
                    lastPeak = i + 1;
                }
            }
        }
        return peakIdx;
    }

    /**
     * @param bs 原始音频字节流
     * @param fs 音频字节流转为float的数组
     */
    private void bytes2floats(byte[] bs, float[] fs) {
        // Samples are taken back to back, with channels ignored. The assembled bits are narrowed
        // to a signed type of the sample width and divided by its magnitude range. For example,
        // 16-bit bytes 0x00, 0x80 with the flag true give 0x8000, which is -32768 and becomes
        // -1.0.
        final int bytesPerSample = BITS_PER_SAMPLE / 8;
        for (int j = 0; j < fs.length; j++) {
            int fix = 0x00000000;
            for (int i = 0; i < bytesPerSample; i++) {
                int temp = bs[j * bytesPerSample + i] & 0xFF;
                if (IS_BIG_ENDIAN) {//大端
                    for (int k = 0; k < i; k++) {//小字节转大字节 例如16进制 0x00 0x00 0x00 0x01 -> 0x01 0x00 0x00 0x00
                        temp = temp << 8;
                    }
                } else {//小端
                    for (int k = 0; k < bytesPerSample - i - 1; k++) {//小字节转大字节 例如16进制 0x01 0x00 0x00 0x00 -> 0x00 0x00 0x00 0x01
                        temp = temp << 8;
                    }
                }
                fix = fix | temp;
            }
            if (bytesPerSample == 1) {//8位对应一个字节，正好对应byte值域，直接转换
                byte b = (byte) (fix & 0x000000FF);//截取最后8位
                fs[j] = (float) b / 128.0f;//写这里有个小坑，byte的最大值是127，所以/128
            } else if (bytesPerSample == 2) {//16位2个字节对应short值域
                short s = (short) (fix & 0x0000FFFF);//截取最后16位
                fs[j] = (float) s / 32768.0f;
            } else if (bytesPerSample == 4) {//32位4个字节对应int值域
                int i = fix;//fix的值就是int类型的音频数据值
                fs[j] = (float) i / ((float) Integer.MAX_VALUE + 1.0f);
            } // else invalid
        }
    }

    /**
     * 连续采样连续计算，每次采样后计算分贝值（音量、响度）
     *
     * @param audioData float类型的音频数据进行分组读取
     * @param sampleRate 采样间隔
     */
    public int[] float2dB(float[] audioData, Integer sampleRate) {
        // sampleRate sets how many samples form one level. Null or values below 1 fall back to
        // 8000.
        if (sampleRate == null || sampleRate < 1) sampleRate = SAMPLES_PER_SEC;//当序号出错的时候，认为是用SAMPLES_PER_SEC
        int timesForASecond = sampleRate;
        float max = 408.0f;//定义一个参考值
        // Only whole groups count: 20500 samples at 8000 give two levels, and the last 4500
        // samples are ignored.
        int[] dbs = new int[audioData.length / timesForASecond];//每个整秒对应的分贝值
        for (int i = 0; i < dbs.length; i++) {//每次循环为1秒的数据
            float sum = 0;//求所有采样数据的总和
            int begin = sampleRate * i;//这个sampleRate个数据为一组，begin为此组数据的起始
            for (int j = 0; j < sampleRate; j++) {
                sum += audioData[begin + j] * audioData[begin + j];//每一采样数据转为声压，声压为振幅的平方
            }
            // The mean square of the group is divided by the fixed reference 408, and anything at
            // or below 1e-12 maps to 0. An amplitude of 0.01 gives a mean square of 1e-4; dividing
            // by 408 gives about 2.45e-7, and (log10 + 12) * 10 truncates to 53.
            double loudness = sum / sampleRate / max;//计算出振幅平方的平均值
            if (loudness <= 1.e-12) dbs[i] = 0;
            else
                dbs[i] = (int) ((Math.log10(loudness) + 12.0) * 10.0);//计算出指定采样间隔内对应的响度（音量、声强）大小
        }
        return dbs;
    }

    /**
     * @param RecOrigDatas 原生byte字节型模拟音频数据
     * @return 打鼾和暂停片段及分贝统计，音频不足71秒时返回null
     */
    public HashMap<String, Object> analyse(byte[] RecOrigDatas) {
        // One level per whole second at 8000 samples per second. These levels are what analyse
        // indexes when it measures snore peaks.
        float[] audioData = transPCM(RecOrigDatas);//把byte[]的数据转为float[]的数据
        UtilsKt.LSLogE("本地分析--把pcm原始数据转换为每个采样振幅数据 audioData.length=" + audioData.length);
        int[] dBs = float2dB(audioData, null);
        UtilsKt.LSLogE("本地分析--把float数组的音频数据转成分贝 dBs.length: = " + dBs.length);
        return analyse(audioData, dBs);
    }

    /**
     * Uses a throwaway instance, so the result depends only on the static format settings.
     */
    public static int[] byte2dB(byte[] audioData) {
        LocalAnalyse localAnalyse = new LocalAnalyse();
        float[] data = localAnalyse.transPCM(audioData);
        return localAnalyse.float2dB(data, null);
    }

    /**
     * Reads the test.pcm asset and converts it before the clock starts, so the returned
     * milliseconds cover only Denoiser.process.
     */
    public static long test() {
        byte[] data = FileUtils.Companion.readAssetFile("test.pcm");
        LocalAnalyse localAnalyse = new LocalAnalyse();
        float[] getData = localAnalyse.transPCM(data);
        long startTime = System.currentTimeMillis();
        Denoiser denoiser = new Denoiser(SAMPLES_PER_SEC, 0.4f, 30, 0.15f, 5);
        denoiser.process(getData);
        return (System.currentTimeMillis() - startTime);
    }
}
