/*
 * Robolectric tests of the main screen's bottom-navigation tabs. Each test builds MainActivity,
 * switches tabs through the navigation view and idles the main looper so the fragment transactions
 * finish, then inspects the shown fragment's list. Lists are compared as comma-terminated strings
 * of their item texts. A list click is checked through the VideoDetailActivity intent it starts
 * and the TextEntry in its "info" extra.
 */
package site.velsator.mobiletv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.channel.TextEntry;
import site.velsator.mobiletv.ui.favorite.FavoriteFragment;
import site.velsator.mobiletv.ui.home.HomeFragment;
import site.velsator.mobiletv.ui.search.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private Fragment start() {
        // setup drives the activity through create, start and resume. Idling the main looper then
        // runs the posted navigation work, so the start destination exists before current() reads
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    private Fragment current() {
        // The navigation host's primary navigation fragment is the destination currently shown, so
        // this returns the tab's fragment once the looper is idle.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Fragment tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    private TextEntry clickAndGetEntry(ListView list, int position) {
        // A null view is enough, because performItemClick only passes it to the list's
        // OnItemClickListener. getNextStartedActivity pops the intent Robolectric recorded instead
        // of starting the activity.
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (TextEntry) intent.getSerializableExtra("info");
    }

    private String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            sb.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append(',');
        return sb.toString();
    }

    @Test
    public void tabsShowTheirFragmentsAndTitles() {
        assertEquals(HomeFragment.class, start().getClass());
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        assertEquals(FavoriteFragment.class, tab(R.id.navigation_favorite).getClass());
        assertEquals("Favorites", activity.getSupportActionBar().getTitle().toString());
        assertEquals(SearchFragment.class, tab(R.id.navigation_search).getClass());
        assertEquals("Search", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void homeListsTheDeviceCountrysChannelsAndPlaysOne() {
        HomeFragment home = (HomeFragment) start();
        Spinner spinner = home.rootView.findViewById(R.id.spinner);
        ListView list = home.rootView.findViewById(R.id.listView1);
        // With the default test locale the spinner is expected to preselect "us" and list its
        // three channels.
        assertEquals("us", spinner.getSelectedItem().toString());
        assertEquals("City News,Sports Live,Movie Time,", names(list));

        // The spinner is searched by item text rather than fixed index, then idled so the
        // selection listener refills the list with the French channels.
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equals("fr"))
                spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paris News,Cinema Club,", names(list));

        TextEntry entry = clickAndGetEntry(list, 1);
        assertEquals("Cinema Club", entry.getValue());
        assertEquals("http://localhost:8080/live/fr/cinema-club.m3u8", entry.subtitle);
    }

    @Test
    @Config(qualifiers = "en-rZZ")
    public void homeSelectsEntry144ForACountryNotListed() {
        HomeFragment home = (HomeFragment) start();
        Spinner spinner = home.rootView.findViewById(R.id.spinner);
        // The qualifiers set a region that the spinner does not list; the test expects the
        // selection to fall to position 144 and that entry's two channels.
        assertEquals(144, spinner.getSelectedItemPosition());
        assertEquals("Bamako News,Sahel Music,", names(home.rootView.findViewById(R.id.listView1)));
    }

    @Test
    public void searchFindsChannelsOfAllCountriesIgnoringCase() {
        start();
        SearchFragment search = (SearchFragment) tab(R.id.navigation_search);
        SearchView searchView = search.rootView.findViewById(R.id.search_view_1);
        ListView list = search.rootView.findViewById(R.id.listView3);
        // "NEWS" matches names containing "News" across every country, so the match ignores case.
        // After the query is cleared, the test expects the same three names, not every channel.
        searchView.setQuery("NEWS", false);
        assertEquals("City News,Bamako News,Paris News,", names(list));
        searchView.setQuery("", false);
        assertEquals("City News,Bamako News,Paris News,", names(list));

        TextEntry entry = clickAndGetEntry(list, 1);
        assertEquals("Bamako News", entry.getValue());
        assertEquals("http://localhost:8080/live/ml/bamako-news.m3u8", entry.subtitle);
    }

    @Test
    public void favoritesListTheChannelsSavedOnThePlayerScreen() {
        start();
        FavoriteFragment favorites = (FavoriteFragment) tab(R.id.navigation_favorite);
        // Before anything is saved, the favorites list has no adapter at all, not an empty one.
        assertNull(((ListView) favorites.rootView.findViewById(R.id.listView2)).getAdapter());

        // Each favorite is saved by clicking button2 on a real VideoDetailActivity for that entry.
        // The tab then goes to Home and back, so a fresh FavoriteFragment reads the saved file
        // again.
        VideoDetailActivityTest.open("City News", "http://localhost:8080/a").findViewById(R.id.button2).performClick();
        VideoDetailActivityTest.open("Paris News", "http://localhost:8080/b").findViewById(R.id.button2).performClick();
        tab(R.id.navigation_home);
        ListView list = ((FavoriteFragment) tab(R.id.navigation_favorite)).rootView.findViewById(R.id.listView2);
        assertEquals("City News,Paris News,", names(list));

        TextEntry entry = clickAndGetEntry(list, 1);
        assertEquals("Paris News", entry.getValue());
        // A favorite's url comes back unchanged as the entry's subtitle.
        assertEquals("http://localhost:8080/b", entry.subtitle);
    }

    @Test
    public void anEmptyFavoritesFileListsNothing() throws Exception {
        start();
        // Creating the file with mode 0 and closing it at once leaves an empty favorites file for
        // the tab to read.
        activity.openFileOutput("info.txt", 0).close();
        FavoriteFragment favorites = (FavoriteFragment) tab(R.id.navigation_favorite);
        assertEquals(0, favorites.favorites.size());
        assertEquals(0, ((ListView) favorites.rootView.findViewById(R.id.listView2)).getAdapter().getCount());
        // The zero count checks that reading the empty file left no descriptor open on it.
        assertEquals(0, openHandles(activity.getFileStreamPath("info.txt")));
    }

    /**
     * Counts this process's open descriptors whose /proc/self/fd link resolves to the file's
     * canonical path. This relies on the Linux proc filesystem.
     */
    private static int openHandles(File file) throws Exception {
        int count = 0;
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.exists() && Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath()))
                count++;
        return count;
    }
}
