/*
 * Starts UsbService with a USB_PLUG_SERVICE intent each time a USB state broadcast arrives, and
 * ignores every other action.
 */
package com.oppo.usbselection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.util.Log;

public class UsbStartReceiver extends BroadcastReceiver {
    private static final String TAG = "UsbStartReceiver";
    private boolean mLastUsbConnected = false;
    private boolean mUsbConnected = false;

    private static boolean DBG = false;

    public static final String USB_PLUG_SERVICE = "android.intent.action.USB_PLUG_SERVICE";
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent in = new Intent(USB_PLUG_SERVICE);
        // Setting the package makes the service intent resolve only within this app.
        in.setPackage(context.getPackageName());
        String action = intent.getAction();
        if(UsbManager.ACTION_USB_STATE.equals(action)){
            Log.d("StartTime", "     android.intent.action                " + action);
            context.startService(in);
        }
    }
}
