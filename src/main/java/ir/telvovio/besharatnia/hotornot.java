/*
 * Data access over the SQLite file database.db and its table jomle. open() must be called first to
 * get a writable handle; after that, the query methods read whole rows into Contact objects, and
 * the update methods change one column of the row with a given id. The helper's onCreate and
 * onUpgrade are empty, so the table and its columns are not created here and must already be in
 * the file. Every query goes through cursorToContact, which reads columns by position, so the
 * methods depend on the table's column order rather than on column names. close() closes the
 * helper, after which open() is needed again before further calls.
 */
package ir.telvovio.besharatnia;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class hotornot {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "database.db";
	private static final String DATABASE_TABLE = "jomle";

	/**
	 * Name of the key column, joined into where clauses as text, e.g. id=42.
	 */
	public static final String id = "id";

	public static String ProMODE = "profesional";
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;
	private SQLiteAdapter ourHelper;
	SharedPreferences prefs;

	/**
	 * Only opens the named file at version 1; both callbacks are empty, so a new or upgraded
	 * database gets no tables or migration from this class.
	 */
	private static class SQLiteAdapter extends SQLiteOpenHelper {

		public SQLiteAdapter(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	public hotornot(Context c) {
		this.ourContext = c;

	}

	public hotornot open() {
		ourHelper = new SQLiteAdapter(ourContext);
		// Opens or creates the file; this one handle serves all reads and writes until close().
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		ourHelper.close();

	}
	


	public List<Contact> getfevoride() {
		List<Contact> list = new ArrayList<Contact>();
		// The where text is built as like=1, so only rows whose like column equals 1 are returned.
		// With no matching rows, moveToFirst leaves the cursor after the last row and an empty
		// list comes back.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, "like=" + 1,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact contact = cursorToContact(cursor);
			list.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return list;

	}

	/**
	 * The column argument is a column index into the full row, so it must be between 0 and 11 to
	 * match cursorToContact.
	 */
	public List<Contact> getall(String string, final int column) {
		System.out.println("radio"+column);
		Cursor cursor = null;
		try {
			List<Contact> list = new ArrayList<Contact>();
			cursor = ourDatabase.query(DATABASE_TABLE, null, null, null,
					null, null, null);
			cursor.moveToFirst();
			// With an empty search string, every row whose column is non-null matches, since any
			// text contains the empty string.
			while (!cursor.isAfterLast()) {
				// A row matches when the text in that column contains the search string; rows
				// whose column is null are skipped.
				if (isthere(string, cursor.getString(column))) {
					Contact contact = cursorToContact(cursor);
					list.add(contact);
				}
				cursor.moveToNext();
			}
			cursor.close();
			return list;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (cursor != null) cursor.close();
			return null;
		}}

	public List<Contact> getdata(int tag) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ourContext);
		List<Contact> list = new ArrayList<Contact>();
		// Matches the tag column by exact value, e.g. tag 3 gives the where text tag=3.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, "tag=" + tag,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact contact = cursorToContact(cursor);
			list.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return list;

	}
	public List<Contact> getTEXT(int rowId) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ourContext);
		List<Contact> list = new ArrayList<Contact>();
		// Matches on the key column, so the list holds each row with that id, or is empty if none
		// match.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null,id+"=" +rowId , null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact contact = cursorToContact(cursor);
			list.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
		
	}

	public List<Contact> getdataFavorite() {
		List<Contact> list = new ArrayList<Contact>();
		// Only rows whose is_star column equals 1 are returned.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, "is_star=" + 1,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact contact = cursorToContact(cursor);
			list.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return list;

	}

	public List<Contact> getdataRead() {
		List<Contact> list = new ArrayList<Contact>();
		// Only rows whose is_read column equals 1 are returned.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, "is_read=" + 1,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact contact = cursorToContact(cursor);
			list.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return list;

	}

	/**
	 * Positions are fixed: 0 id, 1 user id, 2 user name, 3 text, 4 tag, 5 read, 6 del, 7 like, 8
	 * star, 9 date, 10 config, 11 counter. A row with fewer than 12 columns makes these reads
	 * fail.
	 */
	private Contact cursorToContact(Cursor cursor) {
		Contact contact = new Contact();
		contact.setId(cursor.getInt(0));
		contact.setUserID(cursor.getString(1));
		contact.setUserName(cursor.getString(2));

		contact.setTEXT(cursor.getString(3));
		contact.setTag(cursor.getInt(4));

		contact.setREAD(cursor.getInt(5));

		contact.setDel(cursor.getInt(6));
		contact.setLike(cursor.getInt(7));
		contact.setStar(cursor.getInt(8));
		contact.setDate(cursor.getInt(9));
		contact.setConfig(cursor.getString(10));
		contact.setCounter(cursor.getInt(11));

		return contact;
	}

	public void updates(int id2, int status) {
		ContentValues cvUpdate1 = new ContentValues();
		// Stores status in the date column of the row whose id is id2; no other column changes.
		cvUpdate1.put("date", status);
		ourDatabase.update(DATABASE_TABLE, cvUpdate1, id + "=" + id2, null);
	}

	/**
	 * Writes likeOrNot into is_star exactly as given. This method and updateStarTRUE run the same
	 * statement, so the stored value comes from the argument, not from the method chosen.
	 */
	public void updateStarFALSE(int id2, int likeOrNot) {

		ContentValues cvUpdate1 = new ContentValues();
		cvUpdate1.put("is_star", likeOrNot);

		ourDatabase.update(DATABASE_TABLE, cvUpdate1, id + "=" + id2, null);

	}
	public void updateStarTRUE(int id2, int likeOrNot) {

		ContentValues cvUpdate1 = new ContentValues();
		cvUpdate1.put("is_star", likeOrNot);

		ourDatabase.update(DATABASE_TABLE, cvUpdate1, id + "=" + id2, null);

	}

	public void updateReadFALSE(int id2, int readState) {
		// Logs the row id as the tag and the new value as the message before writing.
		Log.d("likeid=" + id2, "likeOrNot=" + readState);

		ContentValues cvUpdate1 = new ContentValues();
		cvUpdate1.put("is_read", readState);

		ourDatabase.update(DATABASE_TABLE, cvUpdate1, id + "=" + id2, null);

	}

	/**
	 * Runs the same statement as updateReadFALSE: readState is written to is_read unchanged.
	 */
	public void updateReadTRUE(int id2, int readState) {
		Log.d("likeid=" + id2, "likeOrNot=" + readState);

		ContentValues cvUpdate1 = new ContentValues();
		cvUpdate1.put("is_read", readState);

		ourDatabase.update(DATABASE_TABLE, cvUpdate1, id + "=" + id2, null);

	}

	

	public void updateSend(int id2, int status) {
		ContentValues cvUpdate1 = new ContentValues();
		// Sets send_number of the row with id2 to status; the count of changed rows returned by
		// update is not used.
		cvUpdate1.put("send_number", status);

		ourDatabase.update(DATABASE_TABLE, cvUpdate1, id + "=" + id2, null);

	}

	public List<Contact> getall_search(String string) {
		List<Contact> list = new ArrayList<Contact>();
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, null, null,
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Unlike getall, this search always uses column 2, the value mapped to the user name,
			// and exceptions are not caught here.
			if (isthere(string, cursor.getString(2))) {
				Contact contact = cursorToContact(cursor);
				list.add(contact);
			}
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	private boolean isthere(String needle, String haystack) {
		if (haystack != null) {
			// A null column value never matches; a null needle makes contains throw.
			return haystack.contains(needle);
		} else
			return false;
	}

}
