/*
 * Empty class with no fields or methods; the individualMessage call in ApiService parses into
 * DeleteAllMessages instead.
 */
package com.jaltazo.jaltazo.Retrofit;

public class IndividualChat {}
