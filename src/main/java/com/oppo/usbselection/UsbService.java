/*
 * Runs while a USB cable supplies power: it keeps a stored USB mode (file transfer, image transfer
 * or charge only) in system settings, applies it to the USB stack and shows an ongoing
 * notification whose buttons switch between modes. Battery-changed broadcasts drive the lifecycle.
 * A change to USB-plugged applies the stored mode and posts the notifications, and unplugging
 * cancels them and stops the service. The notification buttons send broadcasts back to the same
 * receiver, which writes the new choice, reconfigures USB and redraws. A settings observer on the
 * ADB flag redraws the ADB status notice, and a shared-preferences flag remembers whether the user
 * dismissed that reminder.
 */
package com.oppo.usbselection;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

public class UsbService extends Service {
    private final String TAG = "UsbService";

    private static final boolean DBG = false;

    private static final String SETTING_PACKAGENAME = "com.android.settings";
    private static final String DEVELOPMENT_SETTING_CLASSNAME = "com.android.settings.DevelopmentSettings";
    private static final String USB_CONN_DESCRIPTION_PACKAGENAME = "com.oppo.usbselection";
    private static final String USB_CONN_DESCRIPTION_CLASSNAME = "com.oppo.usbselection.ui.UsbConnectionDescription";

    private static final String ADB_NO_REMINDER_STATUS_KEY = "adb_no_reminder_status";
    /**
     * Mode codes stored under the usb_remeber_selection system setting; onCreate treats an unset
     * value (0) like ONLY_CHARGE and replaces it with FILE_SELECT.
     */
    private static final int ONLY_CHARGE = 1002;
    private static final int FILE_SELECT = 1000;
    private static final int IMAGE_SELECT = 1001;
    private static final String USB_FUNCTION_MASS_STORAGE = "mass_storage";

    /**
     * Plug state from the latest battery broadcast and from the one before it; comparing the two
     * lets the receiver act once per plug or unplug rather than on every battery update.
     */
    private boolean mUsbConnected = false;
    private boolean mLastUsbConnected = false;
    /**
     * Counts battery broadcasts since onCreate; the first one, delivered right after registration
     * because battery-changed is sticky, is exempt from the unplugged shutdown check.
     */
    private int receiveBatteryChangedTime;


    private NotificationManager mNotificationManager;

    private UsbManager mUsbManager;

    private Context mContext;

    private Resources mResources;

    /**
     * ID of the ADB status notice; the mode notification uses ID 1, so either can be cancelled on
     * its own.
     */
    private static int ADB_DEBUG_STATUS_NOTIFY_ID = 2000;

    private static final String USB_SELECTION_PREFS = "com.oppo.usbselection_shared_prefs";

    /**
     * Actions fired by the notification buttons and handled by mUsbStateReceiver, which only
     * accepts senders holding MANAGE_USB.
     */
    public static final String ACTION_NO_REMINDER = "com.oppo.usbselection.adb.noreminder";
    public static final String ACTION_ONLY_CHARGE = "com.oppo.test.only.charge";
    public static final String ACTION_FILE_TRANSMIT = "com.oppo.test.file.transmit";
    public static final String ACTION_IMAGE_TRANSMIT = "com.oppo.test.image.transmit";
    public static final String ACTION_HELP = "com.oppo.usbselection.ui.UsbConnectionDescription";

    /**
     * Started service only; returning null means clients cannot bind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mResources = mContext.getResources();
        mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mUsbManager = (UsbManager)getSystemService(Context.USB_SERVICE);

        // Reset before registering, so the sticky battery broadcast that follows registration
        // counts as number 1.
        receiveBatteryChangedTime = 0;
        registerUsbStateReceiver();
        registerAdbContentObservers(mContext);
        
        // Each service start turns an unset or charge-only selection into file transfer, so a
        // fresh connection defaults to file transfer; any failure reading or writing the setting
        // is ignored.
        try {
            int usb_select = Settings.System.getInt(mContext.getContentResolver(), "usb_remeber_selection", 0);
            if(usb_select == 0 || usb_select == ONLY_CHARGE){
                Settings.System.putInt(mContext.getContentResolver(), "usb_remeber_selection", FILE_SELECT);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mNotificationManager == null)
            mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes both the mode notification and the ADB notice posted by this app.
        mNotificationManager.cancelAll();
        // Relies on onCreate having registered the receiver, because unregistering an unknown
        // receiver throws IllegalArgumentException.
        mContext.unregisterReceiver(mUsbStateReceiver);
        unregisterAdbContentObservers(mContext);
    }

    public void registerUsbStateReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(ACTION_FILE_TRANSMIT);
        filter.addAction(ACTION_IMAGE_TRANSMIT);
        filter.addAction(ACTION_NO_REMINDER);
        filter.addAction(ACTION_ONLY_CHARGE);
        mContext.registerReceiver(mUsbStateReceiver, filter, Manifest.permission.MANAGE_USB, null);
    }

    /**
     * Single dispatch point for battery updates and the four notification actions; each mode
     * action reads the stored mode, rewrites and applies it when needed, then redraws the
     * notification.
     */
    private BroadcastReceiver mUsbStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                receiveBatteryChangedTime++;
                // Only USB power counts as connected; AC or wireless power, or a missing extra
                // (default 0), all read as disconnected.
                if(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB){
                    mUsbConnected = true;
                }else{
                    mUsbConnected = false;
                }	
 
                // Edge detection: on plug-in last=false and now=true, so the mode is applied once;
                // later battery updates with the same state skip this block.
                if(mUsbConnected != mLastUsbConnected){
                    mLastUsbConnected = mUsbConnected;
                    if(mUsbConnected){
                        // Stays -1 if the setting is absent or reading fails, and setUsbSelectMode
                        // ignores -1, so USB functions are left as they are.
                        int usb_select  = -1;
                        try {
                            usb_select = Settings.System.getInt(mContext.getContentResolver(), "usb_remeber_selection");
                        }catch (Exception e) {
                            Log.i(TAG, "get USB_REMEBER_SELECTION  error e =" + e);
                        }
                        updateAdbNotificationAdv(context);
                        // The stored mode is pushed to USB on plug-in only when needReset allows
                        // it; otherwise the current functions are kept.
                        if(needReset()){
                            setUsbSelectMode(context, usb_select);
                        }
                    }else{
                        // Unplug edge: clears the notifications, stops the service and drops the
                        // ADB observer.
                        mNotificationManager.cancelAll();
                        stopSelf();
                        unregisterAdbContentObservers(mContext);
                    }
                }
                // Also stops on any later unplugged broadcast, e.g. if the service started without
                // USB power, broadcast 1 is skipped but broadcast 2 stops it.
                if(!mUsbConnected && receiveBatteryChangedTime != 1){
                    mNotificationManager.cancelAll();
                    stopSelf();
                    unregisterAdbContentObservers(mContext);
                }
            }else if(ACTION_FILE_TRANSMIT.equals(action)){
                int usb_select  = -1;
                try {
                    usb_select = Settings.System.getInt(mContext.getContentResolver(), "usb_remeber_selection");
                }catch (Exception e) {
                    Log.i(TAG, "get USB_REMEBER_SELECTION  error e =" + e);
                }
                // Skips the write only when the stored mode is already file transfer and needReset
                // is true; if needReset is false the mode is reapplied even when unchanged.
                // Example: stored 1001 becomes 1000 and USB is set to MTP plus mass_storage.
                if (usb_select != FILE_SELECT || !needReset()) {
                    Settings.System.putInt(mContext.getContentResolver(), "usb_remeber_selection", FILE_SELECT);
                    setUsbSelectMode(context, FILE_SELECT);
                }
                // Redraws in every case so the highlighted button matches the selection.
                updateNotification(context, FILE_SELECT);
            }else if(ACTION_IMAGE_TRANSMIT.equals(action)){
                int usb_select  = -1;
                try {
                    usb_select = Settings.System.getInt(mContext.getContentResolver(), "usb_remeber_selection");
                }catch (Exception e) {
                    Log.i(TAG, "get USB_REMEBER_SELECTION  error e =" + e);
                }
                // Same rule as file transfer; e.g. stored 1000 becomes 1001 and USB switches to
                // PTP.
                if (usb_select != IMAGE_SELECT || !needReset()) {
                    Settings.System.putInt(mContext.getContentResolver(), "usb_remeber_selection", IMAGE_SELECT);
                    setUsbSelectMode(context, IMAGE_SELECT);
                }
                updateNotification(context, IMAGE_SELECT);
            }else if(ACTION_ONLY_CHARGE.equals(action)){
                int usb_select  = -1;
                try {
                    usb_select = Settings.System.getInt(mContext.getContentResolver(), "usb_remeber_selection");
                }catch (Exception e) {
                    Log.i(TAG, "get USB_REMEBER_SELECTION  error e =" + e);
                }
                // Same rule as file transfer, with 1002 applied as mass_storage by
                // setUsbSelectMode.
                if (usb_select != ONLY_CHARGE || !needReset()) {
                    Settings.System.putInt(mContext.getContentResolver(), "usb_remeber_selection", ONLY_CHARGE);
                    setUsbSelectMode(context, ONLY_CHARGE);
                }
                updateNotification(context, ONLY_CHARGE);
                // Charge-only also turns USB debugging off by writing 0 to the global ADB flag.
                Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            }
            else if(ACTION_NO_REMINDER.equals(action)){
                // Persisted so later calls to updateAdbNotificationAdv leave out the notice while
                // ADB is off.
                setAdbReminderStatus(context, true);
                mNotificationManager.cancel(ADB_DEBUG_STATUS_NOTIFY_ID);
            }
        }
    };

    /**
     * Builds the ongoing mode notification with ID 1 from the usb layout; status picks which
     * button is highlighted and which texts show, and any other value leaves the layout defaults.
     * Each click target sends a mode broadcast back to mUsbStateReceiver.
     */
    public void updateNotification(Context context,int status){

        if(mNotificationManager == null)
            mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews usbView = new RemoteViews(this.getPackageName(), R.layout.usb);
        RemoteViews usbBigView = new RemoteViews(this.getPackageName(), R.layout.usb);
        usbView.setImageViewResource(R.id.usb_icon, R.drawable.otg_notification);
        usbBigView.setImageViewResource(R.id.usb_icon, R.drawable.otg_notification);

        // File transfer is the only state that shows the help text and info rows; image and
        // charge-only hide them.
        if(status == FILE_SELECT) {
            usbView.setImageViewResource(R.id.file_transmit, R.drawable.file_transmit_press);
            usbBigView.setImageViewResource(R.id.file_transmit, R.drawable.file_transmit_press);
            usbView.setImageViewResource(R.id.image_transmit, R.drawable.image_transmit_normal);
            usbBigView.setImageViewResource(R.id.image_transmit, R.drawable.image_transmit_normal);

            usbBigView.setTextColor(R.id.file_transmit_text, mResources.getColor(R.color.usb_transmit_text_color_highlight));
            usbBigView.setTextColor(R.id.image_transmit_text, mResources.getColor(R.color.usb_transmit_text_color_normal));
            usbBigView.setTextViewText(R.id.usb_select_info, mResources.getString(R.string.usb_can_select_only_charge));
            usbBigView.setTextViewText(R.id.usb_connectted, mResources.getString(R.string.usb_connectted_file));
            usbBigView.setViewVisibility(R.id.usb_info, View.VISIBLE);
            usbBigView.setViewVisibility(R.id.usb_help_text, View.VISIBLE);

        }else if(status == IMAGE_SELECT) {
            usbView.setImageViewResource(R.id.file_transmit, R.drawable.file_transmit_normal);
            usbBigView.setImageViewResource(R.id.file_transmit, R.drawable.file_transmit_normal);
            usbView.setImageViewResource(R.id.image_transmit, R.drawable.image_transmit_press);
            usbBigView.setImageViewResource(R.id.image_transmit, R.drawable.image_transmit_press);
            usbBigView.setTextColor(R.id.file_transmit_text, mResources.getColor(R.color.usb_transmit_text_color_normal));
            usbBigView.setTextColor(R.id.image_transmit_text, mResources.getColor(R.color.usb_transmit_text_color_highlight));
            usbBigView.setTextViewText(R.id.usb_select_info, mResources.getString(R.string.usb_can_select_only_charge));
            usbBigView.setTextViewText(R.id.usb_connectted, mResources.getString(R.string.usb_connectted_image));
            usbBigView.setViewVisibility(R.id.usb_help_text, View.GONE);
            usbBigView.setViewVisibility(R.id.usb_info, View.GONE);

        }else if(status == ONLY_CHARGE) {
            usbView.setImageViewResource(R.id.file_transmit, R.drawable.file_transmit_normal);
            usbBigView.setImageViewResource(R.id.file_transmit, R.drawable.file_transmit_normal);
            usbView.setImageViewResource(R.id.image_transmit, R.drawable.image_transmit_normal);
            usbBigView.setImageViewResource(R.id.image_transmit, R.drawable.image_transmit_normal);
            usbBigView.setTextColor(R.id.file_transmit_text, mResources.getColor(R.color.usb_transmit_text_color_normal));
            usbBigView.setTextColor(R.id.image_transmit_text, mResources.getColor(R.color.usb_transmit_text_color_normal));
            usbBigView.setTextViewText(R.id.usb_select_info, mResources.getString(R.string.usb_can_select_file_transmit));
            usbBigView.setTextViewText(R.id.usb_connectted, mResources.getString(R.string.usb_connectted_charge));
            usbBigView.setViewVisibility(R.id.usb_help_text, View.GONE);
            usbBigView.setViewVisibility(R.id.usb_info, View.GONE);
        }

        // Every broadcast PendingIntent uses request code 0 with a different action, and since
        // intents with different actions are not equal, each one gets its own PendingIntent
        // instead of replacing another.
        Intent mIntent = new Intent(ACTION_FILE_TRANSMIT);
        PendingIntent pi  = PendingIntent.getBroadcast(context, 0, mIntent, 0);
        usbBigView.setOnClickPendingIntent(R.id.file_transmit, pi);

        Intent mIntentImage = new Intent(ACTION_IMAGE_TRANSMIT);
        pi  = PendingIntent.getBroadcast(context, 0, mIntentImage, 0);
        usbBigView.setOnClickPendingIntent(R.id.image_transmit, pi);

        // The text rows act as a toggle: in charge-only they switch to file transfer, in any other
        // state they switch to charge-only.
        if(status == ONLY_CHARGE) {
            Intent mIntentFile = new Intent(ACTION_FILE_TRANSMIT);
            pi = PendingIntent.getBroadcast(context, 0, mIntentFile, 0);
            usbBigView.setOnClickPendingIntent(R.id.usb_select_info, pi);
            usbBigView.setOnClickPendingIntent(R.id.usb_connectted, pi);
        }else {
            Intent mIntentCharge = new Intent(ACTION_ONLY_CHARGE);
            pi = PendingIntent.getBroadcast(context, 0, mIntentCharge, 0);
            usbBigView.setOnClickPendingIntent(R.id.usb_select_info, pi);
            usbBigView.setOnClickPendingIntent(R.id.usb_connectted, pi);
        }

        // The help text opens the connection description activity of this package.
        Intent mIntentDesc = Intent.makeMainActivity(new ComponentName(
                USB_CONN_DESCRIPTION_PACKAGENAME,
                USB_CONN_DESCRIPTION_CLASSNAME));
        pi  = PendingIntent.getActivity(context, 0, mIntentDesc, 0);
        usbBigView.setOnClickPendingIntent(R.id.usb_help_text, pi);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContent(usbBigView);
        builder.setSmallIcon(R.drawable.otg);
        Notification notification = builder.build();
        // Ongoing and not clearable, so only cancel or cancelAll removes it.
        notification.flags = Notification.FLAG_NO_CLEAR
                | Notification.FLAG_ONGOING_EVENT;
        // The same custom view also serves as the expanded layout.
        notification.bigContentView = usbBigView;
        notification.priority = Notification.PRIORITY_MAX;
        mNotificationManager.notify(1, notification);
    }


    /**
     * Maps a mode code to a USB function string: 1001 to PTP, 1002 to mass_storage, 1000 to MTP
     * and mass_storage joined by a comma. Any other code, such as -1, changes nothing.
     */
    public void setUsbSelectMode(Context context,int selectMode){
        if(mUsbManager == null)
            mUsbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        if(selectMode == IMAGE_SELECT){
            mUsbManager.setCurrentFunction(UsbManager.USB_FUNCTION_PTP, true);
        }else if(selectMode == ONLY_CHARGE) {
            mUsbManager.setCurrentFunction(USB_FUNCTION_MASS_STORAGE, true);
        }else if(selectMode == FILE_SELECT) {
            mUsbManager.setCurrentFunction(UsbManager.USB_FUNCTION_MTP+","+USB_FUNCTION_MASS_STORAGE, true);
        }
    }
    
    /**
     * True only when persist.sys.allcommode is not "true" and the oppo.cta.support system feature
     * is absent; it controls whether plug-in pushes the stored mode and whether an unchanged
     * selection may be skipped.
     */
    private boolean needReset(){
        return !SystemProperties.get("persist.sys.allcommode","false").equals("true") && !(mContext.getPackageManager().hasSystemFeature("oppo.cta.support"));
    }

    /**
     * Does nothing without USB power. With the CTS property set it only redraws the mode
     * notification. Otherwise it shows the ADB status notice, unless the user chose no reminder
     * and ADB is off, and then redraws the mode notification. Called on plug-in and by the ADB
     * observer.
     */
    public void updateAdbNotificationAdv(Context context) {
        if(mUsbConnected){
            if(isCTSVersion()) {
                updateSelectTypeNotification(context);
            } else {
                if(mNotificationManager == null) {
                    mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                mNotificationManager.cancel(ADB_DEBUG_STATUS_NOTIFY_ID);

                final boolean isAdbEnable = isAdbDebugEnable(context);
                final boolean isNoReminder = getAdbReminderStatus(context);
                // Example: reminder dismissed and ADB off gives the mode notification only;
                // reminder dismissed but ADB on brings the notice back, since the flag only hides
                // the disabled-state notice.
                if(isNoReminder && !isAdbEnable){
                    mNotificationManager.cancel(ADB_DEBUG_STATUS_NOTIFY_ID);
                    updateSelectTypeNotification(context);
                } else {
                    // Also removes the mode notification; updateSelectTypeNotification at the end
                    // of this branch posts it again.
                    mNotificationManager.cancelAll();
                    int resTitleId = R.string.adb_enable_notification_title;
                    int resMessageId = R.string.adb_enable_notification_message;

                    if(!isAdbEnable) {
                        resTitleId = R.string.adb_disenable_notification_title;
                        resMessageId = R.string.adb_disenable_notification_message;
                    }
                    final CharSequence title = mResources.getText(resTitleId);
                    final CharSequence message = mResources.getText(resMessageId);

                    RemoteViews adbView = new RemoteViews(this.getPackageName(), R.layout.adb_status_item);
                    adbView.setTextViewText(R.id.adb_status_title, title);
                    adbView.setTextViewText(R.id.adb_status_content, message);
                    // The no-reminder button shows only while ADB is disabled.
                    if(isAdbEnable) {
                        adbView.setViewVisibility(R.id.no_reminder, View.GONE);
                    }

                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setContent(adbView);
                    builder.setSmallIcon(R.drawable.stat_sys_adb);

                    Notification notification = builder.build();
                    notification.flags = Notification.FLAG_NO_CLEAR
                            | Notification.FLAG_ONGOING_EVENT;
                    notification.priority = Notification.PRIORITY_MAX;

                    // Tapping the notice opens developer settings as a fresh task.
                    Intent intent = Intent.makeRestartActivityTask(new ComponentName( SETTING_PACKAGENAME,DEVELOPMENT_SETTING_CLASSNAME));
                    PendingIntent pi  = PendingIntent.getActivity(context, 0, intent, 0);
                    adbView.setOnClickPendingIntent(R.id.adb_debug_notify, pi);

                    Intent mIntent = new Intent(ACTION_NO_REMINDER);
                    pi  = PendingIntent.getBroadcast(context, 0, mIntent, 0);
                    adbView.setOnClickPendingIntent(R.id.no_reminder, pi);
                    mNotificationManager.notify(ADB_DEBUG_STATUS_NOTIFY_ID, notification);

                    updateSelectTypeNotification(context);
                }
            }
        }
    }

    /**
     * Redraws the mode notification from the stored setting; if the setting is missing, getInt
     * throws and nothing is posted.
     */
    private void updateSelectTypeNotification(Context context) {
        try {
            int usb_select  = Settings.System.getInt(mContext.getContentResolver(), "usb_remeber_selection");
            updateNotification(context, usb_select);

        }catch (Exception e) {
            Log.i(TAG, "get USB_REMEBER_SELECTION  error e =" + e);
        }
    }

    /**
     * Any nonzero global ADB value means enabled; an absent value reads as 0.
     */
    public static boolean isAdbDebugEnable(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    
    /**
     * Redraws the ADB notice on changes; new Handler() delivers callbacks on the looper of the
     * thread that constructs the service.
     */
    private class AdbEnableObserver extends ContentObserver {

        public AdbEnableObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateAdbNotificationAdv(mContext);
        }
    }
    private final ContentObserver mAdbObserver = new AdbEnableObserver();
    
    private void registerAdbContentObservers(Context context) {
        // notifyForDescendants is false, so only changes to this exact URI are reported.
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Global.ADB_ENABLED), false, mAdbObserver);
    }

    private void unregisterAdbContentObservers(Context context) {
        context.getContentResolver().unregisterContentObserver(mAdbObserver);
    }

    /**
     * Defaults to false, so the reminder shows until the user dismisses it.
     */
    private boolean getAdbReminderStatus(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(USB_SELECTION_PREFS, Context.MODE_PRIVATE);
        return sp.getBoolean(ADB_NO_REMINDER_STATUS_KEY, false);
    }

    private void setAdbReminderStatus(Context context, boolean value) {
        final SharedPreferences sp = context.getSharedPreferences(USB_SELECTION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(ADB_NO_REMINDER_STATUS_KEY, value);
        // commit writes synchronously, so the flag is stored before the receiver cancels the
        // notice.
        editor.commit();
    }

    /**
     * Reads persist.oppo.ctsversion, false when unset; when true the ADB notice is never shown.
     */
    public static boolean isCTSVersion() {
        return (SystemProperties.getBoolean("persist.oppo.ctsversion", false));
    }

}
