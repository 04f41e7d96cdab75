package sk.minotra;

public class Settings {

	// answer of the music question
	public static boolean musicOn = false;
}
