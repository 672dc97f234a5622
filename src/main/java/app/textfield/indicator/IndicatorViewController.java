package app.textfield.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.galsara.temperature.brainx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the error and helper captions below a TextInputLayout. It builds the indicator row on
 * the first add and switches which caption is visible, with or without animation.
 */
public final class IndicatorViewController {

    /**
     * Pixel offset a caption slides down from when it is shown. It is read once from resources and
     * never changes.
     */
    public final float captionTranslationYPx;

    public final Context context;
    public final TextInputLayout textInputView;

    public LinearLayout indicatorArea;

    // Gets incremented and decremented when indicators are added and removed
    public int indicatorsAdded;

    public Animator captionAnimator;

    // Holds the indicator views added with index 0 or 1
    public FrameLayout captionFrame;

    public TextView errorView;
    public int errorTextAppearance;
    public ColorStateList errorTextColor;
    public CharSequence errorText;
    public CharSequence errorContentDescription;
    public boolean errorEnabled;
    public int errorState;

    public TextView helperTextView;
    public int helperTextAppearance;
    public ColorStateList helperTextColor;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    // Caption states: 0 = nothing shown, 1 = error view, 2 = helper text view
    public int captionState;

    public Typeface typeface;

    public IndicatorViewController(TextInputLayout textInputView) {
        context = textInputView.getContext();
        this.textInputView = textInputView;
        captionTranslationYPx = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void addIndicator(TextView captionView, int index) {
        // The row and the frame are created together on the first add only. After that both are
        // non-null and later adds reuse them.
        if (indicatorArea == null && captionFrame == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);

            // The row is appended after the TextInputLayout's existing children.
            textInputView.addView(indicatorArea,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The caption frame takes up the remaining width of the indicator area.
            captionFrame = new FrameLayout(context);
            // A width of 0 with weight 1 gives the frame all the width left after the wrap-content
            // indicators that follow it.
            LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            indicatorArea.addView(captionFrame, captionParams);

            // Padding is copied from the EditText. Without one, the row stays unpadded until
            // adjustIndicatorPadding is called again.
            if (textInputView.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }

        // Indices 0 and 1 share the frame and stack over each other. Any other index sits beside
        // the frame in the row.
        if (isInCaptionFrame(index)) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorArea.addView(captionView, lp);
        }

        indicatorArea.setVisibility(View.VISIBLE);
        // Each add must be matched by exactly one removeIndicator call, because the row hides only
        // when this count returns to 0.
        indicatorsAdded++;
    }

    /**
     * Sets the padding of the indicator area so that it lines up with the edit text.
     */
    public void adjustIndicatorPadding() {
        if (indicatorArea != null && textInputView.getEditText() != null) {
            EditText editText = textInputView.getEditText();
            // When largeFontScale is true, every side comes from the font_1_3 resources. Otherwise top
            // uses the default dimension and start/end copy the EditText's own padding.
            boolean largeFontScale = context.getResources().getConfiguration().fontScale >= 1.3f;

            int paddingTop = getCaptionPadding(largeFontScale, R.dimen.material_helper_text_font_1_3_padding_top,
                            context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top));

            int paddingStart = getCaptionPadding(largeFontScale, R.dimen.material_helper_text_font_1_3_padding_horizontal,
                    editText.getPaddingStart());
            int paddingEnd = getCaptionPadding(largeFontScale, R.dimen.material_helper_text_font_1_3_padding_horizontal,
                    editText.getPaddingEnd());
            int paddingBottom = 0;

            // Horizontally pad the container so the EditText is aligned. Relative padding, so start
            // and end follow the layout direction. Bottom is always 0.
            indicatorArea.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    /**
     * Returns the resource size when the flag is set and the given fallback otherwise. Callers
     * compute the fallback even when it goes unused.
     */
    public final int getCaptionPadding(boolean useFontScale, int scaledDimenResId, int defaultPadding) {
        return useFontScale ? context.getResources().getDimensionPixelSize(scaledDimenResId) : defaultPadding;
    }

    /**
     * Returns whether the indicator with the given index belongs in the caption frame.
     */
    private boolean isInCaptionFrame(int index) {
        return index == 0 || index == 1;
    }

    /**
     * Removes an indicator TextView from the indicator area.
     * @param indicatorViewRef TextView reference to remove.
     * @param indicatorIndex Index of the TextView.
     * 删除指示器
     */
    public void removeIndicator(TextView indicatorViewRef, int indicatorIndex) {
        // Nothing was ever added, so the counter is left untouched.
        if (indicatorArea == null) {
            return;
        }

        if (isInCaptionFrame(indicatorIndex) && captionFrame != null) {
            captionFrame.removeView(indicatorViewRef);
        } else {
            indicatorArea.removeView(indicatorViewRef);
        }

        // Decremented on every call, whether or not the view was actually a child.
        indicatorsAdded--;
        setIndicatorAreaVisibility(indicatorArea, indicatorsAdded);
    }

    /** Hides the indicator area if there are no more indicators shown. 如果不再显示指示器，则隐藏显示器区域*/
    private static void setIndicatorAreaVisibility(ViewGroup indicatorArea, int indicatorsAdded) {
        // This only hides the row. Making it visible again is done by addIndicator.
        if (indicatorsAdded == 0) {
            indicatorArea.setVisibility(View.GONE);
        }
    }

    public boolean isErrorShowing() {
        // An enabled error with empty text does not count as showing.
        return errorState == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    public void hideError() {
        // Cleared first so isErrorShowing reports false from here on, even while the hide
        // animation runs.
        errorText = null;
        // Cancelling still fires the old transition's onAnimationEnd. That applies the old target
        // state before the new change is computed.
        cancelCaptionAnimator();

        // A fallback target is chosen only when the error is the visible caption. Otherwise
        // errorState is passed through unchanged.
        if (captionState == 1) {
            // If helper text is enabled, try to show that.
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                errorState = 2;
            } else {
                errorState = 0;
            }
        }

        setCaptionState(
                captionState, errorState, shouldAnimateCaptionView(errorView, null));
    }

    /**
     * Switches the caption from one state to another. If the state changes, an animation
     * is run to transition in/out when requested.
     * @param captionState The state the caption is currently in.
     * @param captionToState The state the caption transitions to.
     * @param animated Whether the change is animated.
     * 更新提示状态
     */
    public final void setCaptionState(
            final int captionState,
            final int captionToState,
            boolean animated) {
        // When the state is unchanged, the textInputView calls at the end are skipped as well.
        if (captionState == captionToState) {
            return;
        }

        if (animated) {
            AnimatorSet captionAnimator = new AnimatorSet();
            // Kept so cancelCaptionAnimator can stop it. The end listener clears it again.
            this.captionAnimator = captionAnimator;
            ArrayList<Animator> animators = new ArrayList<>();

            // Only captions entering or leaving get animators. For example, a change from 1 to 2
            // fades the error out and fades and slides the helper in.
            addIndicatorAnimators(animators, helperTextEnabled, helperTextView, 2, captionState, captionToState);
            addIndicatorAnimators(animators, errorEnabled, errorView, 1, captionState, captionToState);
            AnimatorSetCompat.playTogether(captionAnimator, animators);

            final TextView fromCaptionView = getCaptionViewFromState(captionState);
            final TextView toCaptionView = getCaptionViewFromState(captionToState);

            captionAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The field is updated only on end, so during the animation
                            // captionState still holds the old state.
                            IndicatorViewController.this.captionState = captionToState;
                            IndicatorViewController.this.captionAnimator = null;

                            if (fromCaptionView != null) {
                                fromCaptionView.setVisibility(View.INVISIBLE);
                                // captionState here is the parameter (the state being left), not
                                // the field assigned above.
                                if (captionState == 1 && errorView != null) {
                                    // The error text is cleared only after its fade-out, so the
                                    // text doesn't vanish mid-fade.
                                    errorView.setText(null);
                                }
                            }

                            if (toCaptionView != null) {
                                // Make sure we reset the Y to 0.
                                toCaptionView.setTranslationY(0f);
                                // Alpha is restored too, in case the animation was cancelled part
                                // way.
                                toCaptionView.setAlpha(1f);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (toCaptionView != null) {
                                // Made visible at the start so the fade-in can be seen.
                                toCaptionView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            captionAnimator.start();
        } else {
            // State 0 has no view, so there is nothing to show.
            if (captionToState != 0) {
                final TextView captionView = getCaptionViewFromState(captionToState);

                if (captionView != null) {
                    captionView.setVisibility(View.VISIBLE);
                    captionView.setAlpha(1f);
                }
            }
            if (captionState != 0) {
                final TextView captionView = getCaptionViewFromState(captionState);
                if (captionView != null) {
                    // INVISIBLE rather than GONE keeps the caption's space in the layout.
                    captionView.setVisibility(View.INVISIBLE);

                    if (captionState == 1) {
                        captionView.setText(null);
                    }
                }
            }
            this.captionState = captionToState;
        }

        // These run for both animated and immediate changes: refreshDrawableState updates the
        // edit text background, the label state and the box state.
        textInputView.refreshDrawableState();
    }

    public void cancelCaptionAnimator() {
        if (captionAnimator != null) {
            // cancel() also delivers onAnimationEnd, which sets captionState to the target and
            // nulls captionAnimator.
            captionAnimator.cancel();
        }
    }

    /**
     * Whether a caption change should be animated: only when the text field is laid out and
     * enabled and the caption actually changes.
     */
    public final boolean shouldAnimateCaptionView(
            TextView view,
            CharSequence newViewText) {
        // False before layout or while disabled. Also false when the caption state stays the same
        // and the view already shows newViewText.
        return textInputView.isLaidOut()
                && textInputView.isEnabled()
                && !(captionState == errorState
                && view != null
                && TextUtils.equals(view.getText(), newViewText));
    }

    public final void addIndicatorAnimators(
            List<Animator> animators,
            boolean textViewEnabled,
            TextView textView,
            int captionDisplayed,
            int captionState,
            int captionToState) {
        if (textView == null || !textViewEnabled) {
            return;
        }
        // Captions that are neither being left nor entered get no animators.
        if (captionDisplayed != captionState && captionDisplayed != captionToState) {
            return;
        }
        boolean captionVisible = captionDisplayed == captionToState;

        // With a single value, the fade runs from the view's current alpha to 1 when entering or
        // to 0 when leaving.
        ObjectAnimator opacityAnimator =
                ObjectAnimator.ofFloat(
                        textView,
                        TextView.ALPHA,
                        captionVisible ? 1f : 0f);
        opacityAnimator.setDuration(167L);
        opacityAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        animators.add(opacityAnimator);

        // A leaving caption only fades. An entering caption also slides from
        // -captionTranslationYPx to 0 over 217 ms, 50 ms longer than the 167 ms fade.
        if (captionDisplayed == captionToState) {
            // Slide the caption in when it is being shown.
            ObjectAnimator translationYAnimator =
                    ObjectAnimator.ofFloat(
                            textView,
                            TextView.TRANSLATION_Y,
                            -captionTranslationYPx,
                            0f);
            translationYAnimator.setDuration(217L);
            translationYAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);

            animators.add(translationYAnimator);
        }
    }

    /**
     * State 0 and any unknown state map to null, so callers must null-check the result.
     */
    public final TextView getCaptionViewFromState(int captionState) {
        switch (captionState) {
            case 1:
                return errorView;
            case 2:
                return helperTextView;
            default:
                return null;
        }
    }

    public int getErrorViewCurrentTextColor() {
        // -1 is returned when there is no error view. As a colour int, that is the same value as
        // opaque white.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

}
