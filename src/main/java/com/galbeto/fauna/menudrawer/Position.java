/*
 * Which side of the screen the drawer menu is anchored to and slides in from.
 */
package com.galbeto.fauna.menudrawer;

public enum Position {
    LEFT, RIGHT
}
