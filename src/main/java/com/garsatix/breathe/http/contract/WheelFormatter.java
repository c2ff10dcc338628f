package com.garsatix.breathe.http.contract;

/**
 * Interface to format item text.<br/>
 * Just return the modified text.
 */
public interface WheelFormatter {

    /**
     * Format text of the item
     *
     * @param text text of item
     * @return text after format
     */
    String formatItem(Object text);
}
