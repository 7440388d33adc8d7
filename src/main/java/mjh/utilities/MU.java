package mjh.utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

public class MU {
  /**
   * On IOException the message is printed and the JVM exits. At end of stream readLine returns
   * null and the copy throws NullPointerException.
   */
  public static String lineFromFile(BufferedReader streamIn, String message) {
    String line = new String("");
    try {
      line = new String(streamIn.readLine());
    }
    catch (IOException e) {
      System.out.println(message);
      System.exit(0);
    }
    return line;
  }

  public static String lineFromFile(BufferedReader streamIn) {
    return lineFromFile(streamIn, 
                        "Error in lineFromFile(BufferedReader streamIn)");
  }

  /**
   * Each character of 'delimiters' is a separator and empty tokens are dropped, so "a  b" gives
   * {"a", "b"}.
   */
  public static String[] tokenizeString(String string, String delimiters) {
    StringTokenizer tokens = new StringTokenizer(string, delimiters, false);
    int n = tokens.countTokens();
    String[] token = new String[n];
    for (int k = 0; k < n; k++) {
      token[k] = new String(tokens.nextToken());
    }
    return token;
  }

  public static String[] tokenizeString(String string) {
    return tokenizeString(string, " ");
  }

  /**
   * Always uses '.' as decimal separator and no grouping. doubleToString(2, 2) gives "2.00"; a
   * negative fractionDigits keeps the format's default digits.
   */
  public static String doubleToString(double d, int fractionDigits) {
    DecimalFormat format = new DecimalFormat();
    format.setGroupingUsed(false);
    DecimalFormatSymbols newSeparator = new DecimalFormatSymbols();
    newSeparator.setDecimalSeparator('.');
    format.setDecimalFormatSymbols(newSeparator);
    if (fractionDigits > -1) {
      format.setMaximumFractionDigits(fractionDigits);
      format.setMinimumFractionDigits(fractionDigits);
    }
    return new String(format.format(d));
  }

  public static void delay(final int millis) {
    try {
      Thread.sleep(millis);
    }
    catch (Exception exe) {}
  }

/** 
 * Returns the static friction force in the case that the object is not moving
 * and the drive force is lower than the maximum static friction force.
 * @param staticFrictionForceMax The maximum static friction force when the
 *                               mass does not move.
 *                               Is positive by definition.
 * @param speed The object speed. 
 *               Positive means to right and negative to left side.
 * @param driveForce The drive-force working on the object. Positive means to
 *                   right and negative to left side.
 * @return The static friction force. The sign is always the opposite of the
 *         greatest absolute value of speed and driveForce. 0 speed and driveForce
 *         returns 0 friction force.
 */
  public static double staticFrictionForce(double staticFrictionForceMax, 
                                           double speed,
                                           double driveForce) {
    // With max 5 and speed 0, a drive force of 3 gives -3 (net force 0), and a drive force of 7
    // gives -5 (net force 2).
    double staticFrictionForce = 0.0;
    if (speed > 0.0) {
      staticFrictionForce = -staticFrictionForceMax;
    }
    else if (speed < 0.0) {
      staticFrictionForce = staticFrictionForceMax;
    }
    else {
      // The mass does not move because speed == 0
      if (Math.abs(driveForce) < staticFrictionForceMax) {
        // The force is not enough to overcome static friction
        // => force total is zero.
        staticFrictionForce = -driveForce;
      }
      else if (driveForce > 0.0) {
        staticFrictionForce = -staticFrictionForceMax;
      }
      else {
        staticFrictionForce = staticFrictionForceMax;
      }
    }
    return staticFrictionForce;
  }

  public static JComboBox createComboBox(List list) {
    Iterator iterator = list.iterator();
    // Slot 0 holds an empty first entry. Every list element must be a String, or the cast throws.
    String[] string = new String[list.size() + 1];
    string[0] = "";
    int i = 1;
    while (iterator.hasNext()) {
      string[i] = (String) iterator.next();
      ++i;
    }
    return new JComboBox(string);
  }
  
/**
 * Searches for an exact String given by the string argument.
 * @param string String to be searched for.
 * @param stringArray The array of strings in which the search is performed.
 * @return Index for the string given by string found if any. Else -1.
 */  
  public static int findIndexOfStringInStringArray(String string, String[] stringArray) {
    boolean found = false;
    int i = 0;
    // Both operands are free of side effects, so the non-short-circuit & acts like &&.
    while ((i < stringArray.length) & (!found)){
      if (string.equals(stringArray[i])) {
        found = true;
      }
      else{
        ++i;
      }
    }
    return found ? i : -1;
  }

  /**
 * Searches for the place where "string" should be in 
 * alphabetical order.
 * @param string String to be searched for.
 * @param stringArray The array of strings in which the search is performed.
 * @return The index of a string in "stringArray" that comes at the same place
 * in alphabetical order or comes after. "b" should be between "a" and "d". If stringArray
 * is not sorted correctly, e.g. "d", "b", "a", this does not work.
 * **/
  public static int findBestIndexOfStringInStringArray(String string, String[] stringArray) {
    int index = 0;
    // Case-insensitive; stops at the first element not before 'string'. "b" in {"a", "d"} gives 1;
    // "z" also gives 1, the last index. An empty array gives -1.
    while (index < stringArray.length && string.compareToIgnoreCase (stringArray[index])>0) {
      ++ index;
    }
    if (index == stringArray.length) --index;
    return index;
  }
  
  
  public static void makeBackUp(String fileName){
    File originalFile = new File(fileName);
    // Expects a four-character extension: "data.xml" becomes "data.bak". Names shorter than four
    // characters throw. An existing backup is deleted first.
    File backupFile =  new File(fileName.substring(0, fileName.length()-4) + ".bak");
    backupFile.delete();
    originalFile.renameTo(backupFile);
  }
  
}
