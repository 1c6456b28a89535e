/*
 * Value object for one row of the jomle table: every column has a field, filled through the
 * setters. Show reads userName as the title and TEXT as the body.
 */
package ir.telvovio.besharatnia;

/**
 * One row of the "jomle" table, filled by hotornot.cursorToContact.
 */
public class Contact {

	private int id;
	private String userID;
	private String userName;
	private String TEXT;
	private int tag;
	/**
	 * READ, del, like and star are stored as ints; their meaning lies with the database code that
	 * sets and queries them.
	 */
	private int READ;
	private int del;
	private int like;
	private int star;
	/**
	 * date is an int rather than a date type, so any conversion belongs to the code that reads it.
	 */
	private int date;
	/**
	 * config is kept as raw text.
	 */
	private String config;
	private int counter;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTEXT() {
		return TEXT;
	}

	public void setTEXT(String TEXT) {
		this.TEXT = TEXT;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setREAD(int READ) {
		this.READ = READ;
	}

	public void setDel(int del) {
		this.del = del;
	}

	public int getLike() {
		return like;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}
}
