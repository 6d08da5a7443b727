/*
 * Bottom sheet whose whole content is one padded TextView built in code, listing the device's
 * manufacturer, brand, model, device name and Android release with its API level, all read from
 * Build.
 */
package com.lanvelix.dhand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class Device_Detail extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getContext());
        // setPadding takes pixels, not dp, so the visible margin changes with screen density.
        tv.setPadding(48, 48, 48, 48);
        tv.setText("Manufacturer: " + Build.MANUFACTURER + "\n" + "Brand: " + Build.BRAND + "\n" + "Model: " + Build.MODEL + "\n"
                + "Device: " + Build.DEVICE + "\n" + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        return tv;
    }
}
