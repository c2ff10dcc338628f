package com.garsatix.breathe.http.contract;

import com.garsatix.breathe.widget.WheelView;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when the wheel scrolls.
     *
     * @param wheel  a wheel view whose state has changed.
     * @param scroll scroll value
     */
    void onWheelScrolled(WheelView wheel, int scroll);

    /**
     * Callback method to be invoked when the wheel reports a selected item, passed as position.
     */
    void onWheelSelected(WheelView wheel, int position);

    /**
     * Callback method to be invoked when the scroll state changes.
     *
     * @param wheel     a wheel view whose state has changed.
     * @param newState  the new scroll state.
     */
    void onWheelScrollStateChanged(WheelView wheel, int newState);

    /**
     * Callback method to be invoked when looped wheel rolled.
     *
     * @param wheel a wheel view whose content should to be update.
     */
    void onWheelLoopFinished(WheelView wheel);

}
