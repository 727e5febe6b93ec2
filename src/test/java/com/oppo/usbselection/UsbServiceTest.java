package com.oppo.usbselection;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsbServiceTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void serviceStartTurnsChargeOnlyIntoFileTransferAndKeepsImageTransfer() throws Exception {
        Settings.System.putInt(resolver, "usb_remeber_selection", 1002);
        Robolectric.setupService(UsbService.class);
        assertEquals(1000, Settings.System.getInt(resolver, "usb_remeber_selection"));

        Settings.System.putInt(resolver, "usb_remeber_selection", 1001);
        Robolectric.setupService(UsbService.class);
        assertEquals(1001, Settings.System.getInt(resolver, "usb_remeber_selection"));
    }
}
