// Small stand-in for AndroidAutoSize, written for this build; not the library itself.
package me.jessyan.autosize.internal;

/** Marker: an activity or fragment implementing it keeps the system density. */
public interface CancelAdapt {
}
