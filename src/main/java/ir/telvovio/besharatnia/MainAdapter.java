/*
 * Binds parallel arrays of titles and image resource ids into list rows, one row per title.
 * getView inflates a row once, caches its text and image views in a ViewHolder stored as the
 * view's tag, and on every bind reads the "font" preference to set the row's typeface.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import ir.daldara.montahiolamal2.R;

class MainAdapter extends ArrayAdapter<String>{
    private LayoutInflater inflater;
    String[] Title = null;
    int[] imge = null;
    Context cntx;
    SharedPreferences prefs;

    /**
     * Title and imge are parallel: row n shows Title[n] with imge[n], so imge needs at least as
     * many entries as Title, whose length sets the row count.
     */
    public MainAdapter(Context context, String[] mResult, int[] mImage) {
        inflater = LayoutInflater.from(context);
        Title = mResult;
        imge = mImage;
    }

    MainAdapter() {
    }


    @Override
    public int getCount() {
        return Title.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Only a fresh row is inflated and searched for its views; a recycled row gets them back
        // from its tag, skipping findViewById on each bind.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.main_row, null);
            holder.tv = (TextView) view.findViewById(R.id.myname);
            holder.iv = (ImageView) view.findViewById(R.id.pic_row);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The font is looked up on every bind, so a changed "font" preference shows on rows bound
        // afterwards; if none is saved, font/byekan.TTF from assets is used.
        prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        String font= prefs.getString("font", "font/byekan.TTF");
        Typeface tf2 = Typeface.createFromAsset(view.getContext().getAssets(), font);
        holder.tv.setText(Title[position]);
        holder.iv.setImageResource(imge[position]);
        holder.tv.setTypeface(tf2);

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView tv;
        ImageView iv;
    }

}
