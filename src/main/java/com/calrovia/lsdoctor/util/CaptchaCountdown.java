/*
 * Builds a one-shot countdown stream for the resend button: subscribers get each second left and
 * then completion.
 */
package com.calrovia.lsdoctor.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * The wait before a verification code may be asked for again: counts the seconds left from
 * {@code seconds} down to 0, one a second, delivered on the main thread.
 */
public class CaptchaCountdown {

    public static Flowable<Long> countdown(final int seconds) {
        // An initial delay of 0 makes the first value arrive at once, and take(seconds + 1) keeps
        // the values 0 to seconds, so countdown(3) emits 3, 2, 1, 0 over about three seconds.
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long elapsed) {
                        return seconds - elapsed;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
