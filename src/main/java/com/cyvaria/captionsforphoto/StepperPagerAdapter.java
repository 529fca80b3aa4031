package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Adapter Class for Stepper library
 */

public class StepperPagerAdapter extends AbstractFragmentStepAdapter {

    /**
     * Constructor
     *
     * @param supportFragmentManager to manage fragments
     */
    public StepperPagerAdapter(FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager, context);
    }

    /**
     * To return the step for step based view
     *
     * @param position
     * @return the step
     */
    @Override
    public Step createStep(int position) {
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
        return (Step) step;
    }

    /**
     * To retrun a viewmodel for step based view
     *
     * @param position
     * @return viewmodel
     */
    @Override
    public StepViewModel getViewModel(int position) {

        StepViewModel.Builder builder;
        // All three positions build the same way.
        switch (position) {
            case 0:
                builder = new StepViewModel.Builder(context);
                break;
            case 1:
                builder = new StepViewModel.Builder(context);
                break;
            case 2:
                builder = new StepViewModel.Builder(context);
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
