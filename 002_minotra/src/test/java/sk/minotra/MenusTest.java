/*
 * Walks the MIDlet through its menus with emulated key presses, from the logo and the language
 * choice to opening a level. After each step it checks which screen MainCanvas shows and what that
 * screen's fields hold. Each test begins with Drive.start, whose argument seeds the stored stars
 * that decide which packs and levels open. Drive.toMenu answers the music question on the way to
 * the main menu. Fields without accessors are read by reflection through Emulator.field.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.minotra.Drive.mc;
import static sk.minotra.Drive.on;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** From the start to the chosen level, and the menu's other items. */
public class MenusTest {

    @Test
    public void startGoesFromTheLogoThroughLanguagesMusicAndSplashToTheMenu() throws Exception {
        Drive.start(null);
        Drive.waitScreen(MainCanvas.SCREEN_LANGUAGES); // the logo goes on by itself
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_SOUNDS));
        Emulator.key(Emulator.SOFT_RIGHT);
        assertTrue(on(MainCanvas.SCREEN_SPLASH));
        Drive.waitScreen(MainCanvas.SCREEN_MENU); // and so does the splash
    }

    @Test
    public void theChosenLanguageGivesTheTexts() throws Exception {
        Drive.start(null);
        Emulator.key(Emulator.FIRE);
        Drive.keys(Emulator.DOWN, 3); // to the bottom row's PT, and once more: the selector stays on PT
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_SOUNDS));
        // The question is kept as a char array, so it is turned into a String to compare; the text
        // shows that choosing a language on the first screen already changed the texts of the next
        // screen.
        assertEquals("ATIVAR M\u00daSICA?", new String(((ScreenSounds) mc().screens[MainCanvas.SCREEN_SOUNDS]).question));
    }

    @Test
    public void yesPlaysTheMenuMusicNoLeavesItOffAndTheMenuTogglesIt() throws Exception {
        Drive.start(null);
        Drive.toQuestion();
        Emulator.key(Emulator.SOFT_LEFT);
        assertTrue(Drive.playing(Sounds.SOUND_MENU));
        // The menu is asserted right after FIRE, so this press leaves the splash without waiting
        // for it; the music started by the yes answer keeps playing.
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_MENU));
        assertTrue(Drive.playing(Sounds.SOUND_MENU));
        // One step right from PLAY selects SOUND, so FIRE toggles the sound off and stops the menu
        // music, and the next FIRE turns both back on.
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE); // SOUND
        assertFalse(MainCanvas.soundManager.IsSoundOn());
        assertFalse(Drive.playing(Sounds.SOUND_MENU));
        Emulator.key(Emulator.FIRE);
        assertTrue(Drive.playing(Sounds.SOUND_MENU));

        // A fresh start that answers no leaves the sound manager off and no music playing, even in
        // the menu.
        Drive.start(null);
        Drive.toMenu(false);
        assertFalse(MainCanvas.soundManager.IsSoundOn());
        assertFalse(Drive.playing(Sounds.SOUND_MENU));
    }

    @Test
    public void aPackShowsItsStarsOpensItsLevelsAndBackReturns() throws Exception {
        Drive.start(Drive.stars(3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3)); // 39 stars open pack 2
        Drive.toMenu(false);
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_SELECT_PACK));
        char[][] tiles = ((ScreenSelectPack) mc().screens[MainCanvas.SCREEN_SELECT_PACK]).starsCharArr;
        // The first tile counts the 39 stars out of 60; the second pack has none yet.
        assertEquals("39/60", new String(tiles[0]));
        assertEquals("0/60", new String(tiles[1]));
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_SELECT_LEVEL));
        // Packs count from 0, so the second pack selected with one RIGHT is 1; SOFT_RIGHT acts as
        // back, first to the packs and then to the menu.
        assertEquals(1, mc().selectedPack);
        Emulator.key(Emulator.SOFT_RIGHT);
        assertTrue(on(MainCanvas.SCREEN_SELECT_PACK));
        Emulator.key(Emulator.SOFT_RIGHT);
        assertTrue(on(MainCanvas.SCREEN_MENU));
    }

    @Test
    public void levelsOpenByStarsAndALockedOneShowsWhatItNeeds() throws Exception {
        Drive.start(Drive.stars(3)); // levels 1-3 need 0, 1 and 3 stars, level 4 needs 5
        Drive.toMenu(false);
        Drive.keys(Emulator.FIRE, 2);
        assertTrue(on(MainCanvas.SCREEN_SELECT_LEVEL));
        // With 3 stars, level 3 (index 2, needs 3) is open and level 4 (index 3, needs 5) is not.
        assertTrue(mc().allowedLevels[2]);
        assertFalse(mc().allowedLevels[3]);
        // A locked level shows the stars it still lacks: 5 needed minus 3 held gives 2.
        assertEquals("2", new String(((ScreenSelectLevel) mc().screens[MainCanvas.SCREEN_SELECT_LEVEL]).unlockStarsCharArr[3]));
        // Two steps right from level 1 select level 3, so the game starts with selectedLevel 2.
        Drive.keys(Emulator.RIGHT, 2);
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_GAME));
        assertEquals(2, mc().selectedLevel);
    }

    @Test
    public void fireOnALockedLevelOrPackDoesNotStartIt() throws Exception {
        Drive.start(Drive.stars(3));
        Drive.toMenu(false);
        Drive.keys(Emulator.FIRE, 2);
        Drive.keys(Emulator.RIGHT, 3); // level 4
        Emulator.key(Emulator.FIRE);
        // FIRE on a locked level leaves the level list shown.
        assertTrue(on(MainCanvas.SCREEN_SELECT_LEVEL));
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.key(Emulator.RIGHT); // pack 2
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_SELECT_PACK));
        // The second pack needs more stars than the 3 held, so FIRE keeps the pack list and
        // selectedPack stays 0.
        assertEquals(0, mc().selectedPack);
    }

    @Test
    public void instructionsScrollAboutShowsTheTitleAndQuitAsksFirst() throws Exception {
        Drive.start(null);
        Drive.toMenu(false);
        Drive.keys(Emulator.RIGHT, 2);
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_INSTRUCTIONS));
        Emulator.key(Emulator.DOWN);
        // DOWN scrolls the instructions: their y offset becomes positive.
        assertTrue((Integer) Emulator.field(mc().screens[MainCanvas.SCREEN_INSTRUCTIONS], "ptYOffset") > 0);
        Emulator.key(Emulator.SOFT_RIGHT);
        assertTrue(on(MainCanvas.SCREEN_MENU));

        // Back from a sub-screen the selection is on PLAY again, so three steps right pass SOUND
        // and INSTRUCTIONS and reach ABOUT.
        Drive.keys(Emulator.RIGHT, 3);
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_ABOUT));
        // preparedText is a static field of ScreenAbout; its first line is the title.
        Vector<?> lines = (Vector<?>) Emulator.field(Emulator.field(ScreenAbout.class, "preparedText"), "textLines");
        assertEquals("BANG BANG BALLOONS!, 1.0.0", lines.firstElement());
        Emulator.key(Emulator.SOFT_RIGHT);
        assertTrue(on(MainCanvas.SCREEN_MENU));

        Emulator.key(Emulator.LEFT); // QUIT, round from PLAY
        Emulator.key(Emulator.FIRE);
        assertTrue(on(MainCanvas.SCREEN_QUIT));
        Emulator.key(Emulator.SOFT_RIGHT);
        assertTrue(on(MainCanvas.SCREEN_MENU));
        // The second time on the quit screen, SOFT_LEFT confirms.
        Emulator.key(Emulator.LEFT);
        Emulator.key(Emulator.FIRE);
        Emulator.press(Emulator.SOFT_LEFT);
        Emulator.onEventThread(() -> mc().keyReleased(Emulator.SOFT_LEFT)); // the release ends the MIDlet and its events
        // Once the release has ended the MIDlet, the emulator no longer holds an X as its current
        // MIDlet.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof X);
    }
}
