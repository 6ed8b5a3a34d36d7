/*
 * Records microphone audio as AMR-NB into one file at a time and reports the take's length and a
 * live volume level. startRecording always clears the previous take through cancelRecording.
 * stopRecording ends a take but keeps its file, and getDurationSeconds stops the take before
 * measuring it. A caller therefore reads the duration and then getFilePath before starting again.
 * The recorder field is non-null only while a take runs, and release nulls it, so later stop and
 * volume calls do nothing.
 */
package com.calrovia.lsdoctor.manager.chat.audio;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.util.FileUtils;

/**
 * Records one voice message at a time into the app's audio folder (AMR).
 */
public class VoiceRecorder {

    /** Volume levels shown while recording: lib_voice_sound1 .. lib_voice_sound7. */
    public static final int MAX_LEVEL = 7;

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long stopTime;

    public void startRecording() {
        // A file kept from an earlier stopped take is deleted here, so the caller must use it
        // before the next start.
        cancelRecording();
        filePath = FileUtils.getAudioDir() + System.currentTimeMillis() + ".amr";
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // output file, then prepare before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            stopTime = 0;
        } catch (Exception e) {
            LogHelper.logDefaultError("start recording failed:" + e);
            release();
        }
    }

    /**
     * Stops the recording if one runs; the file stays.
     */
    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                LogHelper.logDefaultError("stop recording failed:" + e);
            }
            // Stamped even when stop throws, so getDurationSeconds still gets a nonzero end time.
            stopTime = SystemClock.elapsedRealtime();
            release();
        }
    }

    /**
     * Stops the recording and deletes its file.
     */
    public void cancelRecording() {
        stopRecording();
        if (filePath != null) {
            FileUtils.deleteFile(filePath);
            filePath = null;
        }
    }

    /**
     * Whole seconds recorded; stops the recording first.
     */
    public int getDurationSeconds() {
        stopRecording();
        if (startTime == 0 || stopTime == 0) {
            return 0;
        }
        // Example: start at 5000 ms and stop at 12800 ms gives 7800 / 1000 = 7 seconds, rounded
        // down.
        return (int) ((stopTime - startTime) / 1000);
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * 1..7 from the loudest sound since the last call.
     */
    public int getVolumeLevel() {
        int amplitude = 0;
        if (recorder != null) {
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                amplitude = 0;
            }
        }
        // Example: amplitude 10000 gives 70000 / 32768 = 2, so level 3. Silence or no recorder
        // gives 1, and the min caps the top at 7.
        return 1 + Math.min(MAX_LEVEL - 1, amplitude * MAX_LEVEL / 32768);
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
