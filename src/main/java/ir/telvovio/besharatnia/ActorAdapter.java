/*
 * Binds a list of Actors to rows built from one layout resource: each row shows title, vizhe and
 * description as text and hands the item's image address to the shared ImageLoader, which fetches
 * the picture and sets it on the row's ImageView.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.daldara.montahiolamal2.R;

import java.util.ArrayList;

/**
 * The rows of MainActivity's news dialog: one feed item a row, its image through ImageLoader
 * (set up in G).
 */
public class ActorAdapter extends ArrayAdapter<Actors> {

    /**
     * The layout passed to the constructor, inflated for every row that getView cannot recycle.
     */
    private int resource;

    public ActorAdapter(Context context, int resource, ArrayList<Actors> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused as it is and only rebound; when the list has none to give, a
        // new row is inflated, with false so the parent supplies layout parameters without the row
        // being attached twice.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        Actors item = getItem(position);
        ((TextView) v.findViewById(R.id.tvTitel)).setText(item.getTitel());
        ((TextView) v.findViewById(R.id.tvVizhe)).setText(item.getVizhe());
        ((TextView) v.findViewById(R.id.tvDescription)).setText(item.getDescription());
        // Recycled rows carry an ImageView already used for another item, so the image is
        // requested again on every bind to match the current position.
        ImageLoader.getInstance().displayImage(item.getImage(), (ImageView) v.findViewById(R.id.ivImage));
        return v;
    }
}
