/* Stand-in for RongCloud IM 2.x's MessageContent (no registry serves the 2.x SDK): the base of every message body. */
package io.rong.imlib.model;

public abstract class MessageContent {
}
