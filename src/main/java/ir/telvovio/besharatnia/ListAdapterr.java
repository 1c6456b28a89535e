/*
 * Shows Contact user names as single-line text rows, running each name through PersianReshape.fa
 * before display. setData has to be called with a non-null list before the list view calls
 * getCount or getView. The typeface and text size come from the default shared preferences, which
 * are read again on every bind.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import ir.daldara.montahiolamal2.R;

import java.util.List;

public class ListAdapterr extends ArrayAdapter<String> {


    private LayoutInflater myInflater;
    public static String ProMODE = "profesional";
    String Tmessage;
    SharedPreferences prefs;
    private List<Contact> list;
    Context cntx;
    public ListAdapterr(Context context) {
        myInflater = LayoutInflater.from(context);
    }
    public void setData(List<Contact> list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        // Fails with a NullPointerException when setData has not been called, since list has no
        // initial value.
        return list.size();
    }

    @Override
    public long getItemId(int itemId) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ListAdapterr.ViewHolder holder;
        // Only a fresh row is inflated and looked up; a recycled row hands back its holder through
        // getTag.
        if (convertView == null) {

            convertView = myInflater.inflate(R.layout.rrow, null);

            holder = new ViewHolder();
            // Creates a ViewHolder and stores a reference to the child view
            // we want to bind data to.

            holder.message = (TextView) convertView.findViewById(R.id.message);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            holder = (ViewHolder) convertView.getTag();
        }
        // Bind the data efficiently with the holder.
        prefs = PreferenceManager.getDefaultSharedPreferences(convertView.getContext());
        // When no "font" preference exists, the fallback asset path is used; the stored value must
        // name a file under assets.
        String fontPath = prefs.getString("font", "font/byekan.TTF");
        Typeface tf = Typeface.createFromAsset(convertView.getContext().getAssets(),fontPath);
        holder.message.setTypeface(tf);
        // The parsed "size" string maps 1, 2 and 3 to 15, 18 and 21 sp; other numbers keep the
        // recycled row's size, and text that isn't a number throws NumberFormatException.
        switch (Integer.parseInt(prefs.getString("size", "1"))) {
            case 1:
                holder.message.setTextSize(15);
                break;
            case 2:
                holder.message.setTextSize(18);
                break;
            case 3:
                holder.message.setTextSize(21);
                break;
        }
        holder.message.setText(PersianReshape.fa(list.get(position).getUserName(),convertView.getContext()));
        return convertView;
    }

    static class ViewHolder {
        TextView message;
    }
}
