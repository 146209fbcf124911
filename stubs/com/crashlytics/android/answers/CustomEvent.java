// Stand-in for com.crashlytics.android.answers.CustomEvent of Fabric Answers (not served): an event the app names.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    public CustomEvent(String eventName) {
        super(eventName);
    }
}
