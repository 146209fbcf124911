// Stand-in for the event base of Fabric Answers (com.crashlytics.android.answers, not served): an event name and
// its attributes, shown by toString.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    private final String mName;
    private final Map<String, String> mAttributes = new LinkedHashMap<>();

    AnswersEvent(String name) {
        mName = name;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        mAttributes.put(key, value);
        return (T) this;
    }

    @Override
    public String toString() {
        return mName + mAttributes;
    }
}
