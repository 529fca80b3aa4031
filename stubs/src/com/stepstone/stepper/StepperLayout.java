// Stand-in for the Stepstone Android stepper library (com.stepstone.stepper), which is not served
// here: a working stepper view. It shows one step fragment at a time in a content container, with
// a bottom bar holding a "Back" button and a "Next" button (labelled "Complete" on the last step).
// As a pager does, it makes each step's fragment once and keeps it, detached while another shows.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {

        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    /**
     * Handed to BlockingStep.onNextClicked. Acts only while its step is still the one shown.
     */
    public class OnNextClickedCallback {

        private final Step step = currentStep;

        public void goToNextStep() {
            if (step == currentStep && currentPosition + 1 < adapter.getCount()) {
                showStep(currentPosition + 1);
            }
        }
    }

    /**
     * Handed to BlockingStep.onBackClicked. Acts only while its step is still the one shown.
     */
    public class OnBackClickedCallback {

        private final Step step = currentStep;

        public void goToPrevStep() {
            if (step == currentStep && currentPosition > 0) {
                showStep(currentPosition - 1);
            }
        }
    }

    /**
     * Handed to BlockingStep.onCompleteClicked. Acts only while its step is still the one shown.
     */
    public class OnCompleteClickedCallback {

        private final Step step = currentStep;

        public void complete() {
            if (step == currentStep && listener != null) {
                listener.onCompleted(nextButton);
            }
        }
    }

    private final FrameLayout container;
    private final Button nextButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private Step currentStep;
    private int currentPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the library's ms_ XML attributes, so stepper type, colours and button labels
     * set in a layout have no effect, and no dots, tabs or progress bar are shown.
     */
    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(HORIZONTAL);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button backButton = new Button(context);
        backButton.setId(View.generateViewId());
        backButton.setText("Back");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        bottomBar.addView(backButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        nextButton = new Button(context);
        nextButton.setId(View.generateViewId());
        nextButton.setText("Next");
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
        bottomBar.addView(nextButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        showStep(0);
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    /**
     * Fragments are tagged step0, step1 and so on and swapped by a transaction committed at once,
     * whereas the library pages them with a ViewPager.
     */
    private void showStep(int position) {
        Fragment fragment = adapter.getFragmentManager().findFragmentByTag("step" + position);
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        if (currentStep != null) transaction.detach((Fragment) currentStep);
        if (fragment == null) {
            fragment = (Fragment) adapter.createStep(position);
            transaction.add(container.getId(), fragment, "step" + position);
        } else {
            transaction.attach(fragment);
        }
        transaction.commitNow();
        Step step = (Step) fragment;
        currentStep = step;
        currentPosition = position;
        nextButton.setText(isLastStep() ? "Complete" : "Next");
        step.onSelected();
        if (listener != null) {
            listener.onStepSelected(position);
        }
    }

    private boolean isLastStep() {
        return currentPosition == adapter.getCount() - 1;
    }

    private void onNextClicked() {
        if (currentStep == null) {
            return;
        }
        VerificationError error = currentStep.verifyStep();
        if (error != null) {
            currentStep.onError(error);
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        if (currentStep instanceof BlockingStep) {
            BlockingStep blockingStep = (BlockingStep) currentStep;
            if (isLastStep()) {
                blockingStep.onCompleteClicked(new OnCompleteClickedCallback());
            } else {
                blockingStep.onNextClicked(new OnNextClickedCallback());
            }
        } else if (isLastStep()) {
            new OnCompleteClickedCallback().complete();
        } else {
            showStep(currentPosition + 1);
        }
    }

    private void onBackClicked() {
        if (currentStep == null) {
            return;
        }
        if (currentPosition == 0) {
            if (listener != null) {
                listener.onReturn();
            }
        } else if (currentStep instanceof BlockingStep) {
            ((BlockingStep) currentStep).onBackClicked(new OnBackClickedCallback());
        } else {
            showStep(currentPosition - 1);
        }
    }
}
