// Stand-in for AndroidAutoSize (me.jessyan.autosize): marks an activity whose sizes are not adapted. The app has
// no AutoSize, so nothing reads the mark.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
