/*
 * Checks that LevelUpDialog shows the extras from its intent through a data-binding layout, and
 * that changing the bound checked flag changes the title's colour. The binding is found on the
 * first child of the content frame, where the layout set as content view is placed.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.pelmebex.parknine.AppStart;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.databinding.DialogLevelUpBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * A data-binding screen (BaseBindingActivity) started by intent binds its layout and follows a
 * change of its bound variable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelUpDialogTest {

    @BeforeClass
    public static void serve() throws IOException {
        AppStart.serve();
    }

    @Test
    public void showsLevelFromIntentAndRebindsOnChange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelUpDialog.class)
                .putExtra("isExper", true).putExtra("name", "骑士");
        LevelUpDialog activity = Robolectric.buildActivity(LevelUpDialog.class, intent).setup().get();
        DialogLevelUpBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // The expected text and grey colour follow from the intent's isExper true and name 骑士.
        assertEquals("— 恭喜您，升级为骑士 —", binding.titleText.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color_999999), binding.titleText.getCurrentTextColor());

        binding.setChecked(false);
        // Data binding normally applies a variable change on a later frame; without this call the
        // colour read next would still be the old one.
        binding.executePendingBindings();
        assertEquals(activity.getResources().getColor(R.color.pink_ff4362), binding.titleText.getCurrentTextColor());
    }
}
