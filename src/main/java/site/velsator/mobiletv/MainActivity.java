package site.velsator.mobiletv;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        int[] topLevelIds = {R.id.navigation_home, R.id.navigation_favorite, R.id.navigation_search};
        NavController navController = null;
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelIds).build();
        View view = ActivityCompat.requireViewById(this, R.id.nav_host_fragment);

        // Look for the NavController on the host view or one of its parents
        while (view != null) {
            Object tag = view.getTag(androidx.navigation.R.id.nav_controller_view_tag);
            NavController controller;
            if (tag instanceof WeakReference) {
                controller = (NavController) ((WeakReference) tag).get();
            } else if (tag instanceof NavController) {
                controller = (NavController) tag;
            } else {
                controller = null;
            }
            if (controller != null) {
                navController = controller;
                break;
            }

            ViewParent parent = view.getParent();

            // The walk ends at the first parent that is not a View, which is the top of the view
            // hierarchy.
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }

        // With no controller on the host or any ancestor, creation fails here instead of leaving
        // the bottom tabs unwired.
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on "
                    + R.id.nav_host_fragment);
        }

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // The bottom bar's item listener and its destination listener, which holds the bar only
        // through a WeakReference, so that reference by itself does not keep the view reachable.
        NavigationUI.setupWithNavController(navView, navController);
    }


}
