/*
 * A social network's name and link, read by Gson from raw JSON.
 */
package com.selvatec.festivalsandroid.models;

import java.io.Serializable;

public class SocialNetwork implements Serializable {
    public String name;
    public String link;
}
