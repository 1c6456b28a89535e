/*
 * Drives a RecyclerView home screen in which position 0 is a header, the last position is a
 * footer, and each position between shows one HomeData row as three cards. getItemCount adds two
 * to the data size for the header and footer, so an item at adapter position p reads data index
 * p-1. onCreateViewHolder inflates one layout per view type, and onBindViewHolder fills the
 * matching holder and wires clicks that start other activities. The typeface and image options are
 * set once in the constructor and reused on every bind, and the footer uses the DrawerLayout
 * passed in to open the side drawer.
 */
package ir.telvovio.besharatnia.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.telvovio.besharatnia.AboutMa;
import ir.telvovio.besharatnia.AboutActivity;
import ir.telvovio.besharatnia.Favorite;
import ir.telvovio.besharatnia.PersianReshape;
import ir.telvovio.besharatnia.SendSMS;
import ir.telvovio.besharatnia.ShowLIST;
import ir.telvovio.besharatnia.Zekr;
import ir.daldara.montahiolamal2.R;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import cytetec.GetBanner;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list but is replaced by the constructor argument, so the list passed in
     * must be non-null or getItemCount fails.
     */
    private List<HomeData> data= Collections.emptyList();
    /**
     * Returned by getItemViewType and compared again in onCreateViewHolder, so the three values
     * must stay distinct.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_LAST = 2;
    private DisplayImageOptions options;
    private DrawerLayout mDrawerLayout;
    private Typeface tft;
    public HomeAdapter(List<HomeData> data, DrawerLayout drawerlayout,Typeface tft){
        this.mDrawerLayout=drawerlayout;
        this.data=data;
        this.tft=tft;
        // Shows the launcher icon while an image loads and the error drawable for an empty URI or
        // a failed load. Images are cached in memory and on disk, and RGB_565 decodes them at 2
        // bytes per pixel instead of the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(co.ronash.pushe.R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.error)
                .showImageOnFail(R.drawable.error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

@Override
public int getItemViewType(int position)
{
    // For example, with 3 rows the count is 5: position 0 is the header, 4 is the footer and 1 to
    // 3 are items. With empty data the count is 2, giving only a header at 0 and a footer at 1.
    if (position == 0)
        return VIEW_TYPE_HEADER;
    else if (position == getItemCount() - 1)
        return VIEW_TYPE_LAST;
    else {
        return VIEW_TYPE_ITEM;
    }
}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=  LayoutInflater.from(parent.getContext());
       if(viewType == VIEW_TYPE_HEADER) {
           View view = inflater.inflate(R.layout.container_home_header, parent, false);
           return new headerViewHolder(view);
       } else if(viewType==VIEW_TYPE_LAST){
           View view=inflater.inflate(R.layout.container_home_last,parent,false);
           return new lastViewHolder(view);
       }else {
           View view =inflater.inflate(R.layout.container_home_item, parent,false);
           return new itemViewHolder(view);
       }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item view's context is cast to Activity, so the RecyclerView must be inflated with
        // an Activity context or this throws ClassCastException.
        final Activity activity = (Activity) (holder.itemView.getContext());
        if(holder instanceof itemViewHolder){
            itemViewHolder myholder=(itemViewHolder) holder;
            // Subtracts one to skip the header. Adapter position 3 reads data index 2.
            final HomeData current=data.get(position-1);
            myholder.title1.setText(current.Title1);
            myholder.title2.setText(current.Title2);
            myholder.title3.setText(current.Title3);
            myholder.title1.setTypeface(tft);
            myholder.title2.setTypeface(tft);
            myholder.title3.setTypeface(tft);

            ImageLoader.getInstance().displayImage("drawable://"+current.Image1,myholder.image1,options);
            ImageLoader.getInstance().displayImage("drawable://"+current.Image2,myholder.image2,options);
            ImageLoader.getInstance().displayImage("drawable://"+current.Image3,myholder.image3,options);


            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each colour field needs a form such as "#RRGGBB".
            myholder.card1.setCardBackgroundColor(Color.parseColor(current.Color1));
            myholder.card2.setCardBackgroundColor(Color.parseColor(current.Color2));
            myholder.card3.setCardBackgroundColor(Color.parseColor(current.Color3));
            // The listener is rebuilt on every bind and captures this bind's row, so a recycled
            // card always opens the row it now shows. A nonzero id goes to ShowLIST as the int
            // extra "tag".
            myholder.card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(current.Id1==0) { // id 0 opens the favorites
                        Intent fav = new Intent(activity, Favorite.class);
                        activity.startActivity(fav);
                    }
                    else { //normal
                        Intent j = new Intent(activity, ShowLIST.class);
                        j.putExtra("tag", current.Id1);
                        activity.startActivity(j);
                    }
                }});
            // Same as the first card, using Id2.
            myholder.card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(current.Id2==0) { // id 0 opens the favorites
                        Intent fav = new Intent(activity, Favorite.class);
                        activity.startActivity(fav);
                    }
                    else { //normal
                        Intent d = new Intent(activity, ShowLIST.class);
                        d.putExtra("tag", current.Id2);
                        activity.startActivity(d);
                    }
                }});
            // Same as the first card, using Id3.
            myholder.card3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(current.Id3==0) { // id 0 opens the favorites
                        Intent fav = new Intent(activity, Favorite.class);
                        activity.startActivity(fav);
                    }
                    else { //normal
                        Intent ag = new Intent(activity, ShowLIST.class);
                        ag.putExtra("tag", current.Id3);
                        activity.startActivity(ag);
                    }
                }});

        }else if(holder instanceof headerViewHolder){
            headerViewHolder myholder=(headerViewHolder) holder;
            // nextInt(4) gives 0 to 3, and adding 1 maps it onto the cases 1 to 4, so every case
            // can occur. Each case pairs a logo drawable with a banner colour, and the pair is
            // picked again each time the header is rebound.
            Random rand = new Random();
            int check = rand.nextInt(4) + 1;
            switch (check) {
                case 1:
                    myholder.appLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.t1));
                    myholder.adBanner.setBackgroundColor(activity.getResources().getColor(R.color.t1));
                    break;
                case 2:
                    myholder.appLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.t3));
                    myholder.adBanner.setBackgroundColor(activity.getResources().getColor(R.color.t3));
                    break;
                case 3:
                    myholder.appLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.t2));
                    myholder.adBanner.setBackgroundColor(activity.getResources().getColor(R.color.t2));
                    break;
                case 4:
                    myholder.appLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.t4));
                    myholder.adBanner.setBackgroundColor(activity.getResources().getColor(R.color.t4));
                    break;
            }

            // Tapping the banner area opens AboutActivity.
            myholder.adBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent d = new Intent(activity,AboutActivity.class);
                    activity.startActivity(d);
                }
            });

            // The JSON address handed to GetBanner as its only execute argument.
            final String ads="http://ads.example/json_9999.json";

            // A new GetBanner is built and executed on every header bind. Any exception thrown
            // while creating or starting it is swallowed, so the header still shows.
            try {
                GetBanner banner = new GetBanner(activity, activity);
                banner.execute(ads);
            }catch (Exception ignored){
            }


        }else if(holder instanceof lastViewHolder){
            // Holds the five footer controls; every one is given a click listener below.
            lastViewHolder myholder=(lastViewHolder) holder;
            myholder.slider1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the SMS screen.
                    Intent i = new Intent(activity,SendSMS.class);
                    activity.startActivity(i);
                }
            });
            myholder.slider2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the Zekr screen.
                    Intent i = new Intent(activity,Zekr.class);
                    activity.startActivity(i);
                }
            });
            myholder.slider3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the AboutMa screen.
                    Intent i = new Intent(activity,AboutMa.class);
                    activity.startActivity(i);
                }
            });
            myholder.slider4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the R.string.call text as plain text, and the chooser title is passed
                    // through PersianReshape.fa before it is shown.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "   ");
                    share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.call));
                    activity.startActivity(Intent.createChooser(share, PersianReshape.fa("\u0645\u0639\u0631\u0641\u064a \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646 \u0627\u0632 \u0637\u0631\u064a\u0642",activity)));
                }
            });
            myholder.slider5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DrawerLayout.openDrawer throws IllegalArgumentException if no drawer is
                    // attached at this gravity, so the layout must have a right-edge drawer.
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Two extra slots for the header and the footer; getItemViewType and the p-1 offset in
        // onBindViewHolder depend on this.
        return data.size()+2;
    }

    /**
     * Looks up the five footer controls once per holder, so binding does no view searches.
     */
    private class lastViewHolder extends  RecyclerView.ViewHolder{
        View slider1;
        View slider2;
        View slider3;
        View slider4;
        View slider5;
        lastViewHolder(View v){
            super(v);
            slider1=v.findViewById(R.id.slider1);
            slider2=v.findViewById(R.id.slider2);
            slider3=v.findViewById(R.id.slider3);
            slider4=v.findViewById(R.id.slider4);
            slider5=v.findViewById(R.id.slider5);
        }
    }
    /**
     * Caches the three cards with their titles and images. Ids card1 to image3 must exist in
     * container_home_item, or these fields are null and binding fails.
     */
    private class itemViewHolder extends  RecyclerView.ViewHolder{
        CardView card1;
        CardView card2;
        CardView card3;

        TextView title1;
        TextView title2;
        TextView title3;

        ImageView image1;
        ImageView image2;
        ImageView image3;

        itemViewHolder(View v){
            super(v);
            card1= (CardView) v.findViewById(R.id.card1);
            card2= (CardView) v.findViewById(R.id.card2);
            card3= (CardView) v.findViewById(R.id.card3);
            title1= (TextView) v.findViewById(R.id.title1);
            title2= (TextView) v.findViewById(R.id.title2);
            title3= (TextView) v.findViewById(R.id.title3);
            image1= (ImageView) v.findViewById(R.id.image1);
            image2= (ImageView) v.findViewById(R.id.image2);
            image3= (ImageView) v.findViewById(R.id.image3);
        }
    }

    /**
     * Looks up the banner area (id myadds) and the logo image from container_home_header.
     */
    private class headerViewHolder extends  RecyclerView.ViewHolder{
        View adBanner;
        ImageView appLogo;

        headerViewHolder(View v){
            super(v);
            adBanner=v.findViewById(R.id.myadds);
            appLogo=(ImageView) v.findViewById(R.id.img_app_main);
        }
    }



}
