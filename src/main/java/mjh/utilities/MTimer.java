/*
 * Swing Timer that also reports the seconds elapsed since start(), measured on the wall clock in
 * milliseconds.
 */
package mjh.utilities;

import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Timer;

public class MTimer extends Timer{
    private long baseTime;
    private double timeOld = 0.0;
    
    public MTimer(int delay, ActionListener aL) {
        super(delay, aL);
    }
    
    public void start(){
        super.start();
        baseTime = new Date().getTime();
        timeOld = 0.0;
    }
    
    /**
     * Reads the clock and caches the result, which getTimeOld then returns without reading the
     * clock again.
     */
    public double getTime(){
        timeOld = (new Date().getTime() - baseTime)/1000.0;
        return timeOld;
    }
    
    public double getTimeOld(){
        return timeOld;
    }
}
