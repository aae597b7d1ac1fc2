package com.dalrora.dalrora_mp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// TEMPORARY placeholder proving the build harness; the lead deletes it.
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void contextHasAppPackage() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("com.dalrora.dalrora_mp", context.getPackageName());
    }
}
