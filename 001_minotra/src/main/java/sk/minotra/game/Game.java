/*
 * Sums elapsed milliseconds across runTime calls into an int that is saved and loaded through
 * RMSHandler; restartGame zeroes it and setDefault writes 0.
 */
package sk.minotra.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Game implements RMSHandler {

	private int time;
	private long tmpTime;
	
	public void restartGame(){
		time = 0;
	}
	
	public void runTime(){
		long curTime = System.currentTimeMillis();
		
		// A gap of a second or more adds nothing, so the first call, with tmpTime still 0, only
		// primes it; a 40 ms gap adds 40.
		if(curTime-tmpTime<1*1000){
			time += curTime-tmpTime;
		}
		
		tmpTime = curTime;
	}
	
	public long getTime(){
		return time;
	}
	
	public void load(DataInputStream inputStream, String version) throws IOException{
		time = inputStream.readInt();
	}

	public void save(DataOutputStream outputStream, String version) throws IOException{
		outputStream.writeInt(time);
	}

	public void setDefault(DataOutputStream outputStream, String version) throws IOException{
		outputStream.writeInt(0);
	}
}
