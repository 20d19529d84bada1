/*
 * Validators return a message describing the first problem they find, or null when the input
 * passes.
 */
package com.renrora.cycling.requestcheck;

public interface RequestCheckable {
    public String getCheckInfo();
}
