/*
 * Holds one image URL, filled by Gson from schedule JSON.
 */
package com.selvatec.festivalsandroid.models;

import java.io.Serializable;

public class Image implements Serializable {
    public String url;
}
