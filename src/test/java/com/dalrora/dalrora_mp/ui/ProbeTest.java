package com.dalrora.dalrora_mp.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test public void opens() throws Exception {
        MainActivity main = StubServerRule.openMainScreen();
        assertEquals("agent,", ((TextView) main.findViewById(R.id.scan_panel_user_name)).getText().toString());
    }
    @Test public void opensAgain() throws Exception {
        MainActivity main = StubServerRule.openMainScreen();
        assertEquals("agent,", ((TextView) main.findViewById(R.id.scan_panel_user_name)).getText().toString());
    }
}
