/*
 * Plain holder for one score-table entry, with every number starting at zero and the name empty.
 */
package sk.minotra.powV2;

public class PowV2ScoreItem {

    public int powGameId;
    public String userName;
    public int scorePos;
    public int scoreValue;
    public int facebookId;
    public int googleId;

    public PowV2ScoreItem() {
        powGameId = 0;
        userName = "";
        scorePos = 0;
        scoreValue = 0;
        facebookId = 0;
        googleId = 0;
    }
}
