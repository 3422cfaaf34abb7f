// Stands in for an obfuscated name of ExoPlayer 2 (served): the player's internal loop that sends
// messages (type only).
package com.google.android.exoplayer2;

public class y_2 {
}
