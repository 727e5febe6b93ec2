/*
 * Stand-in for the phone that hosts this app: it plays the phone's part and no more. Under
 * Robolectric it plugs a USB cable in (USB_STATE to the manifest's receiver, which asks for the
 * service; the service that intent resolves to is created; then ACTION_BATTERY_CHANGED with USB
 * plugged), prints each posted notification and saves a PNG of it under target/screens. Then it
 * runs the comma-separated steps of the system property "steps": the R.id name of a view in the
 * posted notifications is tapped as the notification shade taps it; adb_on and adb_off switch
 * Settings.Global adb_enabled as the Settings app would; unplug pulls the cable. It asserts nothing.
 *
 *   mvn -B -q test -Dtest=PhoneStart -Dsteps=file_transmit,image_transmit,usb_select_info,usb_help_text
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {
    private static final String SYSTEM_STEPS = "adb_on, adb_off, unplug";

    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    private ServiceController<? extends Service> service;
    private int shot;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        screens.mkdirs();
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_STATE));
        idle();
        // Robolectric only records a started service, unlike the phone, which creates it. The stub
        // therefore builds and creates the service this intent resolves to, passing it that
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        String name = app.getPackageManager().resolveService(started, 0).serviceInfo.name;
        service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), started).create();
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        showNotifications("plug in");

        String steps = System.getProperty("steps", "");
        for (String step : steps.split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("adb_on") || step.equals("adb_off")) {
                Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED,
                        step.equals("adb_on") ? 1 : 0);
                idle();
            } else if (step.equals("unplug")) {
                plug(0);
            } else if (!tap(step)) {
                return;
            }
            showNotifications(step);
        }
    }

    private void plug(int plugged) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        idle();
        // Robolectric's stopSelf only flags the service and never destroys it, unlike the phone,
        // where the system then calls onDestroy. The stub destroys it here so that step still
        // follows.
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
            System.out.println("service stopped");
        }
    }

    /**
     * Taps the view of that R.id name in the posted notifications, as the notification shade does;
     * false, with the steps it knows, when none of them shows such a view.
     */
    private boolean tap(String viewName) throws Exception {
        int id = app.getResources().getIdentifier(viewName, "id", app.getPackageName());
        Map<String, View> tappable = new LinkedHashMap<>();
        for (StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            collectTappable(apply(posted), tappable);
        }
        View view = tappable.get(viewName);
        if (id == 0 || view == null) {
            System.out.println("unknown step '" + viewName + "'; the steps known now are: "
                    + String.join(", ", tappable.keySet()) + ", " + SYSTEM_STEPS);
            return false;
        }
        System.out.println("== tap " + viewName);
        view.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return true;
        }
        // Activities of other packages, such as Settings, are only printed here, whereas the phone
        // would open them.
        if (!app.getPackageName().equals(started.getComponent().getPackageName())) {
            System.out.println("activity started: " + started.getComponent().flattenToShortString());
            return true;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        // Robolectric only records a started activity as well, so the stub builds and sets up the
        // activity itself.
        Activity activity = Robolectric.buildActivity(type, started).setup().get();
        System.out.println("activity " + type.getSimpleName() + ": " + activity.getActionBar().getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
        save(activity.getWindow().getDecorView(), type.getSimpleName());
        return true;
    }

    private void showNotifications(String after) throws IOException {
        System.out.println("== notifications after " + after);
        for (StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            System.out.println("notification " + posted.getId());
            View view = apply(posted);
            print(view, "  ");
            save(view, "notification-" + posted.getId() + "-after-" + after.replace(' ', '-'));
        }
    }

    private View apply(StatusBarNotification posted) {
        RemoteViews views = posted.getNotification().bigContentView != null
                ? posted.getNotification().bigContentView : posted.getNotification().contentView;
        View view = views.apply(app, new FrameLayout(app));
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private void collectTappable(View view, Map<String, View> tappable) {
        if (view.getId() != View.NO_ID && view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            tappable.put(app.getResources().getResourceEntryName(view.getId()), view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTappable(((ViewGroup) view).getChildAt(i), tappable);
            }
        }
    }

    /** Prints each view that has an id or text: its id name, its visibility and its text. */
    private void print(View view, String indent) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String inner = indent;
        if (!name.isEmpty() || !text.isEmpty()) {
            String shown = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
            System.out.println(indent + (name.isEmpty() ? view.getClass().getSimpleName() : name) + " " + shown + text);
            inner = indent + "  ";
        }
        if (view instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) view;
            for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
                System.out.println(inner + "group " + group + (list.isGroupExpanded(group) ? " open" : " closed"));
            }
        }
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    private void save(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    private NotificationManager notificationManager() {
        return app.getSystemService(NotificationManager.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
