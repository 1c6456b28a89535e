/*
 * Shows a long toast with a custom layout, whose text is passed through PersianReshape and drawn
 * in a bundled Naskh font. Each call inflates a fresh layout and loads the font from assets again.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.daldara.montahiolamal2.R;

public class TOASTMSG {
	Boolean show;
	
public Toast SHOW(Context context,String Text) {
		
		Toast toast;
		// custom toast layout
		View layout = LayoutInflater.from(context).inflate(
		R.layout.helptoast, null);

		toast = new Toast(context);

		TextView text = (TextView) layout.findViewById(R.id.toasttx);

		// reshaped Persian text
		text.setText(PersianReshape.reshape(Text));
		
		// The typeface is created from assets on every call; nothing caches it between toasts.
		text.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "font/DroidNaskh-Regular.ttf"));

		toast.setView(layout);

		toast.setDuration(Toast.LENGTH_LONG);

		// the toast is shown here; callers get null back
		toast.show();
		return null;

		
	}
}
