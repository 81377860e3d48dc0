// Stand-in for AndroidAutoSize (not on Maven Central): what a page tells the density adaptation.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
