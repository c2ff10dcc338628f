// The replacement's analysis of a night recorded in remote mode, from the raw audio that the phone sent. It runs the
// app's own classes as the phone's local analysis does (RecordService, RecordLocalAnalyseManager, RecordLocalService):
// each chunk denoised through PcmFile, LocalAnalyse on each whole 30-minute part of the denoised audio but the first,
// the areas timed from the night's start and added up, then the night scored by the health rules and STOP-BANG.
package stubserver;

import com.cynero.test.LocalAnalyse;
import com.cynero.test.PcmFile;
import com.garsatix.breathe.audio.data.RecordConstants;
import com.garsatix.breathe.audio.data.RecordLocalAnalyse;
import com.garsatix.breathe.audio.data.RecordLocalApnea;
import com.garsatix.breathe.audio.data.RecordLocalSnore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class NightAnalysis {

    private final RecordLocalAnalyse result = new RecordLocalAnalyse();
    /** The anchor of the areas' analyseid; each area takes the next offset from it. */
    private final long anchor;
    private long analyseIdCount;
    private float sumSnoreValue;
    private int snoreRecordTimes;
    private long sumSnoreTime;

    private NightAnalysis(long anchor) {
        this.anchor = anchor;
    }

    /**
     * The night that began at start and lasted duration ms, from its audio in start order, scored by data.json's
     * healthrule and the user's STOP-BANG score (0 when none is stored).
     */
    static RecordLocalAnalyse analyse(Collection<byte[]> audio, long start, long duration, JsonObject rules, int stopbang)
            throws IOException {
        NightAnalysis night = new NightAnalysis(start);
        File denoised = File.createTempFile("night", RecordConstants.FILE_SUFFIX);
        try {
            PcmFile pcm = PcmFile.newPcmFile(denoised, 1, LocalAnalyse.BITS_PER_SAMPLE);
            for (byte[] chunk : audio) pcm.writeFrames(chunk);
            pcm.close();
            long part = RecordConstants.Companion.getRecordFileIndex(1800000L);
            LocalAnalyse analyser = new LocalAnalyse();
            try (RandomAccessFile in = new RandomAccessFile(denoised, "r")) {
                for (long index = 0; index + part <= in.length(); index += part) {
                    // the first half hour is left out, as RecordLocalAnalyseManager leaves it out
                    if (index <= 1800000L) continue;
                    byte[] bytes = new byte[(int) part];
                    in.seek(index);
                    in.readFully(bytes);
                    Map<String, Object> found = analyser.analyse(bytes);
                    if (found == null) continue;
                    long offset = RecordConstants.Companion.caleDuration(index);
                    night.snore(found, offset);
                    night.apnea(found, offset);
                }
            }
        } finally {
            denoised.delete();
        }
        night.score(start, duration, rules, stopbang);
        return night.result;
    }

    private static int value(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v == null ? 0 : (Integer) v;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> areas(Map<String, Object> found, String key) {
        return found.get(key) == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) found.get(key);
    }

    private void apnea(Map<String, Object> found, long offset) {
        RecordLocalApnea apnea = result.getApnea();
        List<Map<String, Object>> stops = areas(found, "apnea"), restrained = areas(found, "restrain");
        for (Map<String, Object> stop : stops) {
            RecordLocalApnea.Area area = apneaArea(stop, offset, 1);
            long length = area.getEndtime() - area.getStarttime();
            apnea.setMaxtime(Math.max(apnea.getMaxtime(), length));
            apnea.setSumtime(apnea.getSumtime() + length);
        }
        apnea.setApneatimes(apnea.getApneatimes() + stops.size());
        for (Map<String, Object> stop : restrained) apneaArea(stop, offset, 0);
    }

    private RecordLocalApnea.Area apneaArea(Map<String, Object> found, long offset, int obvious) {
        RecordLocalApnea.Area area = new RecordLocalApnea.Area();
        area.setStarttime(value(found, "start") * 1000L + offset);
        area.setEndtime(value(found, "end") * 1000L + offset);
        area.setAnalyseid(anchor + analyseIdCount++);
        area.setObvious(obvious);
        result.getApnea().getArea().add(area);
        return area;
    }

    private void snore(Map<String, Object> found, long offset) {
        RecordLocalSnore snore = result.getSnore();
        int count = value(found, "snoreNum");
        // from 50 on, the count is scaled by 1.3
        if (snore.getSnoretimes() >= 50) {
            snore.setSnoretimes(snore.getSnoretimes() + (int) (count * 1.3));
        } else {
            snore.setSnoretimes(snore.getSnoretimes() + count);
            if (snore.getSnoretimes() >= 50) snore.setSnoretimes((int) (snore.getSnoretimes() * 1.3));
        }
        if (value(found, "avgSnore") > 0) {
            sumSnoreValue += value(found, "avgSnore");
            snoreRecordTimes++;
            snore.setAvgdb(sumSnoreValue / snoreRecordTimes);
        }
        snore.setMaxdb(Math.max(value(found, "maxSnore"), snore.getMaxdb()));
        if (found.get("snore") != null) {
            for (Map<String, Object> s : areas(found, "snore")) {
                RecordLocalSnore.Area area = new RecordLocalSnore.Area();
                area.setStarttime(value(s, "start") * 1000L + offset);
                area.setEndtime(value(s, "end") * 1000L + offset);
                area.setAnalyseid(anchor + analyseIdCount++);
                sumSnoreTime += area.getEndtime() - area.getStarttime();
                area.setMaxdb(Math.max(area.getMaxdb(), value(s, "maxSnore")));
                area.setAvgdb(Math.max(area.getAvgdb(), value(s, "avgSnore")));
                snore.getArea().add(area);
            }
            // above a minute, rounded up to whole minutes
            snore.setSnoretime(sumSnoreTime > 60000L ? (sumSnoreTime + 59000L) / 60000L * 60000L : sumSnoreTime);
        }
        snore.getDBRange50().setNums(snore.getDBRange50().getNums() + value(found, "dB50Num"));
        snore.getDBRange50_70().setNums(snore.getDBRange50_70().getNums() + value(found, "dB5070Num"));
        snore.getDBRange70().setNums(snore.getDBRange70().getNums() + value(found, "dB70Num"));
    }

    private void score(long start, long duration, JsonObject rules, int stopbang) {
        result.setStarttime(start);
        result.setEndtime(start + duration);
        result.setDuration(duration);
        RecordLocalSnore snore = result.getSnore();
        RecordLocalApnea apnea = result.getApnea();
        float snoreRate = snore.getSnoretime() * 1.0f / duration * 100;
        int loud = 0;
        for (RecordLocalSnore.Area area : snore.getArea()) if (area.getAvgdb() >= 40) loud++;
        int loudShare = snore.getArea().isEmpty() ? 0 : loud * 100 / snore.getArea().size();
        snore.setBigAvgdBPer(loudShare);
        apnea.setAhi(apnea.getApneatimes() / (duration / (3600 * 1000f)));
        // the measures by calctype 0-5
        float[] measures = {snore.getMaxdb(), snore.getAvgdb(), snoreRate, apnea.getAhi(), apnea.getMaxtime() / 1000, loudShare};
        snore.setDisturb(indexes(rules.getAsJsonArray("disturb"), measures));
        apnea.setLesionlevel(indexes(rules.getAsJsonArray("harm"), measures));
        // no score, or none above 0, counts 1
        int counted = stopbang > 0 ? stopbang : 1;
        result.setStopbang(counted);
        result.setSynthesize(100 - ((int) snore.getDisturb() * 40 + apnea.getLesionlevel() * 35 + counted * 25) / 10);
    }

    /** The indexValue of every scope, of every rule, that its measure falls in, added up. */
    private static int indexes(JsonArray rules, float[] measures) {
        int sum = 0;
        for (JsonElement r : rules) {
            int type = r.getAsJsonObject().get("calctype").getAsInt();
            if (type < 0 || type >= measures.length) continue;
            for (JsonElement s : r.getAsJsonObject().getAsJsonArray("scope")) {
                JsonObject scope = s.getAsJsonObject();
                if (inScope(scope, measures[type])) sum += scope.get("indexValue").getAsInt();
            }
        }
        return sum;
    }

    /** Whether value lies within the scope's bounds; a scope with neither bound takes no value. */
    private static boolean inScope(JsonObject scope, float value) {
        String min = comparator(scope, "minComp"), max = comparator(scope, "maxComp");
        int low = scope.get("minValue").getAsInt(), high = scope.get("maxValue").getAsInt();
        boolean hasMin = min.equals(">=") || min.equals(">"), hasMax = max.equals("<=") || max.equals("<");
        boolean above = min.equals(">=") ? value >= low : value > low;
        boolean below = max.equals("<=") ? value <= high : value < high;
        return (hasMin || hasMax) && (!hasMin || above) && (!hasMax || below);
    }

    private static String comparator(JsonObject scope, String key) {
        return scope.has(key) && !scope.get(key).isJsonNull() ? scope.get(key).getAsString() : "";
    }
}
