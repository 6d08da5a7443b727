package com.lanvelix.dhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private First_Activty activity;
    private ListView list;

    @Before
    public void openMoreApps() throws Exception {
        activity = Launch.firstActivity();
        shadowOf(activity).clickMenuItem(0);
        Launch.idle(0);
        list = activity.findViewById(R.id.list);
    }

    // The row of the app at the given place in the list, header left out.
    private View row(int app) {
        // With a header, getAdapter returns the wrapping adapter, so the header count is added to
        // reach the app's position. A null convertView forces a freshly built row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + app, null, list);
    }

    private Uri opened() {
        // getNextStartedActivity removes the recorded intent, so each call matches exactly one
        // click.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void listsNineAppsThatOpenTheirMarketPage() {
        assertEquals(1, list.getHeaderViewsCount());
        // The wrapping adapter's count includes the header: 1 + 9 apps = 10.
        assertEquals(10, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("Call Logs Monitor", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        assertEquals(R.drawable.myicon, shadowOf(((ImageView) first.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        first.performClick();
        assertEquals("market://details?id=com.calllogsapp.calllogs", opened().toString());
        // Index 8 is the ninth and last app.
        View last = row(8);
        assertEquals("Sample", ((TextView) last.findViewById(R.id.textView1)).getText().toString());
        last.findViewById(R.id.install).performClick();
        assertEquals("market://details?id=com.sample.sampledeveloperhub", opened().toString());

        // Back, as the platform does it (Robolectric's own back press only finishes the activity).
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        // Popping the entry added by the menu puts the battery fragment back in the container.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof Listview_Fragment);
    }

    @Test
    public void listsEachAppOnceWhenShownAgain() {
        // Opens More Apps a second time, then pops back to the earlier MoreApps, whose view is
        // rebuilt. The count must still be 10, so rebuilding must not append the apps again.
        shadowOf(activity).clickMenuItem(0);
        Launch.idle(0);
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertEquals(10, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void opensTheWebStoreWhenNoAppTakesMarketLinks() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.contactlist.pkd"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https link resolves. With checkActivities(true), Robolectric throws
        // ActivityNotFoundException for any intent without a match, so the market link fails as on
        // a device with no store app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        // Row 1 is the second app, whose package appears in the web URL above.
        row(1).findViewById(R.id.install).performClick();
        assertEquals(web.getData(), opened());
    }
}
