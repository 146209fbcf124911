// Stand-in for com.crashlytics.android.answers.SignUpEvent of Fabric Answers (not served).
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent() {
        super("signUp");
    }
}
