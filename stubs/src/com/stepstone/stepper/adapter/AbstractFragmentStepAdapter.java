// Stand-in for the Stepstone Android stepper library (com.stepstone.stepper), which is not served
// here: supplies the stepper's pages as fragments, shown with the given FragmentManager.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Not a pager adapter here, whereas the library's class extends FragmentPagerAdapter.
 */
public abstract class AbstractFragmentStepAdapter {

    private final FragmentManager fragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    /**
     * @return a new Fragment that implements Step, for the page at position
     */
    public abstract Step createStep(int position);

    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    public abstract int getCount();

    /**
     * The FragmentManager StepperLayout shows the steps with.
     */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
