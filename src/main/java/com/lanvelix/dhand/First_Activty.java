/*
 * Main battery screen: the toolbar serves as the action bar, and Listview_Fragment goes into the
 * container on first creation. The single "More Apps" menu item swaps in MoreApps and adds a
 * back-stack entry, so Back returns to the battery fragment.
 */
package com.lanvelix.dhand;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class First_Activty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On recreation the framework restores the fragment that was already added, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new Listview_Fragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("More Apps");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item lands here, since only one is added.
        getFragmentManager().beginTransaction().replace(R.id.container, new MoreApps()).addToBackStack(null).commit();
        return true;
    }
}
