/*
 * Binds Contact entries to row_love rows, showing each user name, a day number taken from getTag,
 * and a checkbox that mirrors and toggles the contact's star flag. Display settings are read from
 * the private "settings" preferences file on every getView: "type" picks the typeface asset,
 * colorTXT the name colour and fontTXT the name size. Tapping a row's layout starts showResult
 * with the contact's getTEXT value under the "str" extra. Tapping the checkbox writes the new star
 * value through hotornot and then updates the in-memory Contact. setData must supply the list
 * before rows are requested.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.daldara.montahiolamal2.R;

import java.util.List;

public class ListAdapterSearchDo extends BaseAdapter {


    private LayoutInflater myInflater;
    private List<Contact> list;
    Context cntx;
    public static String file = "settings";

    /**
     * These static strings are the keys looked up in the "settings" file, not stored values.
     */
    public static String colorTXT = "colorvalue";
    public static String scrTXT = "scrvalue";
    public static String fontTXT = "fontvalue";
    SharedPreferences data;
    /**
     * Kept as a field, so a "type" outside 1 to 3 reuses the typeface chosen by the previous bind,
     * or null on the very first one.
     */
    Typeface face;
    private final String TAG = "*** ListAdapter ***";


    public ListAdapterSearchDo(Context context) {
        myInflater = LayoutInflater.from(context);
        Log.i(TAG, "Adapter setuped successfully.");
    }

    public void setData(List<Contact> list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private SharedPreferences getSharedPreferences(String name, int mode) {
        return null;
    }

    protected Context getApplicationContext() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Each layout is inflated and its children are looked up once, then the holder is cached
        // as the view's tag for reuse.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.row_love, null);
            holder = new ViewHolder();
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder.tvName = (TextView) convertView.findViewById(R.id.text2);
            holder.counter = (TextView) convertView.findViewById(R.id.textcounter);
            holder.tvday = (TextView) convertView.findViewById(R.id.daynumber);
            holder.like = (CheckBox) convertView.findViewById(R.id.checkBox1);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.llove);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        SharedPreferences data = convertView.getContext().
                getSharedPreferences(file, Context.MODE_PRIVATE);

        // "type" defaults to 1, which selects bkamranb, while 2 and 3 both select byekan.
        switch (data.getInt("type", 1)){
            case 1:
                face = Typeface.createFromAsset(convertView.getContext().getAssets(), "font/bkamranb.TTF");

                break;
            case 2:
                face = Typeface.createFromAsset(convertView.getContext().getAssets(), "font/byekan.TTF");
                break;
            case 3:
                face = Typeface.createFromAsset(convertView.getContext().getAssets(), "font/byekan.TTF");
                break;
        }
        holder.tvName.setText(list.get(position).getUserName());
        holder.counter.setText(list.get(position).getUserName());
        holder.tvName.setTypeface(face);
        try {
            // The listener is set again on every bind, so a recycled row opens the contact at its
            // current position rather than the one it first showed.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent = new Intent(v.getContext().getApplicationContext(), showResult.class);
                        intent.putExtra("str", list.get(position).getTEXT());
                        v.getContext().startActivity(intent);
                }

            });
        } catch (Exception x){
            System.out.println("msg   " + x.getMessage());
        }

            // A tag of 0 leaves the day field blank, and any other value is shown as its decimal
            // text.
            int tag = list.get(position).getTag();

        // The colour defaults to 1 (black), and a value outside 1 to 4 keeps the colour the
        // recycled row had before.
        switch (data.getInt(
                colorTXT, 1)) {
            case 1:
                holder.tvName.setTextColor(convertView.getContext().
                        getResources().getColor(R.color.black));
                break;
            case 2:
                holder.tvName.setTextColor(convertView.getContext().
                        getResources().getColor(R.color.niceblue));
                break;
            case 3:
                holder.tvName.setTextColor(convertView.getContext().
                        getResources().getColor(R.color.red));
                break;
            case 4:
                holder.tvName.setTextColor(convertView.getContext().
                        getResources().getColor(R.color.darkgreen));
                break;
        }

        // The size defaults to 2, giving 16 sp, while 1 gives 22 and 3 gives 14.
        int font = data.getInt(
                fontTXT, 2);
        if (font == 1) {
            holder.tvName.setTextSize(22);
        } else if (font == 2) {
            holder.tvName.setTextSize(16);
        } else if (font == 3) {
            holder.tvName.setTextSize(14);
        }


        if (tag == 0) {
            holder.tvday.setText("");
        } else {
            holder.tvday.setText(String.valueOf(tag));
        }


        // Toggles the star in two steps: database first, then the Contact. For example, star 1
        // calls updateStarFALSE(id, 0) and sets the star to 0, and star 0 calls updateStarTRUE(id,
        // 1) and sets it to 1. Each branch opens and closes the connection around its single
        // update.
        holder.like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                int id = list.get(position).getId();
                int s = list.get(position).getStar();
                hotornot dbcon = new hotornot(v.getContext());
                if (s != 0) {

                    dbcon.open();
                    dbcon.updateStarFALSE(id, 0);
                    dbcon.close();
                    list.get(position).setStar(0);
                } else if (s != 1) {

                    dbcon.open();
                    dbcon.updateStarTRUE(id, 1);
                    dbcon.close();
                    list.get(position).setStar(1);
                }
            }
        });

        // Only a star of exactly 1 checks the box, and any other value leaves it unchecked.
        Boolean star = false;
        if (list.get(position).getStar() == 1) {
            star = true;
        }
        if (list.get(position).getStar() == 0) {
            star = false;
        }
        holder.like.setChecked(star);

        setData(list);
        // The checkbox tag records the position the row was last bound to.
        holder.like.setTag(position);

        return convertView;
    }

    static class ViewHolder {
        CheckBox like;
        TextView tvName;
        TextView counter;
        TextView tvday;
        LinearLayout ll;
    }

}
