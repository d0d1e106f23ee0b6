/*
 * Declares two enum constants, Game and Track.
 */
package com.lorvimex.tianyu.collect;

public enum TrackMode {
    Game,
    Track
}
