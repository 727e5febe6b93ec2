/*
 * Drives UsbService under Robolectric the way the phone would. Each test starts the service, sends
 * ACTION_BATTERY_CHANGED broadcasts whose EXTRA_PLUGGED value says USB or not, and idles the main
 * looper. It then inflates the posted notifications into real views and clicks them. Notification
 * 1 is the selection notification, read from its big content view; 2000 is the debugging
 * notification, read from its normal one. Results are read back from the Settings.System value
 * usb_remeber_selection and from the sys.usb.config property that holds the applied USB functions.
 * As the tests below set that value, 1000 is file transfer, 1001 image transfer and 1002 charge
 * only.
 */
package com.oppo.usbselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class UsbServiceTest {
    /**
     * Robolectric gives each test a fresh application, so settings and notifications start empty
     * in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

    /**
     * With no stored choice, a start writes file transfer (1000), and the same happens with charge
     * only (1002) stored; a stored image transfer (1001) is kept. getInt without a default throws
     * when the value is missing, so the first assertion also proves the service wrote it.
     */
    @Test
    public void serviceStartRemembersFileTransferForNothingOrChargeOnlyAndKeepsImageTransfer() throws Exception {
        Robolectric.setupService(UsbService.class);
        assertEquals(1000, Settings.System.getInt(resolver, "usb_remeber_selection"));

        Settings.System.putInt(resolver, "usb_remeber_selection", 1002);
        Robolectric.setupService(UsbService.class);
        assertEquals(1000, Settings.System.getInt(resolver, "usb_remeber_selection"));

        Settings.System.putInt(resolver, "usb_remeber_selection", 1001);
        Robolectric.setupService(UsbService.class);
        assertEquals(1001, Settings.System.getInt(resolver, "usb_remeber_selection"));
    }

    /**
     * With adb_enabled unset, a connect shows the debugging-off texts and a no_reminder button.
     * Switching adb_enabled to 1 must rebuild the notification with the on texts and hide that
     * button, while the selection notification stays posted.
     */
    @Test
    public void connectShowsDebuggingStateAndRebuildsItWhenSettingsSwitchIt() {
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);

        View adb = show(2000, false);
        assertText(R.string.adb_disenable_notification_title, adb, R.id.adb_status_title);
        assertText(R.string.adb_disenable_notification_message, adb, R.id.adb_status_content);
        assertEquals(View.VISIBLE, adb.findViewById(R.id.no_reminder).getVisibility());
        assertText(R.string.usb_connectted_file, show(1, true), R.id.usb_connectted);

        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        // Idling lets the service react to the settings change before the notification is inflated
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        adb = show(2000, false);
        assertText(R.string.adb_enable_notification_title, adb, R.id.adb_status_title);
        assertText(R.string.adb_enable_notification_message, adb, R.id.adb_status_content);
        assertEquals(View.GONE, adb.findViewById(R.id.no_reminder).getVisibility());
        assertNotNull(notifications.getNotification(1));
    }

    @Test
    public void noReminderKeepsTheDebuggingNotificationAwayWhileDebuggingIsOff() {
        // buildService().create() keeps a controller so this first service can be destroyed below.
        // The test checks that the no_reminder choice outlives the service through an unplug and a
        // fresh service.
        ServiceController<UsbService> first = Robolectric.buildService(UsbService.class).create();
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        tap(show(2000, false), R.id.no_reminder);
        assertNull(notifications.getNotification(2000));

        plug(0);
        first.destroy();
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        assertNull(notifications.getNotification(2000));
        assertNotNull(notifications.getNotification(1));
    }

    /**
     * Robolectric records the activity the tap starts instead of opening it, so the test checks
     * the recorded component.
     */
    @Test
    public void debuggingNotificationTapOpensDevelopmentSettings() {
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        tap(show(2000, false), R.id.adb_debug_notify);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.settings", started.getComponent().getPackageName());
        assertEquals("com.android.settings.DevelopmentSettings", started.getComponent().getClassName());
    }

    /**
     * Going from USB to AC power counts as an unplug: every notification is cancelled and the
     * service stops itself.
     */
    @Test
    public void unplugCancelsEveryNotificationAndStopsTheService() {
        UsbService service = Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        plug(BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(0, notifications.size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * With persist.oppo.ctsversion set to true, a connect posts the selection notification and no
     * debugging one.
     */
    @Test
    public void ctsBuildShowsOnlyTheSelectionNotification() {
        ShadowSystemProperties.override("persist.oppo.ctsversion", "true");
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification(1));
    }

    /**
     * A stored image-transfer choice is applied as ptp on connect. Tapping file transfer then
     * stores 1000, applies mtp,mass_storage, highlights its label and shows the help link and
     * info.
     */
    @Test
    public void connectAppliesTheRememberedModeAndFileTransferTapSelectsMtp() throws Exception {
        Settings.System.putInt(resolver, "usb_remeber_selection", 1001);
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("ptp", SystemProperties.get("sys.usb.config"));

        tap(show(1, true), R.id.file_transmit);
        assertEquals(1000, Settings.System.getInt(resolver, "usb_remeber_selection"));
        assertEquals("mtp,mass_storage", SystemProperties.get("sys.usb.config"));
        // The notification is inflated again because a view inflated before the tap is a snapshot
        // and would not show the change.
        View selection = show(1, true);
        assertHighlighted(selection, R.id.file_transmit_text, R.id.image_transmit_text);
        assertText(R.string.usb_connectted_file, selection, R.id.usb_connectted);
        assertEquals(View.VISIBLE, selection.findViewById(R.id.usb_help_text).getVisibility());
        assertEquals(View.VISIBLE, selection.findViewById(R.id.usb_info).getVisibility());
    }

    /**
     * Tapping image transfer stores 1001, applies ptp, swaps the highlight and hides the help link
     * and the info text.
     */
    @Test
    public void imageTransferTapSelectsPtpAndHidesHelp() throws Exception {
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        tap(show(1, true), R.id.image_transmit);
        assertEquals(1001, Settings.System.getInt(resolver, "usb_remeber_selection"));
        assertEquals("ptp", SystemProperties.get("sys.usb.config"));
        View selection = show(1, true);
        assertHighlighted(selection, R.id.image_transmit_text, R.id.file_transmit_text);
        assertText(R.string.usb_connectted_image, selection, R.id.usb_connectted);
        assertEquals(View.GONE, selection.findViewById(R.id.usb_help_text).getVisibility());
        assertEquals(View.GONE, selection.findViewById(R.id.usb_info).getVisibility());
    }

    /**
     * Charge only stores 1002, applies mass_storage and turns adb_enabled from 1 to 0. Its
     * usb_connectted text is then tappable and leads back to file transfer.
     */
    @Test
    public void chargeOnlyTurnsDebuggingOffAndLeadsBackToFileTransfer() throws Exception {
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        tap(show(1, true), R.id.usb_select_info);
        assertEquals(1002, Settings.System.getInt(resolver, "usb_remeber_selection"));
        assertEquals("mass_storage", SystemProperties.get("sys.usb.config"));
        assertEquals(0, Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED));
        assertText(R.string.usb_connectted_charge, show(1, true), R.id.usb_connectted);

        tap(show(1, true), R.id.usb_connectted);
        assertEquals(1000, Settings.System.getInt(resolver, "usb_remeber_selection"));
        assertEquals("mtp,mass_storage", SystemProperties.get("sys.usb.config"));
    }

    /**
     * When sys.usb.config already holds adb and persist.sys.allcommode is true, a connect leaves
     * adb in place. Choosing file transfer still applies mtp,mass_storage, and it does so again
     * with allcommode false and the oppo.cta.support feature present.
     */
    @Test
    public void keptUsbFunctionIsLeftOnConnectAndReappliedOnChoice() {
        ShadowSystemProperties.override("sys.usb.config", "adb");
        ShadowSystemProperties.override("persist.sys.allcommode", "true");
        Robolectric.setupService(UsbService.class);
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("adb", SystemProperties.get("sys.usb.config"));
        tap(show(1, true), R.id.file_transmit);
        assertEquals("mtp,mass_storage", SystemProperties.get("sys.usb.config"));

        ShadowSystemProperties.override("persist.sys.allcommode", "false");
        shadowOf(app.getPackageManager()).setSystemFeature("oppo.cta.support", true);
        ShadowSystemProperties.override("sys.usb.config", "adb");
        tap(show(1, true), R.id.file_transmit);
        assertEquals("mtp,mass_storage", SystemProperties.get("sys.usb.config"));
    }

    /**
     * plugged is the EXTRA_PLUGGED value, and 0 means not plugged. The idle delivers the broadcast
     * and runs what the service posts before the caller asserts.
     */
    private void plug(int plugged) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * big selects bigContentView, otherwise contentView. Clicking the inflated views fires what
     * the RemoteViews bound to them, which is how tap reaches the service. An id with no posted
     * notification throws a NullPointerException here.
     */
    private View show(int id, boolean big) {
        Notification notification = notifications.getNotification(id);
        RemoteViews views = big ? notification.bigContentView : notification.contentView;
        return views.apply(app, new FrameLayout(app));
    }

    /**
     * performClick returns true only when the view has a click handler, so the assertion fails on
     * a tap the notification leaves inert. The idle lets the service handle the click.
     */
    private void tap(View shown, int viewId) {
        assertTrue(shown.findViewById(viewId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertHighlighted(View shown, int highlightedId, int normalId) {
        assertEquals(app.getColor(R.color.usb_transmit_text_color_highlight),
                ((TextView) shown.findViewById(highlightedId)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.usb_transmit_text_color_normal),
                ((TextView) shown.findViewById(normalId)).getCurrentTextColor());
    }

    private void assertText(int expected, View shown, int viewId) {
        assertEquals(app.getString(expected), ((TextView) shown.findViewById(viewId)).getText().toString());
    }
}
