/*
 * Empty class: no fields or methods, so an instance carries nothing beyond its type.
 */
package com.renrora.cycling.my.model;

public class RoadBookRefresh {
}
