package com.selvatec.festivalsandroid.models;

import java.io.Serializable;

/**
 * The colour scheme that a screen's fragments are given; only its presence is read.
 */
public class LayoutColor implements Serializable {
}
