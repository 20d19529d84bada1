/*
 * Declares an empty public class that has no fields or methods of its own.
 */
package com.renrora.cycling.model;

public class ApplyForFriendRefresh {
}
