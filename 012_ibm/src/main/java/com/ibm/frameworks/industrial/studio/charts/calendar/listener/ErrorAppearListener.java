package com.ibm.frameworks.industrial.studio.charts.calendar.listener;

/**
 * Callback that tells listeners whether the current input holds errors.
 */
public interface ErrorAppearListener
{

    /**
     * If there are errors in input, then error note will pop up.
     * 
     * @param hasError
     */
    void errorHandle(boolean hasError);

}
