/*
 * Builds the rows of a list of Contact items. Each row shows the reshaped name, a read count and a
 * star checkbox, styled from the font and size preferences. Tapping a row adds one to its read
 * count in the database through hotornot and in the in-memory list, then opens Show. Without the
 * "profesional" flag, only the first five rows open and the rest start CyteTec. The star toggles
 * in the database and the list only for pro users. setData must be called before the list is
 * shown, because getCount reads list.size().
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import ir.daldara.montahiolamal2.R;

import java.util.List;

import cytetec.CyteTec;

public class ListAdapter extends ArrayAdapter<String> {

	private List<Contact> list;
	private LayoutInflater myInflater;
	/**
	 * MAX and MIN are recomputed on every row click.
	 */
	int MAX;
	int MIN;
	/**
	 * Value from the constructor, forwarded to Show as the "zo" extra.
	 */
	int tag;
	String Tmessage;
	SharedPreferences prefs;
	SharedPreferences data;
	Activity activity;
	Context context;

	public static String ProMODE = "profesional";

	public ListAdapter(Activity a, int zo) {
		myInflater = LayoutInflater.from(a);
		this.activity = a;
		this.tag = zo;
	}

	static class ViewHolder {
		TextView message;
		CheckBox checkBox;
		TextView counter;
		LinearLayout layy;
		View rowView;

	}


	public void setData(List<Contact> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary
		// calls
		// to findViewById() on each row.

		final ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to re-inflate it. We only inflate a new View when the
		// view supplied by ListView is null.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.row, null);

			// Creates a ViewHolder and store references to the child views
			holder = new ViewHolder();
			holder.message = (TextView) convertView
					.findViewById(android.support.design.R.id.message);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.imageView1);
			holder.counter = (TextView) convertView.findViewById(R.id.ccc);
			holder.rowView = convertView.findViewById(R.id.lay);
			holder.layy = (LinearLayout) convertView.findViewById(R.id.layy);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the child views
			holder = (ViewHolder) convertView.getTag();
		}

		// ///////////FONT////////

		// Load Setting
		prefs = PreferenceManager.getDefaultSharedPreferences(convertView
				.getContext());

		// FONT
		String fontPath = prefs.getString("font", "font/bkamranb.TTF");
		// Loading Font Face
		Typeface tf = Typeface.createFromAsset(convertView.getContext()
				.getAssets(), fontPath);
		holder.message.setTypeface(tf);

		// set listview text size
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
		default:
		}

		// **************************CLICK LAYOUT****************************************************

		holder.rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// MIN is the first row's id. For the free range, 3 rows give min(4, 2), which is
				// index 2, while 10 rows give index 4.
				MIN = list.get(0).getId();
				// free users read up to the fifth row, or the last when there are fewer
				MAX = list.get(Math.min(4, getCount() - 1)).getId();

				// Pro users may open any row, and MAX is widened to the last row's id below.
				if (prefs.getBoolean(ProMODE, false)) {
					hotornot handler = new hotornot(v.getContext());
					handler.open();
					// getDate serves as the read count. The database gets the incremented value,
					// and the same increment is applied to the Contact so the row shows it without
					// reloading.
					handler.updates(list.get(position).getId(), list.get(
							position).getDate() + 1);
					handler.close();
					list.get(position).setDate(list.get(position).getDate() + 1);
					setData(list);

					holder.layy.setTag(position);
					MAX = list.get(getCount() - 1).getId();
					Intent show = new Intent(v.getContext(), Show.class);
					show.putExtra("tag", list.get(position).getId());
					show.putExtra("min", MIN);
					show.putExtra("zo", tag);
					show.putExtra("max", MAX);
					v.getContext().startActivity(show);

				} else {
					// without the pro mode only the first five items can be opened
					if (position < 5) {
						hotornot handler = new hotornot(v.getContext());
						handler.open();

						// increase counter
						handler.updates(list.get(position).getId(), list.get(
								position).getDate() + 1);
						handler.close();
						list.get(position).setDate(
								list.get(position).getDate() + 1);
						setData(list);

						holder.layy.setTag(position);
						Intent show = new Intent(v.getContext(), Show.class);
						show.putExtra("tag", list.get(position).getId());
						show.putExtra("min", MIN);
						show.putExtra("zo", tag);
						show.putExtra("max", MAX);
						v.getContext().startActivity(show);

					} else {
						// From the sixth row on, a tap opens CyteTec instead of Show.
						Intent openf = new Intent(v.getContext(),
								CyteTec.class);
						v.getContext().startActivity(openf);
					}

				}
			}

		});

		try {

			// A read count above zero tints the row and shows the count with a suffix; zero or a
			// negative value clears the counter text.
			int readCount = list.get(position).getDate();

			if (readCount > 0) {
				// BACK WHEN READ

				holder.layy.setBackgroundColor(convertView.getResources()
						.getColor(R.color.sefidkam));

				holder.counter
						.setText(readCount + "  \u0628\u0627\u0631 \u0645\u0637\u0627\u0644\u0639\u0647 \u0634\u062f\u0647");
			} else {
				holder.counter.setText("");
			}
		} catch (Exception e) {

		} finally {
			setData(list);
		}

		holder.message.setText(PersianReshape.fa(list.get(position)
				.getUserName(), convertView.getContext()));

		/*******************
		 * listener for checker
		 ***************************************/

		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				float fullScale = 1.0f;
				float shrunkScale = 0.6f;

				// id and star are read from list when the click happens, not when the row is
				// bound.
				final int id = list.get(position).getId();
				int s = list.get(position).getStar();

				hotornot handler = new hotornot(v.getContext());

				// The two animations run together over 500 ms, scaling the checkbox from 1.0 to
				// 0.6 and back.
				ObjectAnimator.ofFloat(holder.checkBox, "scaleX", fullScale, shrunkScale,
						fullScale).setDuration(500).start();
				ObjectAnimator.ofFloat(holder.checkBox, "scaleY", fullScale, shrunkScale,
						fullScale).setDuration(500).start();

				// Non-pro users are sent to CyteTec and the star is left unchanged.
				if (prefs.getBoolean(ProMODE, false)) {

					// toggle the star
					if (s != 0) {

						handler.open();
						handler.updateStarFALSE(id, 0);
						handler.close();
						list.get(position).setStar(0);
						holder.checkBox.setChecked(false);

					} else if (s != 1) {

						handler.open();
						handler.updateStarTRUE(id, 1);
						handler.close();
						list.get(position).setStar(1);
						holder.checkBox.setChecked(true);

					}

				} else {

					Intent openf = new Intent(v.getContext(), CyteTec.class);
					v.getContext().startActivity(openf);
				}

			}

		});

		setData(list);
		holder.checkBox.setTag(position);

		// A star of 1 checks the box; 0 and any other value leave it unchecked, since current
		// starts false.
		Boolean current = false;
		if (list.get(position).getStar() == 1) {
			current = true;
		}
		if (list.get(position).getStar() == 0) {
			current = false;
		}
		// Set on every bind because a recycled row keeps the checked state of the row it showed
		// before.
		holder.checkBox.setChecked(current);

		return convertView;

	}


}
