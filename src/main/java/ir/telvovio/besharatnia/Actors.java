/*
 * Plain holder for one feed item: setters fill it while the feed is read, and ActorAdapter reads
 * title, vizhe, description and image back when binding a row.
 */
package ir.telvovio.besharatnia;

/**
 * One news item of the feed MainActivity reads (playstore.json, "kabar").
 */
public class Actors {

    private String name;
    private String description;
    private String titel;
    private String vizhe;
    /**
     * dob is kept as the feed's text, with no date parsing here.
     */
    private String dob;
    /**
     * The picture's address as given by the feed; ActorAdapter passes it unchanged to ImageLoader.
     */
    private String image;

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getVizhe() {
        return vizhe;
    }

    public void setVizhe(String vizhe) {
        this.vizhe = vizhe;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
