/*
 * Declares an empty public class with no fields or methods.
 */
package com.norralix.finnovating.model;

public class Sponsor {
}
