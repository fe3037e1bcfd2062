/*
 * Feedback text together with a latitude and a longitude, each of which may be null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class FeedbackParam implements Serializable {
    public Double lat;
    public Double lon;
    public String content;
}
