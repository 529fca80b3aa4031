// Stand-in for the Stepstone Android stepper library (com.stepstone.stepper), which is not served
// here: how a step is labelled in the stepper. This stand-in shows no labels, so it only keeps
// the title it is built with.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {

    private final CharSequence title;

    private StepViewModel(CharSequence title) {
        this.title = title;
    }

    public static class Builder {

        private CharSequence title;

        /**
         * The context is ignored; the library's builder uses it to resolve string-resource titles.
         */
        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title);
        }
    }
}
