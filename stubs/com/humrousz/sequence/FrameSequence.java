// Stand-in for the sequence type of com.humrousz.sequence (not served): the encoded data of an animated image,
// decoded by each AnimationSequenceDrawable made from it.
package com.humrousz.sequence;

public final class FrameSequence {
    final byte[] mData;

    FrameSequence(byte[] data) {
        mData = data;
    }
}
