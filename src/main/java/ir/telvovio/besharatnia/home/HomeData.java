/*
 * Plain holder for one home row: three cards, each with a title, colour string, drawable resource
 * id and target id.
 */
package ir.telvovio.besharatnia.home;

public class HomeData {
    public String Title1;
    public String Title2;
    public String Title3;
    public String Color1;
    public String Color2;
    public String Color3;
    public int Image1;
    public int Image2;
    public int Image3;
    public int Id1;
    public int Id2;
    public int Id3;
}
