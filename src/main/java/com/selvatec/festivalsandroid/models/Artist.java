/*
 * Artist name and main image, filled by Gson from schedule JSON.
 */
package com.selvatec.festivalsandroid.models;

import java.io.Serializable;

public class Artist implements Serializable {
    public String name;
    public Image mainImg;
}
