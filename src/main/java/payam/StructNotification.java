package payam;

/**
 * One message of the list WebService reads; G.sendNotification posts it.
 */
public class StructNotification {
	/**
	 * Public fields with no defaults: the strings start null and id starts at 0.
	 */
	public int id;
	public String title;
	public String desc;
	public String imageUrl;
	public String url;
	public String buttonText;
}
