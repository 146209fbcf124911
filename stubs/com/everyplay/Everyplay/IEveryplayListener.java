// Stand-in for com.everyplay.Everyplay.IEveryplayListener (never published): what the Everyplay recorder reports.
package com.everyplay.Everyplay;

public interface IEveryplayListener {
    void onEveryplayShown();

    void onEveryplayHidden();

    void onEveryplayReadyForRecording(int status);

    void onEveryplayRecordingStarted();

    void onEveryplayRecordingStopped();

    void onEveryplayFaceCamSessionStarted();

    void onEveryplayFaceCamRecordingPermission(int status);

    void onEveryplayFaceCamSessionStopped();

    void onEveryplayUploadDidStart(int videoId);

    void onEveryplayUploadDidProgress(int videoId, double progress);

    void onEveryplayUploadDidComplete(int videoId);

    void onEveryplayThumbnailReadyAtTextureId(int textureId, int portrait);

    void onEveryplayAccountDidChange();
}
