/*
 * Adapter for drawer rows that pairs each title with an icon resource and draws the title in the
 * font named by the "font" preference. Each getView call reads that preference, loads the typeface
 * from assets and inflates a fresh drawer_list_item row, so convertView is not reused.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

public class MenuListAdapter extends BaseAdapter {

    // Declare Variables

    Context context;
    String[] mTitle;
    int[] mIcon;
    LayoutInflater inflater;

    /**
     * title and icon are parallel arrays: the count comes from title, so icon must hold at least
     * that many entries or getView throws for the last rows.
     */
    public MenuListAdapter(Context context, String[] title, int[] icon) {
        this.context = context;
        this.mTitle = title;
        this.mIcon = icon;
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string itself; item ids are simply the positions.
        return mTitle[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declare Variables
        TextView txtTitle;
        ImageView imgIcon;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Without a saved "font" preference the typeface falls back to font/byekan.TTF in the
        // app's assets.
        String font = prefs.getString("font", "font/byekan.TTF");
        Typeface tf2= Typeface.createFromAsset(context.getAssets(), font);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false lets the row take its layout params from the list
        // without being added to it, since the adapter view adds rows itself.
        View itemView = inflater.inflate(R.layout.drawer_list_item, parent, false);

        // Locate the TextViews in drawer_list_item.xml
        txtTitle = (TextView) itemView.findViewById(R.id.title);

        // Locate the ImageView in drawer_list_item.xml
        imgIcon = (ImageView) itemView.findViewById(R.id.icon);

        // Capture position and set to the TextViews
        txtTitle.setText(mTitle[position]);
        txtTitle.setTypeface(tf2);
        // Capture position and set to the ImageView
        imgIcon.setImageResource(mIcon[position]);

        return itemView;
    }
}
