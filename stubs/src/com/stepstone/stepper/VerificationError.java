// Stand-in for the Stepstone Android stepper library (com.stepstone.stepper), which is not served
// here: the error a step returns from verifyStep() when it cannot be left yet.
package com.stepstone.stepper;

public class VerificationError {

    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
