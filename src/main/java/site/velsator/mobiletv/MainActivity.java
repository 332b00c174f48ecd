package site.velsator.mobiletv;

import a.a.k.m;
import a.g.d.a_2;
import a.o.e;
import a.o.p;
import a.o.t.b_2;
import a.o.t.c_2;
import a.o.t.d;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends m {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        int[] arrayOfInt = new int[3];
        arrayOfInt[0] = R.id.navigation_home;
        arrayOfInt[1] = R.id.navigation_favorite;
        arrayOfInt[2] = R.id.navigation_search;
        Set hashSet = new HashSet();
        int length = arrayOfInt.length;
        int index = 0;
        while (index < length) {
            int id = arrayOfInt[index];
            hashSet.add(Integer.valueOf(id));
            index++;
        }
        e navController = null;
        c_2 appBarConfiguration = new c_2(hashSet, null, null, null);
        View view = a_2.a(this, R.id.nav_host_fragment);

        // Look for the NavController on the host view or one of its parents
        while (view != null) {
            Object tag = view.getTag(p.nav_controller_view_tag);
            e controller;
            if (tag instanceof WeakReference) {
                controller = (e) ((WeakReference) tag).get();
            } else if (tag instanceof e) {
                controller = (e) tag;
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
            StringBuilder sb = new StringBuilder();
            sb.append("Activity ");
            sb.append(this);
            sb.append(" does not have a NavController set on 2131230832");
            throw new IllegalStateException(sb.toString());
        }

        navController.a(new b_2(this, appBarConfiguration));

        d listener = new d(navController);

        navView.setOnNavigationItemSelectedListener(listener);

        // The bottom bar is handed over only through a WeakReference, so that reference by itself
        // does not keep the view reachable.
        WeakReference weakReference = new WeakReference(navView);

        a.o.t.e listener2 = new a.o.t.e(weakReference, navController);
        navController.a(listener2);
    }


}
