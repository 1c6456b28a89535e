/*
 * Shows one category of entries from a local database as an animated list, with the category
 * chosen by the integer "tag" extra of the launching intent. onCreate reads preferences, hides the
 * ad bar in pro mode, loads the typeface and makes sure the database file has been copied from
 * assets. It then fills the list through GetData, which onResume calls again, so returning to the
 * screen reloads the data while keeping the first visible row. A random index picks a matching
 * title, icon and about dialog for an info bar. A scroll listener slides a floating bar away
 * during touch scrolling and back when scrolling stops.
 */
package ir.telvovio.besharatnia;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import ir.daldara.montahiolamal2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

public class ShowLIST extends Activity {
	/**
	 * Entries from the last database read, replaced on each GetData call.
	 */
	private List<Contact> list;
	private ListView listView;
	private ListAdapter adapter ;
	TextView anim;
	LinearLayout listLayout;
	/**
	 * currentPosition holds the first visible row, captured just before the adapter is replaced.
	 */
	int lamps=1,currentPosition;
	Button ViewBack;
	Typeface typeface;
	int MAX,MIN;View ic;
	/**
	 * Preference key whose boolean value, when true, makes ADAD hide the ad bar.
	 */
	public static String ProMODE="profesional"; // for Check ad or not
	SharedPreferences prefs;
	/**
	 * One index shared by the info title, its icon and the about dialog, so all three refer to the
	 * same entry.
	 */
	int newrnd = 0;
	

	@Override
	public void onBackPressed() {
		FinishThis();
		
	}
	
	private void FinishThis() {
		finish();
		// Applies the scale-in and drop-out pair to the closing transition; the back key also goes
		// through here.
		overridePendingTransition(R.anim.enter_scalein, R.anim.enter_dropout);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On first launch onCreate has already called GetData, so the list is built twice: once
		// there and once here.
		GetData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android rejects window feature requests after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show);
		
		// prefs must be set before ADAD, getFont and SetKeepScreen, which all read it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		ADAD(); // hide the ad bar in pro mode
		// Runs before GetData because GetData applies typeface to the list title.
		getFont(); // font set kardan
		// Runs before GetData so the first database read sees the copied file.
		checkDBfile(); // copy the database from assets when missing or too small
		GetData(); // fill the list
		// Depends on listLayout, which is only assigned inside GetData().
		SetKeepScreen(); // keep the screen on when selected in the settings
		SetScroll(); // hide or show the floating bar while scrolling
		
		// fab = floating action button, opens the search
		            ImageButton fab = (ImageButton) findViewById(R.id.main_fab);
					fab.setOnClickListener(new View.OnClickListener() {
		 
						@Override
						public void onClick(View v) {
		 
		                    // Starts the search screen without finishing this one.
		                    startActivity(new Intent(getApplicationContext(),AndroidSQLiteForSearch.class));
							
						}
					});
					
					
					// random title for the info bar
					anim = (TextView) findViewById(R.id.animm);
					 try{
					  String[] strarr = getResources().getStringArray(R.array.titles); 
		        		// nextInt(162) yields 0 to 161, and the same value indexes titles, imageid
		        		// and DialogAbout, so each needs at least 162 entries for every draw.
		        		newrnd = new Random().nextInt(162);
		        		// If the title lookup throws, the exception is swallowed and newrnd keeps
		        		// the drawn value, and the icon below is still set with
		        		// that index.
		        		System.out.println("sss" + newrnd);  anim.setText(strarr[newrnd]);
		        		}catch (Exception e) {
		        	    } 
				// icon of the random info
			 	  ImageView ima;
			 	      
			 	      ima= (ImageView) findViewById(R.id.icocc);
			 	    final int[] imageid = {
			 	            R.drawable.lanterr,R.drawable.loghatmoein,R.drawable.unfolloww,R.drawable.jetbrowserr,R.drawable.romann,R.drawable.caferomann,R.drawable.pakhsh_zendee,R.drawable.telegramm,R.drawable.nodbehh,R.drawable.salavate_khasee,R.drawable.doaahdd,R.drawable.sherakk,R.drawable.ziarat_ashooraa,R.drawable.dlinstaa,R.drawable.dicfa2enn,R.drawable.arameshsabzz,R.drawable.flaplock,R.drawable.qurankarimm,R.drawable.zarbolmasalhayequranii,R.drawable.mafatihh,R.drawable.filterscreenn,R.drawable.payamakquranii,R.drawable.plucklock,R.drawable.taghvimm,R.drawable.sokhananbozorgann,R.drawable.keykshirinii,R.drawable.kamikhandee,R.drawable.apkmanagerr,R.drawable.ghazaheye_daryaeii,R.drawable.gosh_halgh_binii,R.drawable.ghazaheyeforiee,R.drawable.qurann,R.drawable.dastyar_nett,R.drawable.old_phone_dialerr,R.drawable.oldphone_screenlockk,R.drawable.noor_browserr,R.drawable.wallpaperr,R.drawable.gallery_app_lockk,R.drawable.rsss,R.drawable.hamrahe_mann,R.drawable.torchh,R.drawable.widgetclockk,R.drawable.apphistoree,R.drawable.filemanagerr,R.drawable.elanlockk,R.drawable.battery,R.drawable.dastyarcopy,R.drawable.widgetlockk,R.drawable.ramboosterr,R.drawable.ugaa,R.drawable.gameahkamm,R.drawable.ezterabb,R.drawable.filmm,R.drawable.bazigarzann,R.drawable.bazigarmardd,R.drawable.mohitzendegimann,R.drawable.ravanshenasikodakann,R.drawable.moudshenasii,R.drawable.saladtorshisoss,R.drawable.hesadatt,R.drawable.dezamann,R.drawable.smsmahdavii,R.drawable.ravabet_fardii,R.drawable.dtalerzhii,R.drawable.dulabii,R.drawable.bimarihayeghodadii,R.drawable.giyahan_darooeii,R.drawable.bofuni,R.drawable.mavadmoghazii,R.drawable.anatomii,R.drawable.quransezabanee,R.drawable.bimarihayeghodadii,R.drawable.charbihaa,R.drawable.chashmm,R.drawable.maherajabb,R.drawable.shabarezoohaa,R.drawable.dastgahgovareshh,R.drawable.etemadbenafss,R.drawable.diabett,R.drawable.kasbokarr,R.drawable.adatharaftarhaa,R.drawable.modarastegii,R.drawable.taabirkhaabb,R.drawable.bardarii,R.drawable.shakhsiatt,R.drawable.ghessehaa,R.drawable.safarr,R.drawable.quranayebeayee,R.drawable.zekrshomarr,R.drawable.maghzasabb,R.drawable.darshayekotahh,R.drawable.smsnourozz,R.drawable.alakii,R.drawable.vitaminhaa,R.drawable.ayatalkorsii,R.drawable.totiyayedidegann,R.drawable.khorakihaa,R.drawable.saratann,R.drawable.masrafdaroo,R.drawable.afsordegii,R.drawable.zangpishh,R.drawable.zangkhorr,R.drawable.dahandandann,R.drawable.toheedmafzal,R.drawable.majmaalbayann,R.drawable.metafizikmediteyshenn,R.drawable.razhayejavanii,R.drawable.khabb,R.drawable.hamechizghalbb,R.drawable.afzayeshghadd,R.drawable.almizann,R.drawable.dpezeshkii,R.drawable.feyzalalamm,R.drawable.sabkzendegii,R.drawable.mafahimquranii,R.drawable.sargarmi,R.drawable.maharathaye_zendegi,R.drawable.soalattafsirr,R.drawable.khasaess,R.drawable.aeinhamsardarii,R.drawable.rszz,R.drawable.moshaverekhh,R.drawable.moharamm,R.drawable.ravanshenasizz,R.drawable.hekayatt,R.drawable.savabb,R.drawable.bimarihaa,R.drawable.haghalyaghinn,R.drawable.azelmbedanimm,R.drawable.daroapp,R.drawable.tarikhislamm,R.drawable.merajalsaadee,R.drawable.rezhimvataghziee,R.drawable.elmii,R.drawable.erfann,R.drawable.olumquranii,R.drawable.khanedarii,R.drawable.moopostt,R.drawable.gomomii,R.drawable.mshoghli,R.drawable.ahkam,R.drawable.gqurani,R.drawable.maharathaye_zendegi,R.drawable.ezdevajvakhanevade,R.drawable.gmazhabi,R.drawable.bekhanid_bedanid,R.drawable.metafizik,R.drawable.mahdaviat,R.drawable.eynalhayat,R.drawable.montahiolamal,R.drawable.hayatolqolub,R.drawable.tanasobandam,R.drawable.ezdevaj,R.drawable.heliyatolmotaghin,R.drawable.moad,R.drawable.drhamrah,R.drawable.forough,R.drawable.manav,R.drawable.olama,R.drawable.tafsir,R.drawable.adiyeezkarr,R.drawable.akarbordii};
			 	     ima.setImageResource(imageid[newrnd]);
			 	    	
			 	   // Stretches the info bar horizontally to 1.6 times its width and back over one
			 	   // second.
			 	   ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(findViewById(R.id.llaa),"scaleX",1f,1.6f,1f);
			 	       scaleAnim.setDuration(1000);
			 	       scaleAnim.start();
			 	  
			 	       anim.setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View v){
		                     //open about info
		                       DialogAbout dialogAbout=new DialogAbout(ShowLIST.this,newrnd);
		                       // The dialog receives newrnd, so it describes the same entry whose
		                       // title and icon are shown.
		                       dialogAbout.show();
		                    }
		             });
	
					
	}  //end of Create
	
	
	// hide the floating bar while scrolling, show it when idle
	private void SetScroll() {
		ListView listv = (ListView) findViewById(R.id.listView);
		
		listv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			System.out.println(" a:"+scrollState);
			// SCROLL_STATE_FLING falls into default, so after a touch scroll turns into a fling
			// the bar stays hidden until the list goes idle.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				show();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				hide();
				break;
			default:
				break;
		}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
	});


	}
	
	// getData For show
	private void GetData() {
		
		try {
			 // getExtras returns null when the intent has no extras. The resulting exception, like
			 // any other in this block, is caught below and the remaining steps are skipped.
			 Bundle extras = getIntent().getExtras();
			 // tag defaults to 0. It indexes colors directly but mytitle at tag-1, so titles are
			 // numbered from category 1. With tag 0 the mytitle lookup throws and is caught, after
			 // the list is already shown, leaving the title unset.
			 int tag = extras.getInt("tag",0);
			 listLayout=(LinearLayout)findViewById(R.id.myrl);
			 String[] color = getResources().getStringArray(R.array.colors);  
			 // Color.parseColor accepts forms such as "#RRGGBB"; an entry it cannot parse throws
			 // IllegalArgumentException, which is also caught below.
			 listLayout.setBackgroundColor(Color.parseColor(color[tag]));
			 
			 adapter = new ListAdapter(ShowLIST.this, tag );
			 listView = (ListView) findViewById(R.id.listView);
			 // Read before the new adapter is attached, so a reload from onResume can restore the
			 // row that was first visible.
			 currentPosition = listView.getFirstVisiblePosition();
			 
			 hotornot db = new hotornot(ShowLIST.this);
				db.open();
				//getting all data From Database hotornot
				list = db.getdata(tag);
				 System.out.println("list : "+list.size()+"1");
				 
				 adapter.setData(list);
				 // The wrapper animates rows sliding in from the bottom; setAbsListView must point
				 // it at the same ListView it is attached to.
				 SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
				 swingBottomInAnimationAdapter.setAbsListView(listView);
				 listView.setAdapter(swingBottomInAnimationAdapter);
				 db.close();
				 // Restores the position captured above; on first creation this is 0.
				 listView.setSelection(currentPosition);
				 
				 // title of the list
				 TextView titel = (TextView) findViewById(R.id.act);
				 String title=getResources().getStringArray(R.array.mytitle)[tag-1];
				 // The title is reshaped before display and drawn in the typeface loaded by
				 // getFont.
				 String reshapetitle = PersianReshape.fa(title,getApplicationContext());
				 titel.setText(reshapetitle);
				 titel.setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 
		
	}
	
	//SHow events
	void sendEvent(String category, String action, String label) {
 
		// Builds an event from category, action and label with no numeric value, and sends it
		// through easyTracker.
		easyTracker.send(MapBuilder
		.createEvent(category, action, label, null)
		. build());
	}
	
	@Override
	public void onStart() {
	super.onStart();
	}
	
	@Override
	public void onStop() {
	super.onStop();
	}
	
	private EasyTracker easyTracker = null;
	int D=0;
	//Check ad or not
	private void ADAD() {
		// Hides the ad container only when the pro flag is true; the default false leaves it
		// visible.
		if (prefs.getBoolean(ProMODE,false) ==true) {
			LinearLayout  my=(LinearLayout)findViewById(R.id.myadad);
			my.setVisibility(View.GONE);
	    }
		
	}
	
	
	//Keep screen ON
	private void SetKeepScreen() {
		if (prefs.getBoolean("screen",false) ==true) {
		listLayout.setKeepScreenOn(true);
	}
	}
	
	//get font
	private void getFont() {
			// The stored value is an asset path; without one, the bundled byekan font is used.
			String font=prefs.getString("font","font/byekan.TTF");
			 typeface=Typeface.createFromAsset(getAssets(), font);
		}
			
			// function For copy DataBase
			
			private void checkDBfile() {
				
				hotornot h = new hotornot(this);
				h.open();
				// this line just For CReate the Db incase of Not!! :D
				h.close();
				
				InputStream myInput;
				// Path in the app's databases directory where the asset copy is written.
				String outFileName = getDatabasePath("database.db").getPath();
				
				File f = new File(outFileName);
			    System.out.println("file size : "+f.length());
				// A file under 100000 bytes is treated as unpopulated and deleted. File.length
				// returns 0 for a missing file, so a missing database also takes this path. A file
				// of 100000 bytes or more is left untouched.
				if (f.length() < 100000) {
					f.delete();

				try {
				Log.v("TAG", "coppy is begin");
				// After the delete this is normally true; it stays false only if the delete
				// failed, and then no copy is made.
				if (!f.exists()) {
				Log.v("TAG", "if is exist copy it");
				Log.v("TAG", "File Not Exist");
				
				myInput = getAssets().open("database.db");
				OutputStream myOutput = new FileOutputStream(outFileName);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
				// bytes is written with its actual length, so the last partial chunk is written
				// without padding.
				while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
				}
				myInput.close();
				myOutput.close();
				Log.v("TAG", "close ");
				}
				} catch (FileNotFoundException e) {
				e.printStackTrace();
				} catch (IOException e) {
				Log.v("TAG", "ioexeption");
				e.printStackTrace();
				}
	}
			}
			
			
			
	// animation of show and hide
			  @SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			private void show() {
				  final LinearLayout icon = (LinearLayout) findViewById(R.id.newpostfloatt);
				// With one target value, the animation runs from the bar's current translation
				// back to 0, its laid-out position.
				ObjectAnimator.ofFloat(icon,"translationY", 0 ).start();
			}

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			private void hide() {
				  final LinearLayout icon = (LinearLayout) findViewById(R.id.newpostfloatt);
			     // Slides the bar 360 pixels below its laid-out position; show() animates it back
			     // to 0.
			     ObjectAnimator.ofFloat(icon,"translationY", 360).start();
			}
}
