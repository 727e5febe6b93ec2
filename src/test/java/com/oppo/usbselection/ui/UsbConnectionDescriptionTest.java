/*
 * Checks the help screen UsbConnectionDescription, reached as a user reaches it: a USB connect
 * under UsbService, a tap on usb_help_text in the selection notification, then an activity built
 * from the recorded intent. The screen's ExpandableListView is read through its adapter, which
 * inflates fresh group and child views for each check. The tests cover the title, the two groups
 * and their one-open-at-a-time behaviour, the Mac panel's message, coloured URL and picture, and
 * the resolving of ACTION_HELP to this screen.
 */
package com.oppo.usbselection.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.usbselection.R;
import com.oppo.usbselection.UsbService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class UsbConnectionDescriptionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void helpTapOpensTwoGroupsWithTheFirstOpenAndOneOpenAtATime() {
        UsbConnectionDescription screen = openFromNotification();
        assertEquals(app.getString(R.string.usb_connection_description), screen.getActionBar().getTitle());
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(app.getString(R.string.device_xp), groupTitle(list, 0));
        assertEquals(app.getString(R.string.device_mac), groupTitle(list, 1));
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));

        // Group 0 opens by itself on start, so opening group 1 must collapse it for only one group
        // to stay open.
        list.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void macMessageEndsInTheColouredDownloadUrl() {
        assertMacHelp(openFromNotification(), R.drawable.mac_help_bitmap, "www.android.com/filetransfer");
    }

    @Test
    public void productA0001GetsItsOwnMacPictureAndUrl() {
        ShadowSystemProperties.override("ro.product.name", "A0001");
        assertMacHelp(openFromNotification(), R.drawable.mac_help_bitmap_a0001, "http://support.vendor.example/downloads");
    }

    /**
     * ACTION_HELP must resolve to this activity through the manifest. The home item must be
     * handled, returning true, and must finish the screen.
     */
    @Test
    public void helpActionResolvesHereAndUpClosesTheScreen() {
        assertEquals(UsbConnectionDescription.class.getName(), app.getPackageManager()
                .resolveActivity(new Intent(UsbService.ACTION_HELP), 0).activityInfo.name);
        UsbConnectionDescription screen = Robolectric.setupActivity(UsbConnectionDescription.class);
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }

    /**
     * Building the activity from the intent the tap started passes along whatever that intent
     * carries. The assertion on performClick fails if usb_help_text has no click handler.
     */
    private UsbConnectionDescription openFromNotification() {
        Robolectric.setupService(UsbService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(android.app.NotificationManager.class));
        View selection = notifications.getNotification(1).bigContentView.apply(app, new FrameLayout(app));
        assertTrue(selection.findViewById(R.id.usb_help_text).performClick());
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(UsbConnectionDescription.class, started).setup().get();
    }

    private static String groupTitle(ExpandableListView list, int group) {
        // A null convertView makes the adapter inflate a new header, and the group's current
        // expanded state is passed as the list itself would pass it.
        View header = list.getExpandableListAdapter().getGroupView(group, list.isGroupExpanded(group), null, list);
        return ((TextView) header.findViewById(R.id.title)).getText().toString();
    }

    private void assertMacHelp(UsbConnectionDescription screen, int picture, String url) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        // Child 0 of group 1, the Mac group, holds the message and the picture.
        View panel = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        CharSequence message = ((TextView) panel.findViewById(R.id.message)).getText();
        String prefix = app.getString(R.string.mac_help_message);
        assertEquals(prefix + url, message.toString());
        Spanned spanned = (Spanned) message;
        // Exactly one ForegroundColorSpan must run from the end of the prefix to the end of the
        // message, covering just the URL. For example, a 20-character prefix followed by the
        // 28-character default URL gives a span from 20 to 48.
        ForegroundColorSpan[] spans = spanned.getSpans(0, message.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(prefix.length(), spanned.getSpanStart(spans[0]));
        assertEquals(message.length(), spanned.getSpanEnd(spans[0]));
        assertEquals(app.getColor(R.color.help_child_message_mac_url_color), spans[0].getForegroundColor());
        ImageView explanation = panel.findViewById(R.id.explanation);
        // getCreatedFromResId names the drawable resource the picture was loaded from, so a
        // different picture would fail even if it looked alike.
        assertEquals(picture, shadowOf(explanation.getDrawable()).getCreatedFromResId());
    }
}
