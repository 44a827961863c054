/*
 * Callback that receives a newly reported speed as a float.
 */
package com.renrafen.utils;

public interface SpeedChangeListener {
    public void onSpeedChanged(float speed);
}
