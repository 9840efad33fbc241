/*
 * One schedule entry as Gson reads it from raw JSON; a null artist makes the row show its type.
 */
package com.selvatec.festivalsandroid.models;

import java.io.Serializable;

public class Schedule implements Serializable {
    public int id;
    public String type;
    public String time;
    public String duration;
    public String stage;
    public Artist artist;
}
