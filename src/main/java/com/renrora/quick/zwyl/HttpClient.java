package com.renrora.quick.zwyl;

/**
 * Declares no fields or methods, so instances carry only Object behaviour.
 */
public class HttpClient {
}
