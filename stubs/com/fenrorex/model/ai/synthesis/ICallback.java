// Stand-in for the maker's speech-synthesis module: the progress callback.
package com.fenrorex.model.ai.synthesis;

public interface ICallback {
    void onAudio(SynthesisReply reply);

    void onError(int state, int session);

    void onFinished(int session);

    void onStarted(int session);
}
