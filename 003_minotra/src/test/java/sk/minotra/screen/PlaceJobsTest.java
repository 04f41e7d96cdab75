/*
 * Checks buying places with coins, paying for cards at a place's price, and a purchase the balance
 * cannot cover. Each test starts from the main menu with a coin balance, uses keys or Drive.game,
 * then reloads the profile from the record store to check the saved score and place levels.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.Emulator;
import sk.minotra.Profile;
import sk.minotra.RMSObjects;

/** Places bought with coins, cards paid for, and the harmless mistake. */
public class PlaceJobsTest {

    /** The profile as the record store holds it. */
    private static void reload() throws Exception {
        Emulator.onEventThread(() -> Profile.load());
    }

    @Test
    public void boughtPlaceCostsItsPriceAndStaysOpenAfterRestart() throws Exception {
        Drive.menu(300);
        Emulator.key(Emulator.FIRE);
        ScreenMenu menu = Drive.sub(5);
        assertEquals(0, menu.getSelectedGameMode()); // France, open
        Emulator.key(Emulator.RIGHT); // Mexico, 300
        Emulator.key(Emulator.FIRE);
        // Buying a place keeps the place screen (5) open rather than entering the place.
        assertEquals(5, Drive.num(menu, "actualScreen"));
        reload();
        assertEquals(0, Profile.score);
        // level[1] = 1 records Mexico as open, and the restart below shows this survives a new
        // MIDlet instance.
        assertEquals(1, Profile.level[1]);

        Drive.restart(false);
        Drive.toMenu(false);
        assertEquals(1, Profile.level[1]);
        Emulator.key(Emulator.FIRE);
        Drive.sub(5);
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE);
        Drive.sub(6); // its cards, nothing to buy
        assertEquals(0, Profile.score);
    }

    @Test
    public void tooFewCoinsBuyNothing() throws Exception {
        Drive.menu(1000);
        Emulator.key(Emulator.FIRE);
        ScreenMenu menu = Drive.sub(5);
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE); // Mexico for 300: 700 left, the counter still shows more
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE); // Holland for 800
        // 700 coins cannot cover 800, so nothing is bought and the score counter's vibrate flag is
        // set instead.
        assertTrue((Boolean) Drive.get(menu, "flagScoreVibro"));
        reload();
        assertEquals(700, Profile.score);
        assertEquals(0, Profile.level[2]);
    }

    @Test
    public void cardsCostThePlacePrice() throws Exception {
        Drive.menu(100, 1);
        ScreenGame game = Drive.game(1, 3); // Mexico, 3 cards for 25
        assertEquals(3, RMSObjects.game.getCountOfCards());
        reload();
        // 3 cards at 25 each take 75 from the 100 coins.
        assertEquals(75, Profile.score);
        assertEquals(0, Drive.num(game, "status"));
    }
}
