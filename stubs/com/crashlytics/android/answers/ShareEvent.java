// Stand-in for com.crashlytics.android.answers.ShareEvent of Fabric Answers (not served).
package com.crashlytics.android.answers;

/**
 * Keeps the method, content name and content type as attributes of a share event, each setter
 * returning it for chaining.
 */
public class ShareEvent extends AnswersEvent<ShareEvent> {

    public ShareEvent() {
        super("share");
    }

    public ShareEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }

    public ShareEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }

    public ShareEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }
}
