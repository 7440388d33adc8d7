/*
 * Turns a unit string into a display symbol and a factor that scales a value in that unit to its
 * base unit. setInputString first resets string to the input and factor to 1.0, then walks nested
 * chains of tests. The notEqual helpers both test and, on a match, overwrite string and factor, so
 * the first match stops the && chain with its values already set. Input that matches no test ends
 * with factor 1.0 and string "?".
 */
package mjh.util;

/**
  * Maps a unit string to a display symbol and a conversion factor.
  */
public class MUnit {
  private String inputString = "";
  private String string = "";
  private double factor = 1.0;

  public MUnit() {
  }

  public MUnit(String inputString) {
    setInputString(inputString);
  }

  /**
   * A null input is treated as empty, and like the base units listed first it keeps factor 1.0
   * with the input as its string. For example, with "kgm2" notEqual matches, sets the string to
   * kgm² and returns false, so the if body is skipped and the factor stays 1.0.
   */
  public void setInputString(String inputString) {
    if (inputString == null) {
      inputString = "";
    }
    string = new String(inputString);
    factor = 1.0;
    this.inputString = inputString;
    if (!inputString.equals("")
        && !inputString.equals("A/m")
        && !inputString.equals("kg")
        && !inputString.equals("H")
        && !inputString.equals("Hz")
        && !inputString.equals("m")
        && !inputString.equals("N")
        && !inputString.equals("Nm")
        && !inputString.equals("m/s")
        && !inputString.equals("rad/m")
        && !inputString.equals("T")
        && !inputString.equals("Tm")
        && !inputString.equals("1/H")
        && !inputString.equals("1/K")
        && !inputString.equals("A/Wb")
        && !inputString.equals("W")
        && !inputString.equals("Wb")
        && !inputString.equals("W/kg")
        && !inputString.equals("N/kg")
        && !inputString.equals("V")
        && !inputString.equals("Vs")
        && !inputString.equals("rad")
        && !inputString.equals("A")
        && notEqual("kgm2", "kgm\u00B2")
    	&& notEqual("kg/m3", "kg/m\u00B3")
        && notEqual("ohm", "\u03A9") // omega is same as "ohm"
        && notEqual("Ohm", "\u03A9") // omega is same as "Ohm"
        && notEqual("m/s2", "m/s\u00B2") 
        && notEqual("Ns2/m2", "Ns\u00B2/m\u00B2")) {
      // Factor 10^3
      factor = 1000.0;
      // Reached only when no base unit matched. A kilo unit in this list stops the chain with
      // factor 1000; for example, "kW" gives factor 1000 and string "kW".
      if (!inputString.equals("kA")
          && !inputString.equals("kA/m")
          && !inputString.equals("kN")
          && !inputString.equals("kN/m")
          && !inputString.equals("kNm")
          && !inputString.equals("kV")
          && !inputString.equals("kW")) {
        // Factor 10^-3
        factor = 0.001;
        // Here the factor is 0.001, which the plain milli names keep, while each three-argument
        // notEqual call replaces it with its own factor. For example, "mm2" passes both earlier
        // chains, then notEqual sets string mm² and factor 1.0e-6 and ends the chain.
        if (!inputString.equals("mA") && !inputString.equals("mm") &&
            !inputString.equals("mH") && !inputString.equals("mN") &&
            !inputString.equals("mNm") && !inputString.equals("mV") &&
            !inputString.equals("mVs") && !inputString.equals("mW") &&  
            !inputString.equals("g") &&
            notEqual("mm2", "mm\u00B2", 1.0e-6 ) &&
            notEqual("mu_g", "\u03BCg", 1.0e-9 ) &&
            notEqual("mg", 1.0e-6 ) &&
            notEqual("mkgm2",  "mkgm\u00B2", 1.0e-3 ) &&
            notEqual("A/mm2", "A/mm\u00B2", 1.0e6 ) &&  
            notEqual("mu_ohm", "\u03BC\u03A9", 1.0e-6) &&
            notEqual("mu_Ohm", "\u03BC\u03A9", 1.0e-6) &&
            notEqual("mohm", "m\u03A9", 1.0e-3) &&
            notEqual("mOhm", "m\u03A9", 1.0e-3) &&
            notEqual("kohm", "k\u03A9", 1.0e3) &&
            notEqual("kOhm", "k\u03A9", 1.0e3) && 
            notEqual("Mohm", "M\u03A9", 1.0e6) &&
            notEqual("MOhm", "M\u03A9", 1.0e6) &&
            notEqual("mohm_mm2_m", "m\u03A9mm\u00B2/m", 1.0e-9) &&
            notEqual("ohm_mm2_m", "\u03A9mm\u00B2/m", 1.0e-6) &&
            notEqual("mu_H", "\u03BCH", 1.0e-6) &&
            notEqual("o", "\u00BA", Math.PI/180.0) &&
            notEqual("0", "\u00BA", Math.PI/180.0) &&
            notEqual("0", "\u00BA", Math.PI/180.0) &&
            notEqual("kN/m2", "kN/m\u00B2", 1.0e3) && 
            notEqual("omw/min", 1.0/60.0) &&
            notEqual("rev/min", 1.0/60.0)  &&
            notEqual("km/u", 1.0/3.6) &&
            notEqual("km/h", 1.0/3.6) &&
            notEqual("%", 0.01) )
        {
          // Unknown unit
          factor = 1.0;
          string = "?";
        }
      }
    }
  }

  /**
   * Accepts either spelling; on a match it writes the symbolic form and factor2 into the fields
   * and returns false so the caller's && chain stops.
   */
  private boolean notEqual(String logicString, String symbolicString, double factor2) {
    if (inputString.equals(logicString) || inputString.equals(symbolicString)) {
      factor = factor2;
      string = symbolicString;   
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Matches only the one spelling given, which serves as both the accepted input and the display
   * symbol.
   */
  private boolean notEqual(String symbolicString,
                           double factor2) {
    if (inputString.equals(symbolicString)) {
      factor = factor2;
      string = symbolicString;   
      return false;
    }
    else {
      return true;
    }
  }
  
  
  /**
   * Changes only the display string; the factor keeps the value the surrounding branch set, which
   * is 1.0 where this is used.
   */
  private boolean notEqual(String logicString, String symbolicString) {
      if (inputString.equals(logicString) || inputString.equals(symbolicString)) {
        string = symbolicString;   
        return false;
      }
      else {
        return true;
      }
    }
  
  public String getInputString() {
    return inputString;
  }

  public String getString() {
    return string;
  }

  public double getFactor() {
    return factor;
  }
}
