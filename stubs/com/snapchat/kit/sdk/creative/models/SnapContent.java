// Stand-in for the content base of Snap's Creative Kit (com.snapchat.kit.sdk.creative.models, not served): what is
// sent, with the link attached to it.
package com.snapchat.kit.sdk.creative.models;

public abstract class SnapContent {
    private final Object mMedia;
    private String mAttachmentUrl;

    SnapContent(Object media) {
        mMedia = media;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        mAttachmentUrl = attachmentUrl;
    }

    @Override
    public String toString() {
        return mMedia + ", attachment " + mAttachmentUrl;
    }
}
