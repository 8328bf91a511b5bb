package com.pelmenex.lib_common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonCurstomBlurDialogBindingTest {

    @Test
    public void inflatesTheDialogLayoutWithEveryBoundView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CommonCurstomBlurDialogBinding binding =
                CommonCurstomBlurDialogBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.getRoot(), binding.rootView);
        binding.tvTitle.setText("title");
        assertEquals("title", binding.tvTitle.getText().toString());
        assertEquals("Left", binding.btnLeft.getText().toString());
    }
}
