/*
 * Declares an empty class with no fields or methods, so it carries no data beyond its type.
 */
package com.renrora.cycling.find.model;

public class TeamDetailRefresh {
}
