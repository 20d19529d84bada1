/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.renrora.cycling.find.model;

public class MyTeamRefresh {
}
