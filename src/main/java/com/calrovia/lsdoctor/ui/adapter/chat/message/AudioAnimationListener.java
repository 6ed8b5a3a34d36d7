/*
 * Bridges AudioPlayer events to an audio message holder: a play start runs its bubble animation,
 * and pause, stop and completion all stop it and reset the resting frame.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import com.calrovia.lsdoctor.manager.chat.audio.AudioPlayer;

class AudioAnimationListener implements AudioPlayer.AudioPlayerListener {

    final AudioMessageViewHolder owner;

    AudioAnimationListener(AudioMessageViewHolder owner){
        this.owner=owner;
    }

    @Override
    public void onPlayStart() {
        owner.setupTime();
    }

    @Override
    public void onPlayPause() {
        owner.setupStatus();
    }

    @Override
    public void onPlayStop() {
        owner.setupStatus();
    }

    @Override
    public void onPlayComplete() {
        owner.setupStatus();
    }
}
