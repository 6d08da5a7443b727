/*
 * Shows the device battery state in a circular progress view with a status line, and shows a dot
 * loader and a layout while power is connected. onAttach keeps the host activity, onCreateView
 * binds the views, onResume registers two receivers on the activity and onPause unregisters them,
 * so the two calls must stay paired. The battery-changed receiver sets the progress, color, text
 * and a tap handler on the circle. The power receiver only shows or hides the charging indicators.
 * Tapping the image opens a bottom sheet, and tapping the circle opens a dialog of raw battery
 * values.
 */
package com.lanvelix.dhand;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bhargavms.dotloader.DotLoader;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import effects.dhand.RevealEffects;

import java.util.ArrayList;

public class Listview_Fragment extends Fragment {

    ArrayList<String> name_list = new ArrayList<>();
    /**
     * Kept from onAttach so the image click can reach the support fragment manager. This class
     * extends the framework Fragment, which does not provide one.
     */
    private FragmentActivity  myContext;
    /**
     * Both receivers are created anew on each onResume. They stay referenced here so onPause
     * unregisters the same instances it registered.
     */
    BroadcastReceiver batteryLevelReceiver,receiver;
    CircleProgress cp;
    TextView tv;
    DotLoader dots;
    LinearLayout llts;
    View header;

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host activity is not a FragmentActivity.
        myContext=(FragmentActivity) activity;
        super.onAttach(activity);
    }
    public Listview_Fragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_listview_, container, false);
        ImageView img = view.findViewById(R.id.imageView5);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet instance is built on every tap and shown through the host's support
                // fragment manager.
                BottomSheetDialogFragment bottomSheetDialog = new Device_Detail();
                bottomSheetDialog.show(myContext.getSupportFragmentManager(), bottomSheetDialog.getTag());
            }
        });
        tv = view.findViewById(R.id.textView3);
        cp = view.findViewById(R.id.circle_progress);
        dots = view.findViewById(R.id.dots);
        llts = view.findViewById(R.id.llts);
        // Starts hidden until a power-connected broadcast, or a battery broadcast that reports AC
        // or USB charging, makes it visible.
        llts.setVisibility(View.INVISIBLE);
        cp.setTextSize(100);
        return  view;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Registration happens here rather than in onCreateView because onPause removes both
        // receivers. Each resume therefore needs a fresh registration.
        batteryLevel(tv,cp);

        // setNavigationBarColor exists only from API 21, hence the guard.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(Color.parseColor("#3F51B5"));
        }

    }
    private void batteryLevel(final TextView tv,final  CircleProgress cp) {
        /*
           Our Dynamic BroadcastReceiver
        */

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter below admits only the connected and disconnected actions, so the
                // action is one of those two.
                if(action.equalsIgnoreCase(Intent.ACTION_POWER_CONNECTED)) {

                    llts.setVisibility(View.VISIBLE);
                    dots.setVisibility(View.VISIBLE);
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The reveal animation runs only on API 21 and up. On older versions the
                        // dots just appear.
                        new RevealEffects().Layout_Animations(getActivity(),dots,2,50);
                    }
                }
                else if(action.equalsIgnoreCase(Intent.ACTION_POWER_DISCONNECTED)) {

                    // INVISIBLE keeps the layout's space, while GONE on the dots removes them from
                    // layout entirely.
                    llts.setVisibility(View.INVISIBLE);
                    dots.setVisibility(View.GONE);
                }
            }
        };
        IntentFilter iff = new IntentFilter();
        iff.addAction(Intent.ACTION_POWER_CONNECTED);
        iff.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Registered on the activity rather than the fragment, so onPause must unregister through
        // the same activity.
        getActivity().registerReceiver(receiver, iff);

        batteryLevelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // Missing extras yield -1, which keeps the guard below from dividing by zero or by
                // a negative scale.
                int  rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int  scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int level = -1;
                if (rawlevel >= 0 && scale > 0) {
                    // Scales the raw reading to a percentage with integer division. For example,
                    // raw 3 with scale 5 gives 300 / 5 = 60, and raw 45 with scale 100 gives 45.
                    level = (rawlevel * 100) / scale;
                }

                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                // Only AC and USB count as charging here. Any other EXTRA_PLUGGED value, including
                // 0 when on battery, takes the else branch.
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                        plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                    llts.setVisibility(View.VISIBLE);
                    // A full battery hides the charging layout again, overriding the VISIBLE set
                    // just above.
                    if(level == 100) {
                        llts.setVisibility(View.INVISIBLE);
                        cp.setFinishedColor(Color.parseColor("#234311"));
                        tv.setText("Battery  Full Charged: "+level + "%");
                        // Scales the text from 0 to full size around its own center. With the
                        // reverse, infinite repeat below, it grows and shrinks in 1500 ms steps
                        // for as long as the view keeps the animation.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(1500);
                        scaleAnimation.setRepeatCount(Animation.INFINITE);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setInterpolator(new OvershootInterpolator());
                        tv.startAnimation(scaleAnimation); // Start animating the text
                    }
                    else if(level >= 90 && level <= 99) {

                        cp.setFinishedColor(Color.parseColor("#228B22"));
                        tv.setText("Battery Charging...");
                    }
                    else if(level >= 75 && level <= 89) {

                        cp.setFinishedColor(Color.parseColor("#36B71B"));
                        tv.setText("Battery Charging...");
                    }
                    else if(level >= 50 && level <= 74)
                    {
                        cp.setFinishedColor(Color.parseColor("#90DA23"));
                        tv.setText("Battery Charging...");
                    }
                    else if(level >= 30 && level <= 49) {

                        cp.setFinishedColor(Color.parseColor("#B31B1A"));
                        tv.setText("Battery Charging...");
                    }
                    else if(level >= 10 && level <= 29) {

                        cp.setFinishedColor(Color.parseColor("#B31B1A"));
                        tv.setText("Battery Charging...");
                    }
                    else {
                        cp.setFinishedColor(Color.parseColor("#90DA23"));
                        tv.setText("Battery Charging...");
                    }
                }
                else {
                    // The unplugged branch mirrors the charging ranges but shows the percentage. A
                    // level of -1 matches none of its cases, so the text and color keep their
                    // previous values.
                    if(level == 100) {
                        cp.setFinishedColor(Color.parseColor("#234311"));
                        tv.setText("Battery  Full Charged: " + level + "%");
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(1500);
                        scaleAnimation.setRepeatCount(Animation.INFINITE);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setInterpolator(new OvershootInterpolator());
                        tv.startAnimation(scaleAnimation); // Start animating the text
                    }
                    else if(level >= 90 && level <= 99) {

                        cp.setFinishedColor(Color.parseColor("#228B22"));
                        tv.setText("Battery Level Remaining: " + level + "%");
                    }
                    else if(level >= 75 && level <= 89) {

                        cp.setFinishedColor(Color.parseColor("#36B71B"));
                        tv.setText("Battery Level Remaining: " + level + "%");
                    }
                    else if(level >= 50 && level <= 74)
                    {
                        cp.setFinishedColor(Color.parseColor("#90DA23"));
                        tv.setText("Battery Level Remaining: " + level + "%");
                    }
                    else if(level >= 30 && level <= 49) {

                        cp.setFinishedColor(Color.parseColor("#B31B1A"));
                        tv.setText("Low Battery Remaining: " + level + "%");
                    }
                    else if(level >= 0 && level <= 29) {

                        cp.setFinishedColor(Color.parseColor("#B31B1A"));
                        tv.setText("Low Battery Remaining: " + level + "%");
                    }
                }

                // Runs for every broadcast, so the ring follows the latest computed level, -1
                // included.
                cp.setProgress(level);

                // The listener is replaced on each broadcast and captures that broadcast's intent.
                // A tap therefore shows the most recent values.
                cp.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                        int icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
                        // Read again with a default of 0 and passed on unscaled, so the dialog
                        // shows the raw level, not the percentage computed above.
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                        boolean present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
                        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                        String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
                        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                        parse_detail(health,icon_small,level,plugged,present,scale,status,technology,temperature,voltage);
                    }
                });




                //Animating Layout Every time

                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Runs on every battery broadcast, so the circle is re-animated whenever the
                    // battery state updates.
                    new RevealEffects().Layout_Animations(getActivity(),cp,2,2);
                }

                //Set Textview color every time
                tv.setTextColor(Color.BLACK);

            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last known
        // state at once and fills the view right after each resume.
        getActivity().registerReceiver(batteryLevelReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void navigation_bar(String s) {

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(Color.parseColor(s));
        }
    }

    /**
     * Builds and shows a dialog listing the values exactly as the tap handler read them. Codes
     * such as health, status and plugged appear as integers, with no mapping to words or unit
     * conversion.
     */
    private void parse_detail(int health, int icon_small, int level, int plugged, boolean present, int scale, int status, String technology, int temperature, int voltage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The icon is the resource id taken from the broadcast, 0 when the extra was absent.
        builder.setIcon(icon_small);
        builder.setTitle("Information");

        //health level plugged present scale status technology temperature voltage icon_small

        builder.setMessage("Health: "+health+"\n"+"Level: "+level+"\n"+"Plugged: "+plugged+"\n"+"Present: "+present+"\n"+"Scale: "+scale+"\n"+"Status: "+status+"\n"+"Technology: "+technology+"\n"+"Temperature: "+temperature+"\n"+"Voltage: "+voltage+"\n");
        builder.setCancelable(true);
        builder.setPositiveButton("CLOSE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // A new dialog is created on each tap, and nothing here keeps it open after it is
        // dismissed.
        builder.create().show();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Balances the registrations in onResume. A further resume registers new receivers, so no
        // instance stays registered while the fragment is paused.
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(batteryLevelReceiver);

    }

}
