/*
 * Searches the channel resource by name as the user types: each non-empty query is lowercased and
 * stored in query, then showResults refilters and rebuilds the result list. filterResults and the
 * row click listener share the results list, and a tap decodes the chosen entry's url and opens
 * VideoDetailActivity.
 */
package site.velsator.mobiletv.ui.search;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import app.channel.FavoriteAdapter;
import app.channel.FavoriteItem;
import app.channel.TextEntry;

import lib.util.io.StreamReader;

import java.util.ArrayList;
import java.util.List;

import site.velsator.mobiletv.R;
import site.velsator.mobiletv.VideoDetailActivity;

public class SearchFragment extends Fragment
{

    public SearchView searchView;


    public String channelsText;

    public View rootView;

    public FavoriteAdapter resultAdapter;

    public List<FavoriteItem> results = new ArrayList<>();
    public ListView resultList;
    /**
     * Lowercased copy of the latest non-empty search text; filterResults reads it.
     */
    public String query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchView = rootView.findViewById(R.id.search_view_1);

        channelsText = StreamReader.read(getResources().openRawResource(R.raw.channels));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {

                @Override
                public boolean onQueryTextSubmit(String text)
                {

                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText)
                {

                    // Empty text does not refilter, so the previous results stay visible.
                    if (!TextUtils.isEmpty(newText)){
                        query = newText.toLowerCase();
                        showResults();
                    }
                    else {
                        resultList.clearTextFilter();
                    }

                    return false;
                }

            });
        return rootView;
    }

    /**
     * Creates a new adapter over results and a new click listener on each call.
     */
    public void showResults()
    {
        filterResults();
        resultAdapter = new FavoriteAdapter(getActivity(), R.layout.favorite_item, results);
        resultList = rootView.findViewById(R.id.listView3);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes results, the list the adapter was built on.
                FavoriteItem selectedChannel = results.get(position);
                String sUrl = StreamReader.decode(selectedChannel.url);

                TextEntry entry = new TextEntry();
                entry.subtitle = sUrl;
                entry.text = selectedChannel.name;

                // Skips opening the detail screen when the fragment is no longer attached.
                if(getActivity()!=null){
                    VideoDetailActivity.launch(getActivity(), entry);
                }

            }
        });
    }

    public void filterResults()
    {
        String[] items = channelsText.split("\n");

        results.clear();

        for(String item : items){
            String[] fields = item.split(";");
            // Only the name field is lowercased for matching, so the lowercase query "new" matches
            // "News 24" as a substring; stored fields are trimmed.
            String name = fields[1].toLowerCase();
            if(name.contains(query)){
                FavoriteItem fvItem = new FavoriteItem(fields[1].trim(), fields[2].trim());
                results.add(fvItem);
            }
        }
    }
}
