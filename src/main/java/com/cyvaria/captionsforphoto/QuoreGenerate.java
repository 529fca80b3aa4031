/*
 * Hosts a multi-step flow in a StepperLayout, whose pages come from a StepperPagerAdapter built
 * with the support fragment manager. onCreate stores the activity in a static field, so other code
 * can reach it through getInstance. Returning from the stepper finishes the activity. The
 * completion, error and step-change callbacks do nothing.
 */
package com.cyvaria.captionsforphoto;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

public class QuoreGenerate extends AppCompatActivity implements StepperLayout.StepperListener {

    private StepperLayout stepperLayout;
    private StepperPagerAdapter stepAdapter;
    /**
     * Holds the activity most recently created. It is null until onCreate first runs, and it is
     * never cleared afterwards.
     */
    static QuoreGenerate instance;

    /**
     * Returns the last QuoreGenerate passed through onCreate, or null if none has been created
     * yet.
     */
    public static QuoreGenerate getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_generate);
        // instance is set before the adapter is built, so code reached during setup that calls
        // getInstance already sees this activity.
        instance = this;
        stepperLayout = findViewById(R.id.stepperLayout);
        stepAdapter = new StepperPagerAdapter(getSupportFragmentManager(), this);
        stepperLayout.setAdapter(stepAdapter);
        stepperLayout.setListener(this);

    }


    @Override
    public void onCompleted(View completeButton) {
    }

    @Override
    public void onError(VerificationError verificationError) {
    }

    @Override
    public void onStepSelected(int newStepPosition) {
    }

    @Override
    public void onReturn() {
        // Leaving the first step backwards through the stepper closes the whole activity.
        finish();
    }
}
