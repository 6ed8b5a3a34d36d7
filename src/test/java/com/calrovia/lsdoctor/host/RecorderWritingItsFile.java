package com.calrovia.lsdoctor.host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The host phone's microphone: Robolectric's recorder writes nothing; this one leaves an AMR file behind as a real one does. */
@Implements(MediaRecorder.class)
public class RecorderWritingItsFile extends ShadowMediaRecorder {
	@Override
	@Implementation
	protected void stop() {
		super.stop();
		try {
			Files.write(Paths.get(getOutputPath()), "#!AMR\n\u003c\u0000\u0000\u0000".getBytes(StandardCharsets.ISO_8859_1));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
