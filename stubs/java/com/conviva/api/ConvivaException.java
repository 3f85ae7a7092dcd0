// Stand-in for Conviva's ConvivaException (not served): the checked exception of the player state calls.
package com.conviva.api;

public class ConvivaException extends Exception {
}
