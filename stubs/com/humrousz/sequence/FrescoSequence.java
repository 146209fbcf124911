// Stand-in for com.humrousz.sequence.FrescoSequence (not served; the library decodes frame sequences natively).
// Here the platform's decoders read the data, and they tell its format from the data itself.
package com.humrousz.sequence;

public class FrescoSequence {

    public static BaseSequenceFactory getSequenceFactory(int type) {
        return new BaseSequenceFactory();
    }
}
