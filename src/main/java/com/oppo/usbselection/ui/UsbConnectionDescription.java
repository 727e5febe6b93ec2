/*
 * Shows a help screen as an expandable list with one entry per host system, where each entry opens
 * to a single panel holding a title, a message and a picture. onCreate loads the layout, fills the
 * parallel resource-id arrays through initializeData, and then attaches ContentAdapter, which
 * reads those arrays by group position to build headers and panels. The arrays and macUrl are
 * shared state and must be filled before the adapter is set. An expand listener collapses every
 * other group so at most one stays open, and the home button closes the screen.
 */
package com.oppo.usbselection.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.usbselection.R;

public class UsbConnectionDescription extends Activity {

    private ExpandableListView mEpListView;
    /**
     * Appended to the second group's message; initializeData always reassigns it, so this initial
     * value is only seen before that call.
     */
    String macUrl = "www.android.com/filetransfer";
    protected LayoutInflater mInflater;
    /**
     * group, groupIdentify, childTitle, childMessage and childBitmap are parallel arrays indexed
     * by group position, so all must have the same length: getGroupCount uses group.length and the
     * views index the others with the same position.
     */
    int[] group;
    int[] groupIdentify;
    int[] childTitle;
    int[] childMessage;
    int[] childBitmap;
    Resources mRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        mRes = getResources();
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.usb_connection_description);
        // Mask form: DISPLAY_HOME_AS_UP is turned on, DISPLAY_SHOW_HOME is turned off, and all
        // other display options are left unchanged.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_HOME);
        setContentView(R.layout.help);
        mEpListView = findViewById(R.id.expandableListView);
        // Must run before setAdapter and expandGroup, because the adapter reads the arrays as soon
        // as the list queries it.
        initializeData();
        mEpListView.setAdapter(new ContentAdapter());
        // Called before the expand listener is registered, so opening the first group at start
        // does not go through the collapse loop.
        mEpListView.expandGroup(0);
        // Removes the default indicator; the arrow ImageView bound in getGroupView serves as the
        // indicator instead.
        mEpListView.setGroupIndicator(null);
        // Keep only one group expanded at a time
        mEpListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = mEpListView.getExpandableListAdapter().getGroupCount();
                // With two groups, expanding group 1 skips index 1 and collapses group 0, leaving
                // only the newly opened group expanded.
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition == i) {
                        continue;
                    }
                    mEpListView.collapseGroup(i);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This is the up button enabled in onCreate; finishing the activity returns to the
            // previous screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    class ContentAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childTitle[groupPosition];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child, so childPosition is always 0 and getChildView
            // selects content by groupPosition.
            return 1;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            // View-holder pattern: a recycled view carries its ChildHolder as a tag, so
            // findViewById runs only when a new view is inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.help_item, null);
                childHolder = new ChildHolder();
                childHolder.title = convertView
                        .findViewById(R.id.title);
                childHolder.message = convertView
                        .findViewById(R.id.message);
                childHolder.detail = convertView
                        .findViewById(R.id.explanation);
                convertView.setTag(childHolder);
            } else
                childHolder = (ChildHolder) convertView.getTag();
            childHolder.title.setText(mRes.getString(childTitle[groupPosition]));
            String mess = mRes.getString(childMessage[groupPosition]);
            // Only the second group (index 1) gets the URL appended. If mess has 10 characters,
            // the color span covers indexes 10 up to 10 + macUrl.length(), so only the URL is
            // colored. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
            if (groupPosition == 1) {
                // Append the download URL and color it
                String preSpanMess = mess + macUrl;
                int preSpanMessLength = mess.length();
                int spanTextColor = getResources().getColor(R.color.help_child_message_mac_url_color);
                SpannableString styleMess = new SpannableString(preSpanMess);
                ForegroundColorSpan styleSpan = new ForegroundColorSpan(spanTextColor);
                styleMess.setSpan(styleSpan, preSpanMessLength, preSpanMess.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                childHolder.message.setText(styleMess);
            } else {
                // The plain branch sets text without spans, which replaces any colored text left
                // on a recycled view.
                childHolder.message.setText(mess);
            }
            childHolder.detail
                    .setImageResource(childBitmap[groupPosition]);
            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return group[groupPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return group.length;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            // Same holder pattern as the child views. Every field is rebound below, because a
            // recycled header still shows the content of its previous position.
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.help_group, null);
                groupHolder = new GroupHolder();
                groupHolder.identify = convertView
                        .findViewById(R.id.identify);
                groupHolder.title = convertView
                        .findViewById(R.id.title);
                groupHolder.arrow = convertView
                        .findViewById(R.id.arrow);
                convertView.setTag(groupHolder);
            } else
                groupHolder = (GroupHolder) convertView.getTag();
            groupHolder.identify.setImageResource(groupIdentify[groupPosition]);
            groupHolder.title.setText(mRes.getString(group[groupPosition]));
            // Expanded / collapsed arrow drawables from the system framework resources
            if (isExpanded) {
                // Both branches set the background, so a recycled header never keeps the arrow
                // from its earlier expanded or collapsed state.
                groupHolder.arrow
                        .setBackgroundResource(201852029);
            } else {
                groupHolder.arrow
                        .setBackgroundResource(201852028);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are just positions, so the list cannot treat them as identifying the same item
            // across data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private class GroupHolder {
            ImageView identify;
            TextView title;
            ImageView arrow;
        }

        private class ChildHolder {
            TextView title;
            TextView message;
            ImageView detail;
        }
    }

    private void initializeData() {
        group = new int[] {
                R.string.device_xp,
                R.string.device_mac
        };

        groupIdentify = new int[] {
                R.drawable.number_one,
                R.drawable.number_two
        };

        childTitle = new int[] {
                R.string.xp_help_title,
                R.string.mac_help_title
        };

        childMessage = new int[] {
                R.string.xp_help_message,
                R.string.mac_help_message
        };

        // If the property is unset, the default "vendor" is returned, and the comparison below
        // falls through to the else branch.
        String productName = SystemProperties.get("ro.product.name", "vendor");
        // Only the product name "A0001" changes the second picture and the URL. The first picture
        // is the same in both branches.
        if (productName.equals("A0001")) {
            childBitmap = new int[] {
                    R.drawable.xp_help_bitmap,
                    R.drawable.mac_help_bitmap_a0001
            };
            macUrl = "http://support.vendor.example/downloads";
        } else {
            childBitmap = new int[] {
                    R.drawable.xp_help_bitmap,
                    R.drawable.mac_help_bitmap
            };
            macUrl = "www.android.com/filetransfer";
        }

    }
}
