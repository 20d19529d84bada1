/*
 * Empty event posted by SystemMessageAdapter on EventBus after a delete or accept succeeds.
 */
package com.renrora.cycling.my.model;

public class SystemMessageRefresh {

}
