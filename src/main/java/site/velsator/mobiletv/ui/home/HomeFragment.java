/*
 * Lists TV channels for one country: a country list from a raw resource fills a spinner, and the
 * entry whose value equals the device locale's country code is preselected. Each spinner selection
 * stores the item's value in selectedCountry and calls showChannels. showChannels refills the
 * shared channels list from channelsText and rebuilds the list adapter over it. Tapping a row
 * passes the channel url through StreamReader.decode and opens VideoDetailActivity. channelsText
 * must be loaded before any selection reaches filterChannels.
 */
package site.velsator.mobiletv.ui.home;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import app.channel.ChannelAdapter;
import app.channel.ChannelItem;
import app.channel.TextEntry;
import app.channel.option.OptionItem;

import lib.util.io.StreamReader;

import java.util.ArrayList;
import java.util.List;

import site.velsator.mobiletv.R;
import site.velsator.mobiletv.VideoDetailActivity;

public class HomeFragment extends Fragment
{
    public String countriesText;
    public List<OptionItem> countries;

    public Spinner countrySpinner;
    public String channelsText;

    public View rootView;

    public ChannelAdapter channelAdapter;

    /**
     * Cleared and refilled in place by filterChannels; the row click listener reads it by
     * position, so it must stay the list the current adapter holds.
     */
    public List<ChannelItem> channels = new ArrayList<>();
    public ListView channelList;
    /**
     * Value of the chosen OptionItem, compared exactly against the trimmed first field of each
     * channel line.
     */
    public String selectedCountry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        setupCountrySpinner();

        channelsText = StreamReader.read(getResources().openRawResource(R.raw.channels));

        // Locale country codes are upper case, so "DE" becomes "de" before the exact contentEquals
        // comparison with each OptionItem value.
        char[] innerCountry = getActivity().getResources().getConfiguration().locale.getCountry().toLowerCase().toCharArray();

        // default entry when the device country is not in the list
        int index = 144;

        // The first matching entry wins; with no match the default index is kept.
        for (int i=0; i < countries.size(); i++) {
            if(countries.get(i).value.contentEquals(String.valueOf(innerCountry)) ){
                index = i;
                break;
            }
        }

        // Changing the selection fires onItemSelected, which loads the channels for the
        // preselected country.
        countrySpinner.setSelection(index, true);

        return rootView;
    }

    /**
     * Each line is "value;label", so "fr;France" yields value "fr" and label "France"; every line
     * needs at least one ';' or fields[1] fails.
     */
    public List<OptionItem> parseCountries(String content)
    {
        List<OptionItem> items = new ArrayList<>();
        String[] lines = content.split("\n");

        for(String line : lines){
            OptionItem item = new OptionItem();
            String[] fields = line.split(";");
            item.value = fields[0];
            item.label = fields[1];
            items.add(item);
        }

        return items;
    }

    public void setupCountrySpinner()
    {
        countrySpinner = this.rootView.findViewById(R.id.spinner);
        countriesText = StreamReader.read(getResources().openRawResource(R.raw.b));
        countries = parseCountries(countriesText);
        // ArrayAdapter displays each OptionItem through its toString().
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                OptionItem item = (OptionItem)countrySpinner.getSelectedItem();
                selectedCountry = item.value;
                showChannels();
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
                // Disables default key handling on the host activity.
                getActivity().setDefaultKeyMode(Activity.DEFAULT_KEYS_DISABLE);
            }
        });
    }

    /**
     * Rebuilds the adapter, looks up the list view and sets a new click listener on every call.
     */
    public void showChannels()
    {
        filterChannels();
        channelAdapter = new ChannelAdapter(getActivity(), R.layout.channel_item, channels);
        channelList = rootView.findViewById(R.id.listView1);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes channels, the list backing the adapter.
                ChannelItem selectedChannel = channels.get(position);
                String sUrl = StreamReader.decode(selectedChannel.url);

                System.out.println("sUrl "+sUrl);

                TextEntry entry = new TextEntry();
                entry.subtitle = sUrl;
                entry.text = selectedChannel.name;

                // getActivity() is null once the fragment is detached, in which case no screen is
                // opened.
                if( getActivity()!=null){
                    VideoDetailActivity.launch(getActivity(), entry);
                }

            }
        });
    }

    /**
     * Each line is "country;name;url"; fields are trimmed, so "fr ; News ; x" matches
     * selectedCountry "fr" and adds a channel named "News".
     */
    public void filterChannels()
    {
        String[] items = channelsText.split("\n");

        channels.clear();

        for(String item : items){
            String[] fields = item.split(";");
            String country = fields[0].trim();
            if(!country.equals(selectedCountry)){
                continue;
            }

            ChannelItem chItem = new ChannelItem(fields[1].trim(), fields[2].trim());
            channels.add(chItem);
        }

    }
}
