// Stand-in for the Stepstone Android stepper library (com.stepstone.stepper), which is not served
// here: one page of the stepper, implemented by the app's step fragments.
package com.stepstone.stepper;

import androidx.annotation.NonNull;

public interface Step {

    /**
     * Checks the step before the stepper moves on.
     *
     * @return null if the step is complete, else the error to report
     */
    VerificationError verifyStep();

    void onSelected();

    void onError(@NonNull VerificationError error);
}
