/*
 * Checks the language choice, the music question and the main menu's settings, instructions and
 * quit paths. Each test drives the screens with emulated keys or taps and reads screen and sound
 * state through Drive and Emulator. The menu sub-screens are identified by number: 0 main, 1
 * instructions, 3 quit confirmation, 4 settings, 5 places.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.Settings;
import sk.minotra.Sounds;

/** Language, music, main menu with settings and quit, instructions. */
public class MenuJobsTest {

    @Test
    public void frenchFlagGivesFrenchTexts() throws Exception {
        Drive.restart(true);
        Emulator.key(Emulator.RIGHT); // en fr / de es / it pt
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenSplash.class, 5000);
        // The splash screen's music question appears in French once the French flag is picked.
        assertEquals("ACTIVER LA MUSIQUE ?", Emulator.text(Drive.get(Drive.screen(), "_soundQuestions")).trim());
        Emulator.key(Emulator.SOFT_RIGHT);
        ScreenMenu menu = Drive.sub(0);
        assertEquals("JOUER", new String((char[]) Drive.get(menu, "_tPlay")));
    }

    @Test
    public void musicYesPlaysNoStaysSilentSettingsToggle() throws Exception {
        Drive.restart(true);
        Drive.toMenu(true);
        assertTrue(Settings.musicOn);
        // Music counts as playing only while its clip actually runs, so the test polls for up to 2
        // s instead of asserting at once.
        Emulator.waitFor("menu music", 2000, () -> Drive.music() == Sounds.SOUND_MENU);

        Drive.restart(false);
        Drive.toMenu(false);
        assertFalse(MainCanvas.soundManager.IsSoundOn());
        // -1 means that no sound's clip is running.
        assertEquals(-1, Drive.music());
        Emulator.key(Emulator.SOFT_LEFT);
        Drive.sub(4);
        // The settings list opens on INSTRUCTIONS, and FIRE on MUSIC toggles the sound on and then
        // off again.
        Emulator.key(Emulator.DOWN); // INSTRUCTIONS -> MUSIC
        Emulator.key(Emulator.FIRE);
        assertTrue(MainCanvas.soundManager.IsSoundOn());
        Emulator.waitFor("music on", 2000, () -> Drive.music() == Sounds.SOUND_MENU);
        Emulator.key(Emulator.FIRE);
        assertFalse(MainCanvas.soundManager.IsSoundOn());
        assertEquals(-1, Drive.music());
    }

    @Test
    public void mainMenuPlaySettingsAndQuitWithConfirmation() throws Exception {
        Drive.menu(0);
        Emulator.key(Emulator.FIRE); // PLAY
        Drive.sub(5);
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.sub(0);
        Emulator.key(Emulator.SOFT_LEFT); // settings
        Drive.sub(4);
        Emulator.key(Emulator.FIRE); // INSTRUCTIONS
        ScreenMenu menu = Drive.sub(1);
        assertTrue(Emulator.text(Drive.get(menu, "_ptInstruction")).contains("1 AND 7: CHANGE CARD."));
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.sub(4);
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.sub(0);
        // SOFT_RIGHT on the main menu asks for confirmation (sub 3) before quitting, and "no"
        // returns to sub 0.
        Emulator.key(Emulator.SOFT_RIGHT); // quit?
        Drive.sub(3);
        Emulator.key(Emulator.SOFT_RIGHT); // no
        Drive.sub(0);
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.sub(3);
        Object midlet = MIDletBridge.getCurrentMIDlet();
        // The press goes through Emulator and is synced. The release is sent straight to the
        // display, because syncing after it would wait on a MIDlet that has already ended.
        Emulator.press(Emulator.SOFT_LEFT);
        // yes: the MIDlet ends on the release, so nothing is left to wait on the event thread
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(Emulator.SOFT_LEFT);
        Emulator.waitFor("the end", 3000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
        // After the end, the canvas's main thread field is cleared.
        assertNull(Drive.get(MainCanvas.class, "mainThread"));
    }

    @Test
    public void instructionsScrollAndShowNameAndVersion() throws Exception {
        Drive.restart(true);
        Drive.tap(Drive.item(Drive.screen(), 0)); // EN flag
        Drive.waitScreen(ScreenSplash.class, 5000);
        Emulator.key(Emulator.SOFT_RIGHT);
        ScreenMenu menu = Drive.sub(0);
        Drive.tap(Drive.item(menu, ScreenMenu.COMP_ID_LEFT_FK)); // settings
        Drive.sub(4);
        Drive.tap(Drive.item(menu, ScreenMenu.COMP_ID_INSTRUCTIONS));
        Drive.sub(1);
        String text = Emulator.text(Drive.get(menu, "_ptInstruction"));
        assertTrue(text, text.contains("TAP 1, 2 OR 3 TO CHANGE CARD."));
        // Name and version come from the MIDlet-Name and MIDlet-Version attributes that
        // Emulator.start copies from system properties.
        assertEquals("BINGO, 1.0.0", Emulator.text(Drive.get(menu, "_ptVersionOfGame")).trim());
        // Holding DOWN scrolls until scrollDOWN turns false at the end of the text, and by then
        // the text offset must be above 0.
        Emulator.press(Emulator.DOWN);
        Emulator.waitFor("scrolled to the end", 8000, () -> !(Boolean) Drive.get(menu, "scrollDOWN"));
        Emulator.release(Emulator.DOWN);
        assertTrue(Drive.num(menu, "textOffsetY") > 0);
    }
}
