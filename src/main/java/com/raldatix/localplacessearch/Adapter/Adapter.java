/*
 * Empty public class with no fields or methods, so nothing in it runs.
 */
package com.raldatix.localplacessearch.Adapter;

public class Adapter {
}
