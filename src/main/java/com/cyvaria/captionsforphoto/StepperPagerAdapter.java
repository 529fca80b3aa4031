package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Adapter Class for Stepper library
 */

public class StepperPagerAdapter extends com.stepstone.stepper.adapter.AbstractFragmentStepAdapter {

    /**
     * Constructor
     *
     * @param supportFragmentManager to manage fragments
     */
    public StepperPagerAdapter(androidx.fragment.app.FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager, context);
    }

    /**
     * To return the step for step based view
     *
     * @param position
     * @return the step
     */
    @Override
    public com.stepstone.stepper.Step createStep(int position) {
        Fragment step;

        // The cases must cover 0 to getCount() - 1. Any other position returns null.
        switch (position) {
            case 0:
                step = new MoodStepFragment();
                break;
            case 1:
                step = new ActivityStepFragment();
                break;
            case 2:
                step = new LocationStepFragment();
                break;

            default:
                return null;
        }

        Bundle b = new Bundle();
        // Stores the position (0, 1 or 2) under this key.
        b.putInt("messageResourceId", position);
        step.setArguments(b);

        // Throws ClassCastException if the chosen fragment is not of this type.
        return (com.stepstone.stepper.Step) step;
    }

    /**
     * To retrun a viewmodel for step based view
     *
     * @param position
     * @return viewmodel
     */
    @Override
    public com.stepstone.stepper.viewmodel.StepViewModel getViewModel(int position) {

        com.stepstone.stepper.viewmodel.StepViewModel.Builder builder;
        // All three positions build the same way.
        switch (position) {
            case 0:
                builder = new com.stepstone.stepper.viewmodel.StepViewModel.Builder(context);
                break;
            case 1:
                builder = new com.stepstone.stepper.viewmodel.StepViewModel.Builder(context);
                break;
            case 2:
                builder = new com.stepstone.stepper.viewmodel.StepViewModel.Builder(context);
                break;
            default:
                return null;
        }

        builder.setTitle("");
        return builder.create();
    }

    /**
     *
     * @return the number of steps
     */
    @Override
    public int getCount() {
        // Must match the number of cases in both switches above.
        return 3;
    }

}
