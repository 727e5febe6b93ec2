/*
 * Checks that a USB_STATE broadcast, passed through the receiver declared in the manifest, starts
 * a service with action USB_PLUG_SERVICE and that the manifest resolves that intent to UsbService.
 * Robolectric records the start rather than creating the service.
 */
package com.oppo.usbselection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsbStartReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void usbStateBroadcastStartsUsbServiceThroughTheManifest() {
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_STATE));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UsbStartReceiver.USB_PLUG_SERVICE, started.getAction());
        assertEquals(UsbService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
    }
}
