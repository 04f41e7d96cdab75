/*
 * Keeps one user's identity fields and a single list of score items shared by all games, and
 * persists them through the RMSHandler calls. For each game, inserts keep the items ranked,
 * numbered from 1 and capped at ten. The save, load and setDefault methods must write and read
 * fields in the same order: the four user fields, a count, then four fields per score.
 */
package sk.minotra.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.rms.RMSHandler;

public class PowV2LocalScores implements RMSHandler {
    private static final String DEFAULT_USER_NAME = "";

    public int userDeviceId;
    public String userName;
    public int facebookId;
    public int googleId;

    /**
     * Items of different games are interleaved here. Per-game order is recovered by filtering on
     * powGameId, so relative order within a game is what matters.
     */
    private Vector scores = null;

    /**
     * Creates new PowV2LocalScores.
     */
    public PowV2LocalScores() {
        setAllToDefaults();
    }

    public void setAllToDefaults() {
        userDeviceId = 0;
        userName = DEFAULT_USER_NAME;
        facebookId = 0;
        googleId = 0;

        scores = new Vector();
    }

    /**
     * Returns null rather than an empty Vector when the game has no scores, so callers must check
     * for null.
     */
    public Vector getScoresForGame(int gameId) {
        Vector scoresForGame = null;
        PowV2ScoreItem siTmp;
        int scoresCount = scores.size();
        for (int i = 0; i < scoresCount; i++) {
            siTmp = (PowV2ScoreItem) scores.elementAt(i);
            if (siTmp.powGameId == gameId) {
                if (scoresForGame == null) {
                    scoresForGame = new Vector();
                }
                scoresForGame.addElement(siTmp);
            }
        }
        return scoresForGame;
    }

    /**
     * With desc true, higher values rank first. A new item goes before the first item of its game
     * that it strictly beats, so on a tie it lands after the existing equal scores. Example
     * (desc): with 50 and 30 stored, inserting 40 puts it before 30, giving positions 1, 2 and 3.
     */
    public void insertScoreItem(PowV2ScoreItem scoreItem, boolean desc) {
        boolean noScoreForGame = true;
        int count = scores.size();
        PowV2ScoreItem siTmp;

        // check any score for this game
        for (int i = 0; i < count; i++) {
            siTmp = (PowV2ScoreItem) scores.elementAt(i);
            if (scoreItem.powGameId == siTmp.powGameId) {
                noScoreForGame = false;
                break;
            }
        }

        // if no score for this game - add new score
        if (noScoreForGame) {
            // The first score of a game is simply appended with position 1. The renumbering and
            // trimming below are skipped.
            scoreItem.scorePos = 1;
            scores.addElement(scoreItem);
            return;
        }

        // insert new score at right place - desc or asc
        boolean inserted = false;
        for (int i = 0; i < count; i++) {
            siTmp = (PowV2ScoreItem) scores.elementAt(i);
            if (siTmp.powGameId == scoreItem.powGameId) {
                if (desc) {
                    if (siTmp.scoreValue < scoreItem.scoreValue) {
                        scores.insertElementAt(scoreItem, i);
                        inserted = true;
                        break;
                    }
                } else {
                    if (siTmp.scoreValue > scoreItem.scoreValue) {
                        scores.insertElementAt(scoreItem, i);
                        inserted = true;
                        break;
                    }
                }
            }
        }
        // If the new item beats none of its game's items, it goes to the very end of the Vector.
        // That is still after every item of its game, so per-game order holds.
        if (!inserted) {
            scores.addElement(scoreItem);
        }

        // re-set position of all scores
        int pos = 1;
        // count was taken before exactly one element was added, so count + 1 covers the whole
        // Vector.
        for (int i = 0; i < (count + 1); i++) {
            siTmp = (PowV2ScoreItem) scores.elementAt(i);
            if (siTmp.powGameId == scoreItem.powGameId) {
                siTmp.scorePos = pos;
                pos++;
            }
        }

        // delete excesive scores
        for (int i = scores.size() - 1; i >= 0; i--) {
            // Walking backward keeps removals from shifting the indices still to visit.
            siTmp = (PowV2ScoreItem) scores.elementAt(i);
            if (siTmp.powGameId == scoreItem.powGameId && siTmp.scorePos > 10) {
                scores.removeElementAt(i);
            }
        }
    }

    @Override
    public void load(DataInputStream dis, String rmsName) throws IOException {
        userDeviceId = dis.readInt();
        userName = dis.readUTF();
        facebookId = dis.readInt();
        googleId = dis.readInt();

        // Clearing first makes load replace the in-memory scores instead of appending to them.
        scores.removeAllElements();
        int localScoresCount = dis.readInt();
        PowV2ScoreItem score;
        for (int i = 0; i < localScoresCount; i++) {
            score = new PowV2ScoreItem();
            score.powGameId = dis.readInt();
            score.userName = dis.readUTF();
            score.scorePos = dis.readInt();
            score.scoreValue = dis.readInt();
            scores.addElement(score);
        }
    }

    @Override
    public void save(DataOutputStream dos, String rmsName) throws IOException {
        dos.writeInt(userDeviceId);
        dos.writeUTF(userName);
        dos.writeInt(facebookId);
        dos.writeInt(googleId);

        int localScoresCount = scores.size();
        dos.writeInt(localScoresCount);
        PowV2ScoreItem score = null;
        for (int i = 0; i < localScoresCount; i++) {
            score = (PowV2ScoreItem) scores.elementAt(i);
            dos.writeInt(score.powGameId);
            dos.writeUTF(score.userName);
            dos.writeInt(score.scorePos);
            dos.writeInt(score.scoreValue);
        }
    }

    @Override
    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
        // when creating a non existing rms
        dos.writeInt(0);
        // Uses the same layout as save with default values. The final zero at 164 is an empty
        // score count, so a later load reads no items.
        dos.writeUTF(DEFAULT_USER_NAME);
        dos.writeInt(0);
        dos.writeInt(0);

        dos.writeInt(0);
    }
}
