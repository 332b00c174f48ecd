/*
 * Lists the favorites stored in the app's private info.txt and opens one in the video screen when
 * it is tapped. onCreateView reads the whole file into content. setupList then parses content into
 * favorites, binds the list view through FavoriteAdapter and installs the click handler. Records
 * take the name;Base64-link&&& form that VideoDetailActivity.saveFavorite appends. If the file
 * doesn't exist yet, the stack trace is printed and the inflated view is returned without an
 * adapter.
 */
package site.velsator.mobiletv.ui.favorite;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.channel.FavoriteAdapter;
import app.channel.FavoriteItem;
import app.channel.TextEntry;

import lib.util.io.StreamReader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import site.velsator.mobiletv.R;
import site.velsator.mobiletv.VideoDetailActivity;

public class FavoriteFragment extends Fragment {

    public String content;
    public FavoriteAdapter adapter;
    public ListView listView;
    public View rootView;
    public List<FavoriteItem> favorites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        try {
            FileInputStream inputStream = getActivity().getApplicationContext().openFileInput("info.txt");

            InputStreamReader inputStreamReader = null;
            try {
                inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer("");
            String line;
            try {
                // readLine strips line terminators and the lines are joined with nothing between
                // them, so any newline inside the saved text disappears; records are separated
                // only by &&&.
                while((line= reader.readLine())!=null){
                    sb.append(line);
                }
            }catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            content = sb.toString();
            setupList();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public void setupList() {
        parseFavorites();
        adapter = new FavoriteAdapter(getActivity(), R.layout.favorite_item, favorites);

        listView = rootView.findViewById(R.id.listView2);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes favorites directly, which matches the adapter because the same
                // list was passed to it.
                FavoriteItem info = favorites.get(position);
                // url holds the Base64 text as saved; the decoded result becomes subtitle, the field
                // saveFavorite stored it from.
                String url = StreamReader.decode(info.url);

                TextEntry item = new TextEntry();
                item.subtitle=url;
                item.text = info.name;
                // getActivity returns null once the fragment is detached, and then the tap does
                // nothing.
                if(getActivity()!=null) {

                    VideoDetailActivity.launch(getActivity(), item);
                }
            }
        });
    }

    public void parseFavorites() {
        // split drops trailing empty strings, so the text after the last &&& yields no element.
        // Empty content yields one empty string, which the check below stops on, leaving the list
        // empty.
        String[] lines = content.split("&&&");
        // Cleared first so that parsing again doesn't duplicate entries.
        favorites.clear();
        for(String line : lines){
            if("".equals(line)) {
                // The loop ends at the first empty record, so in "a;b&&&&&&c;d" only the "a" entry
                // is listed.
                break;
            }
            // Each record needs a ";"; fields[0] is the name and fields[1] the Base64 link.
            String[] fields = line.split(";");
            FavoriteItem item = new FavoriteItem(fields[0].trim(),fields[1].trim());
            favorites.add(item);
        }
    }
}
