// Stand-in for the maker's speech-synthesis module: the audio of one synthesis.
package com.fenrorex.model.ai.synthesis;

public class SynthesisReply {
    private final int session;
    private final String audioPath;
    private final byte[] audio;

    public SynthesisReply(int session, String audioPath, byte[] audio) {
        this.session = session;
        this.audioPath = audioPath;
        this.audio = audio;
    }

    public int getSession() {
        return session;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public byte[] getAudio() {
        return audio;
    }
}
