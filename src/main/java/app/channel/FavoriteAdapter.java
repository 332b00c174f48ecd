/*
 * Turns a list of FavoriteItem into list rows: each call inflates a new row from the given layout,
 * shows the item's name in favorite_channel_item_name and stores its url as that TextView's tag.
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

public class FavoriteAdapter extends ArrayAdapter<FavoriteItem> {
    public int layoutId;

    public FavoriteAdapter(Context context, int layoutId, List<FavoriteItem> channelList) {
        super(context, layoutId, channelList);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteItem item = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(this.layoutId, parent, false);
        TextView textView = view.findViewById(R.id.favorite_channel_item_name);
        textView.setText(item.name);
        // The tag keeps the url reachable from the displayed TextView itself.
        textView.setTag(item.url);

        return view;
    }
}
