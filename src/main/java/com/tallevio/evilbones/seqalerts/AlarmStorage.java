/*
 * Saves the alarm settings as small text files in the app's private storage, one value per file,
 * and maps sound names to the int constants of SoundIds by reflection. Each getter reads its file
 * through readFile and parses it. A getter called before its matching save therefore sees an empty
 * string, and Integer.parseInt throws NumberFormatException. The "repeats" file holds two
 * space-separated numbers: the repeat target, then the count played so far. resetRepeats writes it
 * and incrementRepeats advances it.
 */
package com.tallevio.evilbones.seqalerts;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AlarmStorage {
	
	/**
	 * Public fields of SoundIds, in the order getFields returns them; getSoundNames and
	 * getSoundIdByName both walk this array.
	 */
	Field[] soundFields = SoundIds.class.getFields();
	
	private String readFile(Context context, String filename) {

		StringBuilder dato = new StringBuilder();
		dato.append("");
				
		try {
			FileInputStream fIn = context.openFileInput(filename);
			InputStreamReader archivo = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(archivo);
			String linea = "";
			try {
				while ((linea = br.readLine()) != null)
					dato.append(linea);
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		return dato.toString();

	}

	/**
	 * Replaces the whole file in MODE_PRIVATE; a failure is only printed.
	 */
	private void writeFile(Context context, String str, String filename) {
		try {
			FileOutputStream fOut = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			fOut.write(str.getBytes());
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns the constant whose field name equals name exactly, or -1 when no field matches or
	 * the read fails.
	 */
	public int getSoundIdByName (String name) {
		
		for (Field file : soundFields) {
			
			if (file.getName().equals(name)) {
				try {
					return file.getInt(file);
				} catch (IllegalAccessException | IllegalArgumentException e) {
					Log.e("seqalerts", "No tengo audio");
				}
			}

		}
		
		return -1;
	}
	
	public List<String> getSoundNames () {
		
		List<String> fieldNames = new ArrayList<String>();
			
		for (Field file : soundFields) {
				fieldNames.add(file.getName());
		}
		return fieldNames;
		
	}
	
	public int getSavedSound (Context context) {
		String filename = "sonido";
		return Integer.parseInt(this.readFile(context,filename));
	}
	
	public int getPlayedCount(Context context) {
		String filename = "repeats";
		// With "5 2" the split gives ["5", "2"] and this returns 2.
		return Integer.parseInt(this.readFile(context,filename).split(" ")[1]);
	}
	
	public void incrementRepeats(Context context) {
		String filename = "repeats";
		String reps = this.readFile(context,filename);
		String[] repsArray = reps.split(" ");
		// Example: "5 1" becomes "5 2"; the target is written back unchanged.
		int counter = Integer.parseInt(repsArray[1])+1;
		reps = repsArray[0] + " " + Integer.toString(counter);
		this.writeFile(context, reps, filename);
	}
	
	public void resetRepeats(Context context, int repeatTarget) {
		String filename = "repeats";
		// A target of 3 writes "3 0", so the count restarts at zero.
		String newValue = repeatTarget + " " + "0";
		this.writeFile(context, newValue, filename);
	}

	public void saveAlarmStatus(Context context, Boolean status) {
		String filename = "alarmStatus";
		String strValue = Boolean.toString(status);
		this.writeFile(context, strValue, filename);
	}

	public int getInterval(Context context) {
		String filename = "interval";
		return Integer.parseInt(this.readFile(context,filename));
	}
	

	public void saveSound(Context context, int soundId) {
		String filename = "sonido";
		String soundIdString = Integer.toString(soundId);
		this.writeFile(context, soundIdString, filename);		
	}

	public int getRepeatTarget(Context context) {
		String[] repsList = this.getRepeatsState(context).split(" ");
		return Integer.parseInt(repsList[0]);
	}

	public void saveInterval(Context context, int minuteInterval) {
		String filename = "interval";
		String intervalString = Integer.toString(minuteInterval);
		this.writeFile(context, intervalString, filename);		
	}

	public Boolean isAlarmActive(Context context) {
		String filename = "alarmStatus";
		return Boolean.valueOf(this.readFile(context,filename));
	}

	public String getRepeatsState(Context context) {
		return this.readFile(context,"repeats");
	}

}
