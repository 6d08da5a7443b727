/*
 * Lists other apps as rows with an icon and a name, each opening that app's store listing.
 * onCreateView fills three parallel lists, adds a header view and hands the lists to an inner
 * adapter. The adapter builds each row and wires its button and the whole row to the same
 * store-opening action. The store is tried through the market scheme first, with a web page as the
 * fallback when no app handles that scheme.
 */
package com.lanvelix.dhand;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MoreApps extends Fragment{
    ArrayList<String>name_list = new ArrayList<>();
    ArrayList<String>url_list = new ArrayList<>();
    ArrayList<Integer>img_list = new ArrayList<>();
    Context mContext;
    ListView lv;
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more_apps, container, false);
        lv=view.findViewById(R.id.list);
        // onCreateView can run again on the same fragment instance when its view is recreated.
        // Without clearing, every entry would be appended a second time.
        name_list.clear();
        url_list.clear();
        img_list.clear();

        // Position i in name_list, url_list and img_list describes the same app, so all three
        // lists must keep the same order and length when entries are added or removed.
        name_list.add("Call Logs Monitor");
        name_list.add("My Phone Book");
        name_list.add("Missed Call Alert");
        name_list.add("Video App");
        name_list.add("Mobile Torch");
        name_list.add("My Photo App");
        name_list.add("World Currency");
        name_list.add("Sample Developer Hub");
        name_list.add("Sample");

        // Package ids that are appended to the store query as the id parameter.
        url_list.add("com.calllogsapp.calllogs");
        url_list.add("com.contactlist.pkd");
        url_list.add("com.missedcallalert.sms.example");
        url_list.add("com.freeapp.videosapp");
        url_list.add("com.mobiletourch.example");
        url_list.add("com.free.photoapp");
        url_list.add("com.currencyrate.pkd");
        url_list.add("com.samplestudio");
        url_list.add("com.sample.sampledeveloperhub");

        img_list.add(R.drawable.myicon);
        img_list.add(R.drawable.myphonebook);
        img_list.add(R.drawable.missed);
        img_list.add(R.drawable.video_app);
        img_list.add(R.drawable.tourch);
        img_list.add(R.drawable.photoapp);
        img_list.add(R.drawable.curency);
        img_list.add(R.drawable.dndinfoways);
        img_list.add(R.drawable.deep);

        // The header is added before setAdapter, which older platform versions require for header
        // views.
        View top = getActivity().getLayoutInflater().inflate(R.layout.more_header_app, lv, false);
        lv.addHeaderView(top);

        // The adapter receives the fragment's own lists, not copies.
        lv.setAdapter(new Custlist(getActivity(),name_list,url_list,img_list));
        return view;
    }

    /**
     * The row count comes from name_list, so url_list and img_list need at least as many entries,
     * or getView fails with an index error.
     */
    private class Custlist extends BaseAdapter {
        ArrayList<String>name_list = new ArrayList<>();
        ArrayList<String>url_list = new ArrayList<>();
        ArrayList<Integer>img_list = new ArrayList<>();
        Context ctx;
        LayoutInflater inflater;

        /**
         * Replaces the empty lists created at the field declarations with the caller's lists.
         */
        public Custlist(Activity activity, ArrayList<String> name_list, ArrayList<String> url_list, ArrayList<Integer> img_list) {
            this.name_list=name_list;
            this.url_list=url_list;
            this.img_list=img_list;
            this.ctx=activity;
            inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return name_list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than a list entry, matching getItemId.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call and ignores the recycled view. The null parent
            // means the row's root layout parameters from XML are not applied against the list.
            final View vi = inflater.inflate(R.layout.fragment_moreapps_list_cust, null);
            final FontTextView tv = vi.findViewById(R.id.textView1);
            final TextView tv2 = vi.findViewById(R.id.desc);
            final ImageView img = vi.findViewById(R.id.imageView1);
            final Button b = vi.findViewById(R.id.install);

            tv.setText(name_list.get(i));
            // Expects img_list to hold drawable resource ids.
            img.setImageResource(img_list.get(i));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market scheme opens the store app directly. ActivityNotFoundException is
                    // thrown when nothing on the device handles that scheme.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url_list.get(i))));
                    } catch (ActivityNotFoundException anfe) {
                        // Fallback to the store's web listing for the same package id, which a
                        // browser can open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url_list.get(i))));
                    }
                }
            });
            // Tapping anywhere on the row does the same as the install button.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+url_list.get(i))));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url_list.get(i))));
                    }
                }
            });

            return vi;
        }
    }

    private InterstitialAd newInterstitialAd(Activity activity) {

        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });

        return interstitialAd;

    }
    private void loadInterstitial() {
        AdRequest request = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(request);
    }
}
