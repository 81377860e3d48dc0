// Stand-in for the maker's speech-synthesis engine (not rebuilt): writes a silent WAV whose length follows the text and reports it through the callback.
package com.fenrorex.model.ai.synthesis;

import android.content.Context;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SynthesisModel {
    /** Error state reported for a null or empty text. */
    public static final int ERROR_EMPTY_TEXT = 1;
    private static final int SAMPLE_RATE = 16000;
    private static final int MS_PER_CHAR = 50;

    private final Builder builder;
    private boolean ended;

    private SynthesisModel(Builder builder) {
        this.builder = builder;
    }

    public static Builder creator(Context context) {
        return new Builder();
    }

    public void start() {
        ICallback cb = builder.callback;
        int session = builder.session;
        if (builder.text == null || builder.text.isEmpty()) {
            if (cb != null) {
                cb.onError(ERROR_EMPTY_TEXT, session);
            }
            return;
        }
        if (cb != null) {
            cb.onStarted(session);
        }
        byte[] wav = wav(builder.text.length() * MS_PER_CHAR * SAMPLE_RATE / 1000);
        try (FileOutputStream out = new FileOutputStream(builder.audioPath)) {
            out.write(wav);
        } catch (Exception e) {
            if (cb != null) {
                cb.onError(2, session);
            }
            return;
        }
        if (ended) {
            return;
        }
        if (cb != null) {
            cb.onAudio(new SynthesisReply(session, builder.audioPath, wav));
            cb.onFinished(session);
        }
    }

    public void stop() {
        ended = true;
    }

    public void cancel() {
        ended = true;
    }

    public void destroy() {
        ended = true;
    }

    private static byte[] wav(int samples) {
        int dataLen = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLen).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLen);
        return b.array();
    }

    public static class Builder {
        private int session;
        private int langId;
        private boolean autoPlay;
        private String text;
        private String audioPath;
        private ICallback callback;

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder langId(int langId) {
            this.langId = langId;
            return this;
        }

        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder audioPath(String audioPath) {
            this.audioPath = audioPath;
            return this;
        }

        public Builder callback(ICallback callback) {
            this.callback = callback;
            return this;
        }

        public SynthesisModel build() {
            return new SynthesisModel(this);
        }
    }
}
