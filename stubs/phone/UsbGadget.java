/*
 * Stand-in for the phone's USB gadget, the device behind UsbManager. On the phone the chosen USB
 * functions end up in the system property sys.usb.config; Robolectric's UsbManager hands them to a
 * system service that does nothing, so this shadow keeps them in that property instead. All other
 * UsbManager behaviour stays Robolectric's. Registered in src/test/resources/robolectric.properties.
 */
package phone;

import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class UsbGadget extends ShadowUsbManager {

    @Implementation
    protected void setCurrentFunction(String functions, boolean usbDataUnlocked) {
        ShadowSystemProperties.override("sys.usb.config", functions);
    }
}
