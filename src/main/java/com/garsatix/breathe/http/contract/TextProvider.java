package com.garsatix.breathe.http.contract;

/**
 * Common interface for those objects to provide some text.
 */
public interface TextProvider {
    /**
     * Returns the text which will be shown in the wheel view.
     *
     * @return String the text value
     */
    String provideText();
}
