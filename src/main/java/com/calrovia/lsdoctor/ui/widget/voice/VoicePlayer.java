/*
 * Plays one voice file at a time and reports whether it started. Each play releases the previous
 * MediaPlayer and builds a new one. It prepares the new player synchronously on the calling thread
 * and then starts it. The result goes to the callback, if one is set. A player that finishes or
 * fails is released at once, so isPlaying turns false and the next play starts fresh.
 */
package com.calrovia.lsdoctor.ui.widget.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.calrovia.lsdoctor.log.LogHelper;

import java.io.File;

/**
 * 语音播放器: plays a recorded voice file and tells the callback whether the file could be
 * prepared (a broken or empty recording can't).
 */
public class VoicePlayer implements MediaPlayer.OnCompletionListener {

    public interface VoicePlayerCallback {
        void onVoiceFileResult(File file, boolean prepared);
    }

    private final Context context;
    private MediaPlayer mediaPlayer;
    private VoicePlayerCallback callback;

    public VoicePlayer(Context context) {
        this.context = context;
    }

    public void setCallback(VoicePlayerCallback callback) {
        this.callback = callback;
    }

    public void play(File file) {
        // Releasing first means a second play call cuts off the clip that is already playing.
        stop();
        boolean prepared;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            mediaPlayer.start();
            prepared = true;
        } catch (Exception e) {
            LogHelper.logDefaultError("voice file can't be played:" + e);
            // Releases the half-built player, so a file that fails leaves no MediaPlayer behind.
            stop();
            prepared = false;
        }
        if (callback != null) {
            callback.onVoiceFileResult(file, prepared);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        stop();
        // After this, no play result reaches the old listener.
        callback = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }
}
