/*
 * Checks IndicatorViewController against a real TextInputLayout under Robolectric. It covers where
 * indicator views are placed, how caption states switch with and without animation, how hiding an
 * error falls back to helper text, and where the indicator row's padding comes from. setUp
 * launches the dashboard only to get a themed context, then wires an error TextView and a helper
 * TextView in by hand with both enabled.
 */
package app.textfield.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsara.temperature.brainx.R;
import com.galsara.temperature.humidity.Phone;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewControllerTest {
    private Context context;
    private IndicatorViewController controller;
    private TextView error;
    private TextView helper;

    /** A text field in the app's theme, its EditText padded 11 at the start and 13 at the end. */
    private static IndicatorViewController controllerOn(Context context) {
        TextInputLayout field = new TextInputLayout(context);
        EditText editText = new EditText(context);
        editText.setPaddingRelative(11, 0, 13, 0);
        field.addView(editText);
        return new IndicatorViewController(field);
    }

    @Before
    public void setUp() throws Exception {
        // Prepares the phone without location permission. Launching the dashboard provides a
        // context in the app's theme for the material views.
        Phone.prepare(false, true, null, null);
        context = Phone.launch().get();
        controller = controllerOn(context);
        error = new TextView(context);
        helper = new TextView(context);
        // The indicator views and enabled flags are set directly as fields rather than through the
        // controller, so each test controls exactly what is attached.
        controller.errorView = error;
        controller.errorEnabled = true;
        controller.helperTextView = helper;
        controller.helperTextEnabled = true;
        // The error starts with text so the tests can see it cleared to "" when a caption switch
        // hides it.
        error.setText("Wrong");
    }

    /**
     * Converts a dimension resource to whole pixels for the current configuration, used for the
     * padding comparisons.
     */
    private int pixels(int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    @Test
    public void indicatorsGoToTheFrameOrTheRowAndTheEmptyRowHides() {
        TextView counter = new TextView(context);
        // Indices 0 and 1 go into captionFrame. Index 2 goes straight into indicatorArea, which
        // itself sits inside textInputView.
        controller.addIndicator(error, 0);
        controller.addIndicator(helper, 1);
        controller.addIndicator(counter, 2);
        assertSame(controller.captionFrame, error.getParent());
        assertSame(controller.captionFrame, helper.getParent());
        assertSame(controller.indicatorArea, counter.getParent());
        assertSame(controller.textInputView, controller.indicatorArea.getParent());

        // Removing error and counter still leaves helper in the frame, so the row stays visible.
        // Removing that last view hides the row as GONE.
        controller.removeIndicator(error, 0);
        controller.removeIndicator(counter, 2);
        assertEquals(View.VISIBLE, controller.indicatorArea.getVisibility());
        controller.removeIndicator(helper, 1);
        assertEquals(View.GONE, controller.indicatorArea.getVisibility());
    }

    @Test
    public void captionSwitchesWithoutAnimation() {
        // Without animation the switch is immediate: state 1 shows the error and captionState is
        // updated at once.
        controller.setCaptionState(0, 1, false);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(1, controller.captionState);

        // Moving from 1 to 2 leaves the error INVISIBLE with its text cleared, and shows the
        // helper.
        controller.setCaptionState(1, 2, false);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        assertEquals(View.VISIBLE, helper.getVisibility());
        assertEquals(2, controller.captionState);
    }

    @Test
    public void animatedCaptionReachesItsEndStateWhenEndedOrCancelled() {
        // The from-state 1 is stored first so that the animation starts from the error being the
        // current caption.
        controller.captionState = 1;
        controller.setCaptionState(1, 2, true);
        assertNotNull(controller.captionAnimator);
        // While the animation runs, captionState still holds the old value. Only ending the
        // animator writes 2 and drops captionAnimator to null.
        assertEquals(1, controller.captionState);
        controller.captionAnimator.end();
        assertNull(controller.captionAnimator);
        assertEquals(2, controller.captionState);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        // After end the helper is back at zero translation and full alpha, so an ended animation
        // leaves no partial transform.
        assertEquals(0f, helper.getTranslationY(), 0f);
        assertEquals(1f, helper.getAlpha(), 0f);

        controller.setCaptionState(2, 1, true);
        // Cancelling a 2 to 1 switch also lands in the end state: captionState is 1, the helper is
        // hidden and the error is fully opaque.
        controller.cancelCaptionAnimator();
        assertEquals(1, controller.captionState);
        assertEquals(View.INVISIBLE, helper.getVisibility());
        assertEquals(1f, error.getAlpha(), 0f);
    }

    @Test
    public void hideErrorFallsBackToEnabledHelperTextOrToNone() {
        // Starts in state 1 with both error and helper texts set. Because helper text is enabled,
        // hideError moves to state 2 rather than 0.
        controller.captionState = 1;
        controller.errorState = 1;
        controller.errorText = "Wrong";
        controller.helperText = "Digits only";
        controller.hideError();
        assertFalse(controller.isErrorShowing());
        assertEquals(2, controller.errorState);
        assertEquals(2, controller.captionState);

        controller.captionState = 1;
        // With helper text disabled, the same call falls back to state 0 and nothing is shown.
        controller.helperTextEnabled = false;
        controller.hideError();
        assertEquals(0, controller.errorState);
        assertEquals(0, controller.captionState);
    }

    @Test
    public void paddingFollowsTheEditTextOrTheFontScaleDimens() {
        // Adding the first indicator builds the row. Its start and end padding copy the EditText's
        // 11 and 13, and its top padding is the default dimen.
        controller.addIndicator(error, 0);
        assertEquals(11, controller.indicatorArea.getPaddingStart());
        assertEquals(13, controller.indicatorArea.getPaddingEnd());
        assertEquals(pixels(R.dimen.material_helper_text_default_padding_top), controller.indicatorArea.getPaddingTop());

        Configuration large = new Configuration(context.getResources().getConfiguration());
        // At a font scale of 1.3, the row takes the 1_3 dimens for both horizontal sides and for
        // the top, instead of copying the EditText padding.
        large.fontScale = 1.3f;
        // A fresh ContextThemeWrapper is needed because applyOverrideConfiguration only works
        // before that context's resources are first used.
        ContextThemeWrapper scaled = new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_NoActionBar);
        scaled.applyOverrideConfiguration(large);
        IndicatorViewController scaledController = controllerOn(scaled);
        scaledController.addIndicator(new TextView(scaled), 0);
        int horizontal = pixels(R.dimen.material_helper_text_font_1_3_padding_horizontal);
        assertEquals(horizontal, scaledController.indicatorArea.getPaddingStart());
        assertEquals(horizontal, scaledController.indicatorArea.getPaddingEnd());
        assertEquals(pixels(R.dimen.material_helper_text_font_1_3_padding_top),
                scaledController.indicatorArea.getPaddingTop());
    }
}
