// Stand-in for the bokecc VOD demo module (not served): the data behind ProgressView.
package com.bokecc.vod.view;

/**
 * How far the clip has run, in ms.
 */
public class ProgressObject {

    int progressMs;
}
