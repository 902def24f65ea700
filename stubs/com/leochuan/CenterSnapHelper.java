package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Stand-in for CenterSnapHelper of the leochuan layout-manager library (not served here): settles
 * a fling on the page nearest the centre, which recyclerview-v7's LinearSnapHelper does.
 */
public class CenterSnapHelper extends LinearSnapHelper {
}
