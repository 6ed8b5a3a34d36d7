package com.calrovia.lsdoctor.manager.chat.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.ProximitySensorController;

/**
 * Plays one voice message at a time. Held to the ear (proximity sensor near) the sound goes to
 * the earpiece, otherwise to the speaker.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, ProximitySensorController.ProximityListener {

    public interface AudioPlayerListener {
        void onPlayStart();

        void onPlayPause();

        void onPlayStop();

        void onPlayComplete();
    }

    private final AudioManager audioManager;
    private final ProximitySensorController sensorController;
    private MediaPlayer mediaPlayer;
    private String playingPath;
    private AudioPlayerListener listener;
    private ProximitySensorController.ProximityListener proximityListener;

    public AudioPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sensorController = new ProximitySensorController(context);
        sensorController.setListener(this);
    }

    public void setListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public void setProximityListener(ProximitySensorController.ProximityListener proximityListener) {
        this.proximityListener = proximityListener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public String getPlayingPath() {
        return playingPath;
    }

    public void play(String path) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingPath = path;
            sensorController.start();
            if (listener != null) {
                listener.onPlayStart();
            }
        } catch (Exception e) {
            LogHelper.logDefaultError("play audio failed:" + e);
            release();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPlayPause();
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            release();
            if (listener != null) {
                listener.onPlayStop();
            }
        }
    }

    /**
     * The chat went to the background: playback ends.
     */
    public void refresh() {
        stop();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        release();
        if (listener != null) {
            listener.onPlayComplete();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPath = null;
        sensorController.stop();
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void onProximityChanged(boolean isNear) {
        if (audioManager != null) {
            audioManager.setMode(isNear ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(!isNear);
        }
        if (proximityListener != null) {
            proximityListener.onProximityChanged(isNear);
        }
    }
}
