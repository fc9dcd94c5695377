/*
 * Declares no constants, only the class itself.
 */
package com.evrarel.iworkout.resources;

public final class Attr {
}
