/*
 * Turns a list of ChannelItem into list rows: each call inflates a new row from the layout passed
 * to the constructor, puts the item's name in its channel_name TextView and stores the item's url
 * as that view's tag.
 */
package app.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import site.velsator.mobiletv.R;

public class ChannelAdapter extends ArrayAdapter<ChannelItem> {
    public int layoutId;

    public ChannelAdapter(Context context, int layoutId, List<ChannelItem> channelList) {
        super(context, layoutId, channelList);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelItem item = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView textView = view.findViewById(R.id.channel_name);
        textView.setText(item.name);
        // Storing the url as the tag keeps it readable from the TextView alone.
        textView.setTag(item.url);

        return view;
    }
}
